/*
 * Shared singleton for a question's answers. It only overrides URL building and takes postId and
 * sortType from the inherited LoveshareHotListModel state.
 */
package com.lorrorex.zhiyuan.model;

import com.lorrorex.zhiyuan.response.UrlConstants;

/**
 * 问答详情model: the same paging and merging as LoveshareHotListModel, over the question detail
 * URL, which takes the answers' sort type (0 time, 1 likes).
 */
public class QAQuestionDetailModel extends LoveshareHotListModel {

    private static QAQuestionDetailModel instance = new QAQuestionDetailModel();

    QAQuestionDetailModel() {
    }

    public static QAQuestionDetailModel getInstance() {
        return instance;
    }

    /**
     * Refresh asks for the first page; load-more asks for currentPageIndex + 1.
     */
    @Override
    protected String getAPIUrl(boolean refresh) {
        String sid = SignInUser.getInstance().getSessionId();
        if (refresh) {
            // The page size is fixed at 20 in both URLs, and the session id is formatted in even
            // when no user is signed in.
            return String.format(UrlConstants.postDetailUrl, sid, postId, 20, sortType);
        }
        return String.format(UrlConstants.postDetailPagedUrl, sid, postId, currentPageIndex + 1, 20,
                sortType);
    }
}
