/*
 * Holds the question post that the answer button belongs to and passes taps on that button to a
 * FooterAnswerClickListener. The listener is given this view, so it can read the package-visible
 * post field at tap time.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Post;

/**
 * 问答帖子底部: the "我来回答" button under a question.
 */
public class PostFooterView extends LinearLayout {

    Post post;

    public PostFooterView(Context context) {
        super(context);
    }

    public PostFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The button is looked up only after inflation, so the layout must contain answer_button.
        findViewById(R.id.answer_button).setOnClickListener(new FooterAnswerClickListener(this));
    }
}
