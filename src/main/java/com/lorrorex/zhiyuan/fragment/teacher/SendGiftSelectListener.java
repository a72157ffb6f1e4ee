/*
 * Stores a chosen gift on the send-gift fragment and rebuilds the pay request from it. It then
 * refreshes the pay fragment only if that fragment already exists.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import com.lorrorex.zhiyuan.model.contact.GiftData;

/*default*/ class SendGiftSelectListener implements GiftSelectListener {

    final TeacherSendGiftFragment fragment;

    SendGiftSelectListener(final TeacherSendGiftFragment frag) {
        fragment = frag;
    }

    @Override
    public void onGiftSelected(GiftData gift) {
        fragment.selectedGift = gift;
        fragment.setupPayRequest(fragment.selectedGift);
        if (fragment.payFragment != null) {
            fragment.payFragment.refreshView();
        }
    }


}
