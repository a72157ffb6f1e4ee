/*
 * Builds a fixed list of three gift entries and pushes it into the gift list fragment through its
 * package-visible listView and giftAdapter fields.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the gift list with sample data.
 */
/*default*/ class GiftListFakeLoader implements Runnable {

    final TeacherGiftListFragment fragment;

    /*default*/ GiftListFakeLoader(final TeacherGiftListFragment frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        List<GiftData> giftList = new ArrayList<GiftData>();
        // Each entry sets its content, sender name, sender icon, gift icon and gift name; both
        // icons use the same image address, and no time field is set.
        GiftData gift1 = new GiftData();
        gift1.gift_content = "gift content1";
        gift1.user_name = "user1";
        gift1.user_icon = new ImageInfo();
        gift1.user_icon.url = "http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        gift1.gift_icon = new ImageInfo();
        gift1.gift_icon.url = "http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        gift1.gift_name = "gift1";

        giftList.add(gift1);
        GiftData gift2 = new GiftData();
        gift2.gift_content = "gift content2";
        gift2.user_name = "user2";
        gift2.user_icon = new ImageInfo();
        gift2.user_icon.url = "http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        gift2.gift_icon = new ImageInfo();
        gift2.gift_icon.url = "http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        gift2.gift_name = "gift2";
        giftList.add(gift2);

        GiftData gift3 = new GiftData();
        gift3.gift_content = "gift content3";
        gift3.user_name = "user3";
        gift3.user_icon = new ImageInfo();
        gift3.user_icon.url = "http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        gift3.gift_icon = new ImageInfo();
        gift3.gift_icon.url = "http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        gift3.gift_name = "gift3";
        giftList.add(gift3);

        // Order matters for what the user sees: the refresh is ended and the error view hidden
        // before setGifts, so the three entries replace the loading state instead of sitting
        // behind it.
        fragment.listView.onRefreshComplete();
        fragment.hideError();
        fragment.giftAdapter.setGifts(giftList);
    }

}
