/*
 * Holds the shared CollegeRakingConditionModel, created when this class is loaded.
 */
package com.lorrorex.zhiyuan.model;

/* package */
class CollegeRakingConditionModelHolder {

    public static com.lorrorex.zhiyuan.model.CollegeRakingConditionModel instance = new com.lorrorex.zhiyuan.model.CollegeRakingConditionModel();

    private CollegeRakingConditionModelHolder() {
    }

    /**
     * The old instance is cancelled and cleared before it is replaced, so callers of getInstance
     * afterwards get an empty model.
     */
    public static void reset() {
        if (instance != null) {
            instance.cancel();
            instance.clear();
            instance = new com.lorrorex.zhiyuan.model.CollegeRakingConditionModel();
        }
    }

}
