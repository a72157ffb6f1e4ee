/*
 * Maps LoadDataType ordinals to the case numbers 1 to 3 used by the relative-info sub-fragment's
 * switches, whatever order the enum declares its constants in.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.lorrorex.zhiyuan.model.base.LoadDataType;

class RelativeInfoSubLoadTypeMap {
    /**
     * There is one slot per enum constant, and a slot that is never assigned keeps 0.
     */
    static final int[] $SwitchMap$com$lorrorex$zhiyuan$model$base$LoadDataType = new int[LoadDataType.values().length];

    static {
        // The guards are separate, so a constant absent at run time only leaves its own slot at 0
        // instead of aborting the whole table.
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
