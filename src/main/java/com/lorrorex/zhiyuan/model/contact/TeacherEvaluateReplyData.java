/*
 * Result of posting a teacher review: the new comment_id, plus checks comparing the inherited
 * status with 61, 64 and 65.
 */
package com.lorrorex.zhiyuan.model.contact;

public class TeacherEvaluateReplyData extends ContractBase {
    public int comment_id;

    public boolean isDeleted() {
        return status == 61;
    }

    public boolean isIllegal() {
        return status == 64;
    }

    public boolean isGag() {
        return status == 65;
    }
}
