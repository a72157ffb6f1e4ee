// Replacement for the cptr library's classic pull-to-refresh layout: PtrFrameLayout with a text header (下拉刷新 / 释放立即刷新 / 正在刷新... / 刷新完成).
package com.chanven.lib.cptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private TextView headerText;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initHeader(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    private void initHeader(Context context) {
        // The header here is one grey centred TextView; the library's classic header also has an
        // arrow, a spinner and the last update time.
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(Color.GRAY);
        setHeaderView(headerText);
        onStateChanged(STATE_IDLE);
    }

    @Override
    protected void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                headerText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                headerText.setText("正在刷新...");
                break;
            case STATE_COMPLETE:
                headerText.setText("刷新完成");
                break;
            default:
                headerText.setText("下拉刷新");
                break;
        }
    }
}
