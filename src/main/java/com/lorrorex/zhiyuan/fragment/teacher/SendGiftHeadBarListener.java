/*
 * Head bar handler for the send-gift screen. Left and Back both call closeFragment instead of
 * finishing the host activity, and other buttons do nothing.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

/*default*/ class SendGiftHeadBarListener implements OnHeadBarClickListener {
    final TeacherSendGiftFragment fragment;


    /*default*/ SendGiftHeadBarListener(final TeacherSendGiftFragment frag) {
        fragment = frag;
    }


    @Override
    public void onHeadBarClick(HeadBarButton targetButton) {
        switch (targetButton) {
            case Left:
            case Back: {
                fragment.closeFragment();
                break;
            }
        }
    }
}
