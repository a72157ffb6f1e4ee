/*
 * Builds a fixed list of two comment entries and pushes it into the comment list fragment through
 * its package-visible listView and commentAdapter fields.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.TeacherCommentData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the comment list with sample data.
 */
/*default*/ class CommentListFakeLoader implements Runnable {

    final TeacherCommentListFragment fragment;

    /*default*/ CommentListFakeLoader(final TeacherCommentListFragment frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        List<TeacherCommentData> commentDataList = new ArrayList<TeacherCommentData>();
        TeacherCommentData comment1 = new TeacherCommentData();
        comment1.comment_content = "comment content1";
        comment1.user_name = "user1";
        comment1.user_icon = new ImageInfo();
        comment1.user_icon.url = "http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        comment1.comment_time = System.currentTimeMillis();
        commentDataList.add(comment1);
        TeacherCommentData comment2 = new TeacherCommentData();
        comment2.comment_content = "comment content2";
        comment2.user_name = "user2";
        comment2.user_icon = new ImageInfo();
        comment2.user_icon.url = "http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        // The second entry is stamped 1000 ms after the first, so the two times always differ by
        // exactly one second.
        comment2.comment_time = System.currentTimeMillis() + 1000;
        commentDataList.add(comment2);


        // The refresh is ended and the error view hidden before setComments, so the list shows the
        // entries rather than a loading or error state.
        fragment.listView.onRefreshComplete();
        fragment.hideError();
        fragment.commentAdapter.setComments(commentDataList);
    }

}
