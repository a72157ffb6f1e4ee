/*
 * Adapter for a reorderable list of ranking conditions shown as text tabs. moveItem, addItem and
 * removeHiddenItem edit the list in place, refresh the view and set dataChanged, so callers can
 * tell whether the list was edited. setHiddenPosition blanks one row while it is dragged. getView
 * highlights and disables the row whose value matches the current condition and records that row
 * as selectedPosition. It also blanks the drop target once after a move, and blanks the last row
 * when appending is off.
 */
package com.lorrorex.zhiyuan.adapter.drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingConditionData.CollegeRakingCondition;

import java.util.List;

public class DragConditionAdapter extends BaseAdapter {

  private static final String TAG = "DragAdapter";
  /**
   * 可以拖动的列表
   */
  private List<CollegeRakingCondition> items;
  /**
   * TextView 条目内容
   */
  private TextView itemText;
  /**
   * When true, getView skips the one-time blanking of the drop target after a move.
   */
  private boolean locked = false;
  /** 是否拖动到放下 **/
  private boolean pendingDrop = false;

  /**
   * Set by any edit and never cleared here, so it reports whether the list was edited at any time
   * since construction.
   */
  private boolean dataChanged = false;

  /** 为 false 时末尾条目显示为空白 **/
  boolean appendEnabled = true;

  /**
   * 拖动变化时候的ITEM索引--隐藏它
   **/
  public int hiddenPosition = -1;

  /**
   * Destination index of the last moveItem; getView reads it together with pendingDrop.
   */
  private int dropPosition;

  /**
   * Written by getView when it binds the row matching currentCondition, so it is only valid after
   * that row has been bound.
   */
  private int selectedPosition = 0;

  /**
   * 当前状态
   */
  private CollegeRakingCondition currentCondition;

  private Context context;

  public DragConditionAdapter(Context context, List<CollegeRakingCondition> items, CollegeRakingCondition currentCondition){
    this.context = context;
    this.items = items;
    this.currentCondition = currentCondition;
  }


  public int getSelectedPosition() {
    return selectedPosition;
  }

  public CollegeRakingCondition getCondition(int position) {
    if (items != null && items.size() > position && position >= 0) {
      return items.get(position);
    } else {
      return null;
    }
  }

  /**
   * Inserts a copy of the item at the target and then removes the original. The remove index
   * shifts by one when the insert came first. Example with [A,B,C,D,E]: moving 1 to 3 adds B at 4
   * and removes index 1, giving [A,C,D,B,E]. Moving 3 to 1 adds D at 1 and removes index 4, giving
   * [A,D,B,C,E]. A negative index or an unknown source does nothing. dstPosition must be an
   * existing index, or List.add throws.
   */
  public void moveItem(int srcPosition, int dstPosition) {
    if (srcPosition >= 0 && dstPosition >= 0) {
      dropPosition = dstPosition;
      CollegeRakingCondition dragItem = this.getCondition(srcPosition);
      if (dragItem != null) {
        if (srcPosition < dstPosition) {
          items.add(dstPosition + 1, dragItem);
          items.remove(srcPosition);
        } else {
          items.add(dstPosition, dragItem);
          items.remove(srcPosition + 1);
        }
        pendingDrop = true;
        dataChanged = true;
        notifyDataSetChanged();
      }
    }
  }

  public void addItem(CollegeRakingCondition condition) {
    items.add(condition);
    dataChanged = true;
    notifyDataSetChanged();
  }

  /**
   * Replaces the list reference without calling notifyDataSetChanged, so the view keeps showing
   * old rows until something else triggers a refresh.
   */
  public void setItems(List<CollegeRakingCondition> items) {
    this.items = items;
  }

  public void setAppendEnabled(boolean appendEnabled) {
    this.appendEnabled = appendEnabled;
  }


  /**
   * Removes by index, so hiddenPosition must already be a valid index set through
   * setHiddenPosition; with the reset value -1, List.remove throws IndexOutOfBoundsException.
   */
  public void removeHiddenItem() {
    items.remove(hiddenPosition);
    hiddenPosition = -1;
    dataChanged = true;
    notifyDataSetChanged();
  }

  public void setHiddenPosition(int hiddenPosition) {
    this.hiddenPosition = hiddenPosition;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return (items == null) ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return this.getCondition(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Inflates a new row on every call and ignores convertView, so no state from a recycled row
    // carries over.
    convertView = LayoutInflater.from(context).inflate(R.layout.tabeditview_item, null);
    itemText = (TextView) convertView.findViewById(R.id.text_item);
    CollegeRakingCondition item = this.getCondition(position);
    if (item != null) {
      itemText.setText(item.name);
      // currentCondition must be non-null, because its value is compared with == against each
      // row's value.
      if (item.value == currentCondition.value) {
        itemText.setTextColor(context.getResources().getColor(R.color.color_FF6C00));
        itemText.setSelected(true);
        itemText.setEnabled(false);
        selectedPosition = position;
      }

      // pendingDrop is cleared on the first bind of the drop row, so only that one bind shows the
      // blank target.
      if (pendingDrop && position == dropPosition && !this.locked) {
        itemText.setText("");
        itemText.setSelected(true);
        itemText.setEnabled(true);
        pendingDrop = false;
      }

      // With appending off, the last row is shown as an empty selected slot instead of its name.
      if (items != null && !appendEnabled && position == items.size() - 1
          && items.size() > 0) {
        itemText.setText("");
        itemText.setSelected(true);
        itemText.setEnabled(true);
      }
      if (hiddenPosition == position) {
        itemText.setText("");
      }
    }

    return convertView;
  }

  public void setLocked(boolean locked) { this.locked = locked; }

  public List<CollegeRakingCondition> getItems() {
    return items;
  }

  public boolean isAppendEnabled() {
    return appendEnabled;
  }

  public boolean isDataChanged() {
    return dataChanged;
  }

}
