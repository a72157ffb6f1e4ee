/*
 * Ranking article list built on PaperDataModel. Its static accessors delegate to
 * RankingModelHolder, which owns the current instance and can replace it.
 */
package com.lorrorex.zhiyuan.model;

/**
 * 排行榜文章列表model (paperListUrl, type 为 eventKey, 如 "rank")
 */
public class RankingModel extends PaperDataModel {

    /**
     * Returns the holder's current instance, typed as PaperDataModel; after reset this is a new
     * object.
     */
    public static PaperDataModel getInstance() {
        return RankingModelHolder.instance;
    }

    public static void reset() {
        RankingModelHolder.reset();
    }
}
