/*
 * Maps the ordinal of each LoadDataType constant to a fixed case number, 1, 2 or 3, so that a
 * switch can branch on these numbers whatever order the enum declares its constants in.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.lorrorex.zhiyuan.model.base.LoadDataType;

class CollegeListLoadTypeMap {
    /**
     * The array is sized to the enum's constant count. Any entry not set below keeps the default
     * 0. For example, index LoadMore.ordinal() holds 2.
     */
    static final int[] $SwitchMap$com$lorrorex$zhiyuan$model$base$LoadDataType = new int[LoadDataType.values().length];

    static {
        // Each assignment sits in its own try, so if a constant is absent from the enum at run
        // time, NoSuchFieldError is swallowed and the other entries still fill in.
        try {
            $SwitchMap$com$lorrorex$zhiyuan$model$base$LoadDataType[LoadDataType.LoadFromCache.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorrorex$zhiyuan$model$base$LoadDataType[LoadDataType.LoadMore.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorrorex$zhiyuan$model$base$LoadDataType[LoadDataType.Refresh.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
