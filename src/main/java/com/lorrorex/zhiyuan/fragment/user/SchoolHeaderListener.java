/*
 * Handles head bar buttons on the school editing screen: Left, Back and Cancel discard the pending
 * school in GlobalData and close the activity, Right calls submitSchool, and other buttons do
 * nothing.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class SchoolHeaderListener implements OnHeadBarClickListener {
    final ModifySchoolFragment fragment;

    SchoolHeaderListener(ModifySchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Left:
            case Back:
            case Cancel:
                // Cleared before finishing, so the cancelled value is not left in GlobalData after
                // the screen closes.
                GlobalData.getInstance().setModifySchool(null);
                fragment.getHostActivity().finish();
                break;
            case Right:
                fragment.submitSchool();
                break;
            default:
                break;
        }
    }
}
