/*
 * Copies seven drawable ids into static fields whose names follow one pattern. Because the fields
 * are found by name, renaming a field or breaking the 0 to 6 sequence breaks that lookup.
 */
package com.lorrorex.zhiyuan;

import com.lesdge.cdgawb.R;

/**
 * 首页测评入口的图标，HomeFragment 按字段名 ic_test_0 .. ic_test_6 反射读取
 */
public final class TestIconRes {

    public static final int ic_test_0 = R.drawable.ic_test_0;
    public static final int ic_test_1 = R.drawable.ic_test_1;
    public static final int ic_test_2 = R.drawable.ic_test_2;
    public static final int ic_test_3 = R.drawable.ic_test_3;
    public static final int ic_test_4 = R.drawable.ic_test_4;
    public static final int ic_test_5 = R.drawable.ic_test_5;
    public static final int ic_test_6 = R.drawable.ic_test_6;

    private TestIconRes() {
    }
}
