/*
 * Opens an image preview of the banner teacher's icon through the application context when
 * clicked. The click is ignored when there is no teacher, no icon or an empty URL.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

import org.apache.http.util.TextUtils;

class TeacherBannerIconClickListener implements View.OnClickListener {

    final TeacherBannerView bannerView;

    TeacherBannerIconClickListener(TeacherBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View view) {
        if (bannerView.teacher != null && bannerView.teacher.teacher_icon != null) {
            String iconUrl = bannerView.teacher.teacher_icon.url;
            if (!TextUtils.isEmpty(iconUrl)) {
                bannerView.openImagePreview(ZhiyuanApplication.getAppContext(), iconUrl);
            }
        }
    }
}
