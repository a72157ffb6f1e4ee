/*
 * Passing the button lets one listener serve every head bar button.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Receives the head bar button that was tapped.
 */
public interface OnHeadBarClickListener {

    public void onHeadBarClick(HeadBarButton button);
}
