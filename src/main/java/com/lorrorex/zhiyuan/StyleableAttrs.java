/*
 * Copies the attribute index arrays of six custom views from the generated resources into one
 * constant holder. Each view reads its attributes from these arrays by position.
 */
package com.lorrorex.zhiyuan;

import com.lesdge.cdgawb.R;

/**
 * 自定义控件的属性数组（R.styleable，见 res/values/attrs.xml）。控件按下标读取，
 * 所以 attrs.xml 中属性的顺序就是下标的顺序
 */
public final class StyleableAttrs {

    public static final int[] CustomListView = R.styleable.CustomListView;
    public static final int[] PieButtonLayout = R.styleable.PieButtonLayout;
    public static final int[] SearchView = R.styleable.SearchView;
    public static final int[] StarView = R.styleable.StarView;
    public static final int[] TwoTextViewUserWithArrow = R.styleable.TwoTextViewUserWithArrow;
    public static final int[] PageTitleBar = R.styleable.PageTitleBar;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private StyleableAttrs() {
    }
}
