/*
 * Routes taps on a post action bar's praise, comment and share containers to the owning action
 * view and its callback. Praise toggles the post locally before the callback is notified. Share
 * notifies the callback first. It then either loads the first post image behind a cancellable
 * loading dialog and hands the result to ShareImageLoadingListener, or shares without an image.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;

class PostActionClickListener implements View.OnClickListener {

    final PostActionView actionView;

    PostActionClickListener(PostActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_action_praise_container:
                // praise() runs before the callback with action 2, so the callback is told only
                // after the local toggle has started.
                actionView.praise();
                if (actionView.callback != null) {
                    actionView.callback.onPostAction(2, actionView.post, null, null);
                }
                break;

            case R.id.post_action_comment_container:
                if (actionView.callback != null) {
                    actionView.callback.onPostAction(1, actionView.post, null, null);
                }
                break;

            case R.id.post_action_share_container:
                if (actionView.post != null) {
                    if (actionView.callback != null) {
                        actionView.callback.onPostAction(0, actionView.post, null, null);
                    }

                    // A tap while the share dialog is already showing stops here, though the
                    // callback above has already fired for it.
                    if (actionView.shareDialog != null && actionView.shareDialog.isShowing()) {
                        return;
                    }
                    if (actionView.post.image_content != null && actionView.post.image_content.size() > 0) {
                        // The loading dialog is created once and then reused; its cancel listener
                        // stops the pending image display into imageView.
                        if (actionView.progressDialog == null) {
                            actionView.progressDialog = DialogHelper.showLoadingDialog(actionView.getContext(), true);
                            actionView.progressDialog.setOnCancelListener(new ImageCancelListener(this));
                        } else {
                            actionView.progressDialog.show();
                        }
                        // Only the first image's URL is loaded; the listener dismisses the dialog
                        // and opens the share dialog, or falls back to a text share on failure.
                        UniversalImageLoader.getInstance().display(actionView.imageView, actionView.post.image_content.get(0).url, 0, 0, true,
                                new ShareImageLoadingListener(this));
                    } else {
                        // With a null or empty image list the share goes ahead at once, and no
                        // loading dialog is shown.
                        actionView.shareWithoutImage();
                    }
                }
                break;

            default:
                break;
        }
    }

}
