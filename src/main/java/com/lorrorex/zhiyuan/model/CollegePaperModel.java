package com.lorrorex.zhiyuan.model;

/**
 * 考场真题试卷model
 */
public class CollegePaperModel extends PaperDataModel {

    /**
     * Returns the holder's current instance, typed as PaperDataModel; after reset this is a new
     * object.
     */
    public static PaperDataModel getInstance() {
        return CollegePaperModelHolder.instance;
    }

    public static void reset() {
        CollegePaperModelHolder.reset();
    }
}
