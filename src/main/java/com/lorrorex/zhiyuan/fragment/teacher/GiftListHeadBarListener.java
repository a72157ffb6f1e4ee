/*
 * Handles taps on the gift list's head bar. Left and Back both call shouldInterceptBack on the
 * fragment and then finish its host activity, and any other button is ignored.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

/*default*/ class GiftListHeadBarListener implements OnHeadBarClickListener {

    final TeacherGiftListFragment fragment;

    GiftListHeadBarListener(final TeacherGiftListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onHeadBarClick(HeadBarButton targetButton) {
        switch (targetButton) {
            case Left:
            case Back:
                fragment.shouldInterceptBack();
                fragment.getHostActivity().finish();
                break;
        }
    }

}
