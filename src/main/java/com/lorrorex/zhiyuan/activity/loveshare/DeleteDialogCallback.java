/*
 * Handles the result of the delete-post confirmation dialog opened by PostMenuClickListener. Only
 * the Ok button reaches the owning activity, through the parent listener's activity field, to
 * delete the post and then record a confirm analytics event; any other button does nothing.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

/**
 * @Description 删除对话框的回调
 */
class DeleteDialogCallback implements DialogListener {
    final PostMenuClickListener parent;

    DeleteDialogCallback(PostMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(DialogButton which) {

        switch (which) {
            case Ok:
                parent.activity.deletePost();
                ZhiyuanApplication.getAnalytics().onEvent("QuestionDeleteConfirm");
                break;

            default:
                break;
        }
    }

}
