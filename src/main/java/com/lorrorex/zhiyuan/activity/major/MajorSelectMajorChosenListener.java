/*
 * Responds to a pick in the three-level major selector. The deepest level that is set decides the
 * action: level three opens that major's details, and a higher level reloads the list at that
 * depth.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lorrorex.zhiyuan.adapter.major.MajorSelectCallback;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * 选择专业
 */

class MajorSelectMajorChosenListener implements MajorSelectCallback {

    final MajorSelectActivity activity;

    MajorSelectMajorChosenListener(MajorSelectActivity v) {
        activity = v;
    }

    @Override
    public void onMajorSelected(Major m1, Major m2, Major m3) {
        // Checks go from deepest to shallowest. A set m2 with a null m1 matches no branch, so
        // nothing happens.
        if (m3 != null) {
            AppNavigator.openMajorDetailNew(activity, m3.major_id, false);
        } else if (m2 != null && m1 != null) {
            activity.loadMajors(activity.browseLevel, m1.major_name, m2.major_name);
        } else if (m1 != null) {
            activity.loadMajors(activity.browseLevel, m1.major_name, null);
        }
    }
}
