/*
 * Maps the ordinal of each LoadDataType constant to the case numbers 1 to 3 for switches in the
 * ranking code, independent of the enum's declaration order.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.lorrorex.zhiyuan.model.base.LoadDataType;

class CollegeRakingLoadTypeMap {
    /**
     * The array has one slot per enum constant. A slot that is never assigned stays 0, which
     * matches no case.
     */
    static final int[] $SwitchMap$com$lorrorex$zhiyuan$model$base$LoadDataType = new int[LoadDataType.values().length];

    static {
        // Each entry is guarded separately, so a constant absent at run time leaves only its own
        // slot at 0.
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
