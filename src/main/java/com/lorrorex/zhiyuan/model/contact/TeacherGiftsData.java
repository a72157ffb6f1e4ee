/*
 * A page of a teacher's gifts with the total. addMore works like the other paged lists: it appends
 * items that contains does not find, or adopts the incoming list by reference when none are
 * loaded.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class TeacherGiftsData extends ContractBase {
    public int total;
    public List<GiftData> gifts;

    public void addMore(TeacherGiftsData commentData) {
        if (null != commentData) {
            if (gifts != null && gifts.size() != 0) {
                // Duplicates are found through GiftData's equals, as contains uses it.
                for (GiftData cmntInfo : commentData.gifts) {
                    if (!gifts.contains(cmntInfo)) gifts.add(cmntInfo);
                }
            } else {
                gifts = commentData.gifts;
            }
        }
    }

    public void clear() {
        if (gifts != null) {
            gifts.clear();
        }
    }

    public int getCurrentSize() {
        return gifts == null ? 0 : gifts.size();
    }

    public List<GiftData> getGifts() {
        return gifts;
    }

    public int getTotalCount() {
        return total;
    }
}
