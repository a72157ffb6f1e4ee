/*
 * Shared singleton that turns the post list into a keyword search. loadData stores the keyword,
 * empties the held list and refreshes, and getAPIUrl adds the keyword to each page URL.
 */
package com.lorrorex.zhiyuan.model;

import android.text.TextUtils;

import com.lorrorex.zhiyuan.response.UrlConstants;

/**
 * 问答搜索: the post list filtered by a keyword.
 */
public class QASearchModel extends PostListModel {

    private static QASearchModel instance = new QASearchModel();

    private String keyword;

    private QASearchModel() {
    }

    public static QASearchModel getInstance() {
        return instance;
    }

    /**
     * Starts a new search from the first page.
     */
    public void loadData(String keyword) {
        this.keyword = keyword;
        // Clearing before the refresh keeps results for the previous keyword out of the new list.
        clear();
        loadDataRefresh();
    }

    @Override
    protected String getAPIUrl(boolean isRefresh) {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(String.format(UrlConstants.postListSecondUrl, DEFAULT_PAGE_SIZE));
        if (!isRefresh) {
            // Load-more requests page currentPageIndex + 1, and the sid is added only for a
            // signed-in user.
            urlBuffer.append("&page=").append(currentPageIndex + 1);
        }
        if (SignInUser.getInstance().isSignIn()) {
            urlBuffer.append("&sid=").append(SignInUser.getInstance().getSessionId());
        }
        // QASearchActivity hands over the keyword already URL-encoded (StringUtil.formatKeyword).
        if (!TextUtils.isEmpty(keyword)) {
            urlBuffer.append("&keyword=").append(keyword);
        }
        return urlBuffer.toString();
    }
}
