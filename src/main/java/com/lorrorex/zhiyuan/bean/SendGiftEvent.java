/*
 * Holds one can-send-gift flag behind a getter and setter, with no factory, so a new instance
 * starts false.
 */
package com.lorrorex.zhiyuan.bean;

public class SendGiftEvent extends BaseEvent {
    private boolean isCanSendGift;


    public boolean isCanSendGift() {
        return isCanSendGift;
    }

    public void setCanSendGift(boolean canSendGift) {
        isCanSendGift = canSendGift;
    }
}
