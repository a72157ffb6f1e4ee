/*
 * Opens the detail page for a tapped row in the major selection list. It handles only rows whose
 * adapter item is a Major.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.view.AppNavigator;

/**选择专业列表点击事件*/
class MajorSelectItemClickListener implements AdapterView.OnItemClickListener {

    final MajorSelectActivity activity;

    MajorSelectItemClickListener(MajorSelectActivity v) {
        activity = v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter by position, and the instanceof check skips any row that
        // is not a Major, so such taps do nothing.
        final Object object = parent.getAdapter().getItem(position);
        if (object != null && object instanceof Major) {
            final Major major = ((Major) object);
            // The activity's title bar state is updated before it leaves for the detail page.
            activity.shouldShowTitleBar();

            AppNavigator.openMajorDetailNew(activity, major.major_id, false);
        }
    }
}
