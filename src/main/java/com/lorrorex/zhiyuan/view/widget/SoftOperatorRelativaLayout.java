/*
 * Detects the soft keyboard from changes to this layout's own bottom edge in onLayout. The largest
 * bottom seen is the baseline, and a drop of more than 50 dp marks the keyboard open. A return to
 * exactly the baseline marks it closed and posts a KeyboardHideTask to the application handler.
 * scheduleKeyboardCheck runs a KeyboardCheckTask 200 ms after the last call.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.DensityUtil;

/**
 * 已经实现对应的逻辑控制 输入法的 展开和 隐藏 外部可以实现不同的功能
 * 
 */
public class SoftOperatorRelativaLayout extends RelativeLayout {

    /**
     * The baseline only ever grows, so a taller layout raises it.
     */
    private int baseBottom;
    private boolean initialized = false;
    private boolean keyboardWasOpen = false;

    InputViewClickListener inputViewClickListener;

    public SoftOperatorRelativaLayout(Context context) {
        super(context);
    }

    public SoftOperatorRelativaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftOperatorRelativaLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Runnable keyboardCheckTask = new KeyboardCheckTask(this);

    public void scheduleKeyboardCheck() {
        // Removing the pending task first means several calls within 200 ms run it only once.
        ZhiyuanApplication.getHandler().removeCallbacks(keyboardCheckTask);
        ZhiyuanApplication.getHandler().postDelayed(keyboardCheckTask, 200);

    }

    public boolean isKeyboardOpen() {
        return keyboardWasOpen;

    }

    /**
     * Reports the same flag as isKeyboardOpen.
     */
    public boolean isPanelShowing() {
        return isKeyboardOpen();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!initialized) {
            initialized = true;
            baseBottom = b;
        } else {
            baseBottom = baseBottom < b ? b : baseBottom;
        }
        // bottom shrunk by more than 50dp: the soft keyboard has been opened
        if (initialized && baseBottom - b > DensityUtil.dpToPx(getContext(), 50) && !keyboardWasOpen) {
            keyboardWasOpen = true;
        }

        // A partial rise keeps the open state. Example: with a baseline of 1800, a drop to 1100
        // marks it open; back at 1800 it closes and the hide task is posted once.
        if (initialized && keyboardWasOpen && baseBottom == b) {
            keyboardWasOpen = false;
            ZhiyuanApplication.getHandler().post(new KeyboardHideTask(this));

        }

    }

    public void setInputViewOnClickListener(InputViewClickListener inputViewClickListener) {
        this.inputViewClickListener = inputViewClickListener;
    }

}
