/*
 * Keeps a single province row selected: it clears the selected flag on every item in
 * DialogHelper.areaItems, flags the tapped item, records its position and name in DialogHelper's
 * shared fields and refreshes the list through the adapter.
 */
package com.lorrorex.zhiyuan.util;

import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.zhiyuan.adapter.AreaAdapter;

final class ProvinceItemClickListener implements AdapterView.OnItemClickListener 
{
  final AreaAdapter adapter;

  ProvinceItemClickListener(AreaAdapter adapter)
  { 
    this.adapter = adapter;
  }

  @Override
  public void onItemClick( AdapterView<?> parent, View view, int position,long id )
  {
    // Clearing every flag first means the tapped item is the only one left selected.
    for (int i = 0; i < DialogHelper.areaItems.size(); i++) {
      ((AreaItem) DialogHelper.areaItems.get(i)).selected = false;
    }
    DialogHelper.selectedIndex = position;
    AreaItem item = (AreaItem) DialogHelper.areaItems.get(position);
    item.selected = true;
    DialogHelper.selectedProvince = item.name;
    // The same shared list is handed back to the adapter, so it shows the new flags.
    adapter.setItems(DialogHelper.areaItems);
  }
}
