/*
 * Callback that reports which gift the user picked.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import com.lorrorex.zhiyuan.model.contact.GiftData;

public interface GiftSelectListener {

    public void onGiftSelected(GiftData gift);
}
