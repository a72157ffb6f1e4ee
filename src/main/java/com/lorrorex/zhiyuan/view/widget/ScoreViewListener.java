/*
 * No arguments are passed, so the tapped view is not identified.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Called when the score of MyScoreAdjustView is tapped.
 */
public interface ScoreViewListener {

    public void onScoreAdjust();
}
