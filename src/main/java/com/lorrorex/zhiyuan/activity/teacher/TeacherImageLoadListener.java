package com.lorrorex.zhiyuan.activity.teacher;

import android.graphics.Bitmap;
import android.view.View;

import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Hands the loaded bitmap to showShareDialog together with the teacher it was requested for.
 */
class TeacherImageLoadListener implements ImageLoadingListener {

    final TeacherMainActivity activity;

    final Teacher teacher;

    TeacherImageLoadListener(TeacherMainActivity activity, Teacher teacher) {
        this.activity = activity;
        this.teacher = teacher;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.showShareDialog(teacher, loadedImage);
    }

    /**
     * Start, failure and cancellation are ignored. For those outcomes this listener opens no share
     * dialog.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
