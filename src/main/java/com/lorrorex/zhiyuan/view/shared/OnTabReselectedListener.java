/*
 * Receives the new index after a tab click in TitleTabIndicator changes the selection.
 */
package com.lorrorex.zhiyuan.view.shared;

public  abstract interface OnTabReselectedListener
{
  public abstract void onTabReselected(int index);
}
