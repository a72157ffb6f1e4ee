package com.lorrorex.zhiyuan.view.widget;

/**
 * The head bar button reported to HeadBarClickListener2.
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
