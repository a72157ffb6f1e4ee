/*
 * Dials the first phone number shown in the intro fragment's telephone view when the view is
 * clicked. A tracking event is recorded on every click, before any check on the number.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

/**
 * 拨打学校电话
 *
 */
class CallSchoolClickListener implements View.OnClickListener {
    final CollegeIntroFragment introFragment;

    CallSchoolClickListener(CollegeIntroFragment introFragment) {
        this.introFragment = introFragment;
    }

    public void onClick(View v) {
        String phoneNumber = introFragment.telView.getText().toString();
        ZhiyuanApplication.getEventTracker().onEvent("SchoolTelephone");
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Only the first comma-separated entry is dialed. For example, "010-1234, 010-5678"
            // dials only the "010-1234" part.
            String numbers[] = phoneNumber.split(",");
            if (numbers.length > 0) {
                String number = numbers[0];
                // Every non-digit character is stripped, including spaces, dashes and a leading
                // plus sign. For example, "010-1234 5678" becomes "01012345678".
                number = number.replaceAll("[^\\d]*", "");
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                introFragment.startActivity(callIntent);
            }
        }
    }
}
