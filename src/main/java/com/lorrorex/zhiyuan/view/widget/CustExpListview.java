/*
 * Expandable list that always measures with AT_MOST and a very large height, so it takes the full
 * height of its rows. Shifting MAX_VALUE right by 2 keeps the size within the bits a MeasureSpec
 * reserves for size.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustExpListview extends ExpandableListView {
	public CustExpListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustExpListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustExpListview(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
