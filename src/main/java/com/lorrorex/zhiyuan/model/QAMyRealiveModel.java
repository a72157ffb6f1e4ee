/*
 * Builds the list URL for the user's own posts; paging, merging and loading come from
 * PostListModel. Each instance carries one filter string, which is appended as a raw query part.
 */
package com.lorrorex.zhiyuan.model;

import android.text.TextUtils;

import com.lorrorex.zhiyuan.response.UrlConstants;

/**
 * 我的问答 (my questions, answers or follows, chosen by the filter "type=N").
 */
public class QAMyRealiveModel extends PostListModel {

    private String currentFilterKey;

    private QAMyRealiveModel() {
    }

    /**
     * Each call builds a new model, so each tab keeps its own list.
     */
    public static QAMyRealiveModel createInstance(String filterKey) {
        QAMyRealiveModel model = new QAMyRealiveModel();
        model.currentFilterKey = filterKey;
        return model;
    }

    @Override
    protected String getAPIUrl(boolean isRefresh) {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(String.format(UrlConstants.myPostUrl, DEFAULT_PAGE_SIZE));
        if (!isRefresh) {
            // Refresh sends no page parameter, and load-more asks for currentPageIndex + 1, for
            // example 3 when currentPageIndex is 2.
            urlBuffer.append("&page=").append(currentPageIndex + 1);
        }
        if (SignInUser.getInstance().isSignIn()) {
            urlBuffer.append("&sid=").append(SignInUser.getInstance().getSessionId());
        }
        if (!TextUtils.isEmpty(currentFilterKey)) {
            // The filter key is appended as is, so "type=1" gives "&type=1".
            urlBuffer.append("&").append(currentFilterKey);
        }
        return urlBuffer.toString();
    }
}
