/*
 * Holds the one current RankingModel in a public static field, created when the holder class is
 * first loaded; reset swaps in a new instance.
 */
package com.lorrorex.zhiyuan.model;

/**
 * 采用了holder单模式，可以避免使用synchronized关键字。
 */
class RankingModelHolder {

    public static RankingModel instance = new RankingModel();

    private RankingModelHolder() {
    }

    public static void reset() {
        // The old model is cancelled and cleared before being replaced, so holders of the old
        // reference see no further data.
        if (instance != null) {
            instance.cancel();
            instance.clear();
            instance = new RankingModel();
        }
    }
}
