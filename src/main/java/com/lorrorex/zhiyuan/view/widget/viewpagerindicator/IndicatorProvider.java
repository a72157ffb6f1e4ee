/*
 * IconPageIndicator builds one icon for each of getItemCount pages and takes each icon from
 * getIndicatorResId.
 */
package com.lorrorex.zhiyuan.view.widget.viewpagerindicator;

/**
 * What IconPageIndicator needs from a pager adapter: the real number of pages (without looping)
 * and each page's indicator icon.
 */
public interface IndicatorProvider {

    int getIndicatorResId(int position);

    int getItemCount();
}
