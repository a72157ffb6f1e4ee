/*
 * Shows a text tip in a full-width popup under an anchor view, optionally hiding it after a delay.
 * One TipDismissTask is posted to the application handler for timed tips, and dismiss both cancels
 * it and closes the popup, so a tip shown later is never closed by an earlier timer.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;

/**
 * A tip strip shown just under a view (the head bar): it stays until dismiss, or for the given
 * time.
 */
public class TipHelper {

    private final Context context;
    private PopupWindow popup;
    /**
     * A single task instance, so removeCallbacks in dismiss can cancel exactly this pending
     * dismissal.
     */
    private final Runnable dismissTask = new TipDismissTask(this);

    public TipHelper(Context context) {
        this.context = context;
    }

    public void showTip(View anchor, int textRes) {
        // Closes any current tip and cancels its timer, so only one tip shows at a time.
        dismiss();
        View content = LayoutInflater.from(context).inflate(R.layout.view_shared_toast_tipview, null);
        ((TextView) content.findViewById(R.id.toast_tip_text)).setText(textRes);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a window token the anchor isn't attached and the popup is built but not shown;
        // dismiss still handles it.
        if (anchor.getWindowToken() != null) {
            popup.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL);
        }
    }

    public void showTip(View anchor, int textRes, long durationMillis) {
        showTip(anchor, textRes);
        // e.g. a duration of 3000 hides the tip three seconds later unless another showTip or
        // dismiss cancels the task first.
        ZhiyuanApplication.getHandler().postDelayed(dismissTask, durationMillis);
    }

    public void dismiss() {
        ZhiyuanApplication.getHandler().removeCallbacks(dismissTask);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // Cleared even when the popup wasn't showing, so the next showTip starts from nothing.
        popup = null;
    }
}
