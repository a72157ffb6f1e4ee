/*
 * Bundles a gift, the count sent and a teacher name behind plain getters and setters. Nothing is
 * validated or derived, so a zero count or a null gift passes through unchanged.
 */
package com.lorrorex.zhiyuan.model.contact;

public class SendGiftData {

    private int sendGiftNum;
    private String teacherName;
    private GiftData giftData;

    public GiftData getGiftData() {
        return giftData;
    }

    public int getSendGiftNum() {
        return sendGiftNum;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setGiftData(GiftData giftData) {
        this.giftData = giftData;
    }

    public void setSendGiftNum(int sendGiftNum) {
        this.sendGiftNum = sendGiftNum;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
