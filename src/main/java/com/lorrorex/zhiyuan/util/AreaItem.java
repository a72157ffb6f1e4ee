/*
 * One row of the area list: a province name and whether it is selected.
 */
package com.lorrorex.zhiyuan.util;

public class AreaItem {

  public String name;
  public boolean selected;
}
