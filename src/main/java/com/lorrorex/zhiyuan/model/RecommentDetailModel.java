/*
 * Loads the college recommendation summary for the signed-in user's score, province and subject,
 * and keeps the last good result in a local table. When loadData is asked to, it first starts a
 * background read of that stored row. The row is then handed to the main thread and used only if
 * the in-memory cache is still empty, so a network result that arrives first is not overwritten.
 * Each successful network load is written back to the table, replacing whatever row was there.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.dao.RecommentBriefDao;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.RecommentBrief;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.BackgroundTaskRunner;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.StringUtil;

import java.sql.SQLException;
import java.util.List;

public class RecommentDetailModel extends DetailBaseModel<RecommentBrief> {

    RecommentDetailModel() {
        super();
    }

    public static RecommentDetailModel getInstance() {
        return RecommentDetailModel$RecommentDetailModelHolder.instance;
    }

    public static void reset(){
        RecommentDetailModel$RecommentDetailModelHolder.reset();
    }

    /**
     * Runs on the background runner. Deleting all rows before the insert keeps the table to a
     * single row. Null data is skipped, so a failed load leaves the old row in place. Errors are
     * printed only when Logger.enabled is set.
     */
    protected void cacheDataIntoDB(final RecommentBrief data) {
        if (data != null) {
            BackgroundTaskRunner.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        RecommentBriefDao dao = new RecommentBriefDao(ZhiyuanApplication.getAppContext());
                        dao.deleteAll();
                        dao.insert(data);
                    } catch (Exception e) {
                        if (Logger.enabled) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * cacheKey is ignored, and the URL depends only on the current SignInUser. Of its values, only
     * the province is URL-encoded before it goes into the format.
     */
    protected String getAPIUrl(String cacheKey) {
        return String.format(UrlConstants.collegeSuggestSummaryUrl, SignInUser.getInstance().getUserScore(), StringUtil.encodeUrlParam(SignInUser.getInstance().getUserProvince()), SignInUser.getInstance().getUserSubject());
    }

    @Override
    protected GsonRequest<RecommentBrief> getDataRequest(final String cacheKey, Response.Listener<RecommentBrief> listener, Response.ErrorListener errorListener) {
        GsonRequest<RecommentBrief> dataRequest =
                new GsonRequest<RecommentBrief>(Request.Method.GET, getAPIUrl(cacheKey), RecommentBrief.class, null, listener, errorListener);
        return dataRequest;
    }


    @Override
    public void loadData(String cacheKey, boolean loadFromDB) {
        // The database is read only when memory has nothing for this key and the caller asked for
        // it.
        if (getData(cacheKey) == null && loadFromDB) {
            loadDataFromDB(cacheKey);
        }
        // The network load always starts, even when the database read was started just above, so
        // both can be in flight at the same time.
        super.loadData(cacheKey);
    }

    protected void loadDataFromDB(final String cacheKey) {
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked on the background thread to skip the query when data is already
                    // cached.
                    RecommentBrief data = getData(cacheKey);
                    if (data == null) {
                        RecommentBriefDao dao = new RecommentBriefDao(ZhiyuanApplication.getAppContext());
                        List<RecommentBrief> result = dao.queryAll();
                        // Only the first row is used, matching the single row that cacheDataIntoDB
                        // keeps.
                        if (result != null && result.size() > 0 && result.get(0) != null) {
                            final RecommentBrief dbData = result.get(0);
                            // Posting to the main handler keeps cachedValues writes and the
                            // completion callback on the main thread.
                            ZhiyuanApplication.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    RecommentBrief data = getData(cacheKey);
                                    // Checked again because the network result may have landed
                                    // while the query ran. Only then does the stored row count as
                                    // a cache hit.
                                    if (data == null) {
                                        cachedValues.put(cacheKey, dbData);
                                        onLoadDataFromCacheCompleted(cacheKey);
                                    }
                                }
                            });
                        }
                    }
                } catch (SQLException e) {
                    // Only SQLException is caught here, and it is printed only when logging is
                    // enabled.
                    if (Logger.enabled) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onLoadDataCompleted(RecommentBrief data, String cacheKey) {
        // Base handling runs first, and only then is the result written to the database.
        super.onLoadDataCompleted(data, cacheKey);
        cacheDataIntoDB(data);
    }


}
