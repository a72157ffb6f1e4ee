/*
 * Pages through colleges with the list base class. The URL carries the session id, a page size of
 * 20 and, for load-more only, the last college id seen.
 */
package com.lorrorex.zhiyuan.model;

import com.lorrorex.zhiyuan.response.UrlConstants;

public class InterestingCollegeListModel extends CollegeListMode {
    public static InterestingCollegeListModel getInstance() {
        return InterestingCollegeListModelHolder.instance;
    }

    @Override
    protected String getAPIUrl(boolean isRefresh) {
        StringBuilder paramsBuilder = new StringBuilder(UrlConstants.collegesPagedUrl);
        paramsBuilder.append("sid=").append(SignInUser.getInstance().getSessionId());
        paramsBuilder.append("&pagesize=").append("20");

        // For example, with lastCollegeID 57 a load-more URL ends in &lastcid=57; a refresh leaves
        // lastcid out.
        if (!isRefresh) {
            paramsBuilder.append("&lastcid=").append(String.valueOf(lastCollegeID));
        }

        return paramsBuilder.toString();
    }

    /**
     * An instance method, yet it replaces the holder's instance, so the object it is called on is
     * no longer what getInstance returns.
     */
    public void reset() {
        InterestingCollegeListModelHolder.reset();
    }
}
