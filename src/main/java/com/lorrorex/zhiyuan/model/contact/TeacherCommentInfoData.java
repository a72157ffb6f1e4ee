/*
 * A page of teacher reviews plus the total, merged page by page through addMore. Comparing
 * getCurrentSize with getTotalCount gives how many reviews are still unloaded.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class TeacherCommentInfoData extends ContractBase {
    public int total;
    public int commented;//-1:没有评价资格 0:还可以评价 1:已经评价过
    public List<TeacherCommentData> comments;
    public int comment_display;//0:不显示评价入口 1:显示评价入口

    public void addMore(TeacherCommentInfoData commentData) {
        if (null != commentData) {
            if (comments != null && comments.size() != 0) {
                // TeacherCommentData does not override equals, so contains compares references and
                // only the very same objects are skipped.
                for (TeacherCommentData cmntInfo : commentData.comments) {
                    if (!comments.contains(cmntInfo)) comments.add(cmntInfo);
                }
            } else {
                // With no reviews loaded, the incoming list, possibly null, is adopted by
                // reference.
                comments = commentData.comments;
            }
        }
    }

    public void clear() {
        if (comments != null) {
            comments.clear();
        }
    }

    public List<TeacherCommentData> getComments() {
        return comments;
    }

    public int getCurrentSize() {
        return comments == null ? 0 : comments.size();
    }

    public int getTotalCount() {
        return total;
    }
}
