package com.lorrorex.zhiyuan.view.widget;

/**
 * Receives the head bar button that was tapped.
 */
public interface HeadBarClickListener2 {

    public void onHeadBarClick(HeadBarButton button);
}
