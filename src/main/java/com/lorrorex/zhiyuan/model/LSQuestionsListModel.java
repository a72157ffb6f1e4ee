/*
 * Builds post-list URLs for one filter per model. createInstance returns a new model each time,
 * carrying the filter string that is added to every request. Every URL asks for 20 posts per page,
 * and a session id is added only when a user is signed in.
 */
package com.lorrorex.zhiyuan.model;

import android.text.TextUtils;

import com.lorrorex.zhiyuan.response.UrlConstants;

public class LSQuestionsListModel extends PostListModel {

    public final static String FILTER_KEY_PREFIX="POSTHOME";
    public final static String FILTER_KEY_ALL_POST="ALLPOST";

    private String currentFilterKey;

    /**
     * Private, so createInstance is the only way to build one with a filter set.
     */
    private LSQuestionsListModel(){

    }

    public static LSQuestionsListModel createInstance(String filterKey){
        LSQuestionsListModel cachedModel = new LSQuestionsListModel();
        cachedModel.setCurrentFilterKey(filterKey);
        return cachedModel;
    }

    @Override
    protected String getAPIUrl(boolean isRefresh) {
        StringBuffer urlBuffer = new StringBuffer();
        if (isRefresh) {
            urlBuffer.append(String.format(UrlConstants.postListUrl, 20));
        } else {
            urlBuffer.append(String.format(UrlConstants.postListUrl, 20));
            // Asks for the page after the current one; for example, a currentPageIndex of 2
            // requests page=3.
            urlBuffer.append("&page=").append(currentPageIndex+1);
        }

        if(SignInUser.getInstance().isSignIn()){
            urlBuffer.append("&sid=").append(SignInUser.getInstance().getSessionId());
        }

        // The key is appended as given after '&', with no encoding; a null or empty key adds
        // nothing.
        if(!TextUtils.isEmpty(currentFilterKey)){
            urlBuffer.append("&").append(currentFilterKey);
        }
        return urlBuffer.toString();
    }

    public void setCurrentFilterKey(String currentFilterKey) {
        this.currentFilterKey = currentFilterKey;
    }
}
