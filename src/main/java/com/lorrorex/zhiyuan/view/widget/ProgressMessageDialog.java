/*
 * Both constructors keep the LoadingDialog that created it and build the same content, differing
 * only in whether a theme is given. updateLoading can be called again on a showing dialog to
 * switch between an indicator with text and text alone.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

/**
 * Dialog showing a progress indicator and a message line; both views come from info_dialog_layout
 * and are looked up once here.
 */
public class ProgressMessageDialog extends Dialog {

    private View loadingProgressBar;
    private TextView messageView;
    /**
     * Package-private link back to the creating helper.
     */
    final LoadingDialog helper;

    public ProgressMessageDialog(LoadingDialog helper, Context context) {
        super(context);
        this.helper = helper;

        // Content has to be set before findViewById, or both lookups come back null.
        initViews(context);
    }

    public ProgressMessageDialog(LoadingDialog helper, Context context, int theme) {
        super(context, theme);
        this.helper = helper;

        initViews(context);
    }

    private void initViews(Context context) {
        setContentView(R.layout.info_dialog_layout);
        loadingProgressBar = this.findViewById(R.id.loading_progressbar);
        messageView = (TextView) this.findViewById(R.id.loaded_message_textview);
    }

    /**
     * isShow switches the indicator between VISIBLE and GONE, so a hidden indicator frees its
     * space; the message is set either way.
     */
    public void updateLoading(boolean isShow, String msg) {
        loadingProgressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        messageView.setText(msg);
    }
}
