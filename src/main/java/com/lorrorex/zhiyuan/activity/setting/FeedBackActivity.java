/*
 * Feedback form screen. onCreate inflates the layout and then wires the content field, the contact
 * field and the commit button. FeedBackClickListener, attached to the button, reads both fields
 * from this activity to validate and submit them, which is why they are package-visible.
 */
package com.lorrorex.zhiyuan.activity.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;

/**
 * 意见反馈Activity
 */
public class FeedBackActivity extends BaseActivity {

    EditText contentEdit;
    EditText contactEdit;
    private Button commitButton;

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.edit_feedback_content);
        commitButton = (Button) findViewById(R.id.btn_feedback_commit);
        contactEdit = (EditText)findViewById(R.id.edit_feedback_contact);
        commitButton.setOnClickListener(new FeedBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_activity);
        // initViews must run after setContentView, because findViewById only finds views in the
        // inflated layout.
        initViews();
    }
}
