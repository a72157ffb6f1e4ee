/*
 * Records a free gift sent to a teacher and when it was sent. Equality and hashing use only
 * teacherId and productId. Two records for the same teacher and product are therefore equal
 * whatever their send time, so a set or a contains lookup finds an earlier send of the same gift.
 */
package com.lorrorex.zhiyuan.model.contact;

public class SendFreeGiftInfo {

    private int teacherId;
    private int productId;
    private long sendFreeGiftTime;

    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if(o instanceof SendFreeGiftInfo){
            SendFreeGiftInfo sendFreeGiftInfo = (SendFreeGiftInfo) o;
            isEquals = teacherId == sendFreeGiftInfo.getTeacherId() && productId == sendFreeGiftInfo.getProductId();
        }else{
            // For any other type this falls back to Object identity, which is always false here
            // because o cannot be this object.
            isEquals = super.equals(o);
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; e.g. teacherId 2 and productId 5 give 31*2+5 = 67.
        return 31 * teacherId + productId;
    }

    public int getProductId() {
        return productId;
    }

    public long getSendFreeGiftTime() {
        return sendFreeGiftTime;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSendFreeGiftTime(long sendFreeGiftTime) {
        this.sendFreeGiftTime = sendFreeGiftTime;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public String toString() {
        return "SendFreeGiftInfo{" +
                "teacherId=" + teacherId +
                ", productId=" + productId +
                ", sendFreeGiftTime=" + sendFreeGiftTime +
                '}';
    }
}
