/*
 * Constants passed to onHeadBarClick; the right side uses Search, Share, More and Right.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * The head bar button reported to OnHeadBarClickListener.
 */
public enum HeadBarButton {
    Back,
    Menu,
    Left,
    Right,
    Cancel,
    Confirm,
    Share,
    More,
    Search,
}
