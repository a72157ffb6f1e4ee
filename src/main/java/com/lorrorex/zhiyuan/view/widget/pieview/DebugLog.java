/*
 * Sends the pie view's debug messages to the app Logger at debug level.
 */
package com.lorrorex.zhiyuan.view.widget.pieview;

import com.lorrorex.zhiyuan.util.Logger;

/**
 * Debug output of the pie view, through the app's Logger.
 */
class DebugLog {

    private DebugLog() {
    }

    static void log(String tag, String message) {
        // The tag gets a PieView/ prefix, so log("Layout", msg) logs under PieView/Layout.
        Logger.d("PieView/" + tag, message);
    }
}
