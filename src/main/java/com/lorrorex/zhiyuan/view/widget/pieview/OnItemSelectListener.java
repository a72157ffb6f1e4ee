package com.lorrorex.zhiyuan.view.widget.pieview;

/**
 * Callback interface used by parent layout to notify that an item has been selected
 *
 */
public interface OnItemSelectListener {
	/**
	 * Called when an item of {@link PieViewLayout} is selected.
	 * 
	 * @param clickedItem
	 *            the selected item
	 */
	void onItemSelected(PieItem clickedItem);
}
