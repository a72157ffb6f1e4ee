/*
 * Loads a paged list of news papers for one tag (eventKey) and keeps a local database copy of the
 * latest refresh. Refresh requests ask for page 1 and load-more asks for lastPageNum + 1, 20 items
 * per page. The parent PaperDataModel tracks lastPageNum and merges pages. cacheDataIntoDB
 * replaces the stored papers on a background thread. loadDataFromDB reads them back and installs
 * them on the main thread only while no network result exists. A static helper fetches the tag set
 * separately and reports it through EventBus events.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.LoadNewsTagsCompleteEvent;
import com.lorrorex.zhiyuan.bean.LoadNewsTagsErrorEvent;
import com.lorrorex.zhiyuan.dao.ImageInfoDao;
import com.lorrorex.zhiyuan.dao.PaperDao;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase.ModelState;
import com.lorrorex.zhiyuan.model.contact.NewsTagSetData;
import com.lorrorex.zhiyuan.model.contact.Paper;
import com.lorrorex.zhiyuan.model.contact.PaperData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.BackgroundTaskRunner;
import com.lorrorex.zhiyuan.util.Logger;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NewsModel extends PaperDataModel {

    /**
     * Each call returns a new, independent instance, so every tag screen can keep its own pages
     * and paging state.
     */
    public static NewsModel createNewsModelInstance() {
        return new NewsModel();
    }

    /**
     * The request is registered with RequestManager under tag. key is echoed back in both the
     * success and error events so subscribers can tell which caller they belong to, and success is
     * always reported as a Refresh load.
     */
    public static void loadNewsTags(final Object tag, final String key) {
        Listener<NewsTagSetData> paperListener = new Listener<NewsTagSetData>() {
            @Override
            public void onResponse(NewsTagSetData response) {
                EventBus.getDefault().post(LoadNewsTagsCompleteEvent.build(response, key, LoadDataType.Refresh));
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(LoadNewsTagsErrorEvent.build(key));
            }
        };

        GsonRequest<NewsTagSetData> dataRequest = new GsonRequest<NewsTagSetData>(Method.GET, UrlConstants.paperNewsTagsUrl,
                NewsTagSetData.class, null, paperListener, errorListener);
        RequestManager.addRequest(dataRequest, tag);
    }

    // Replaces the cached papers and their covers with the given ones.
    protected void cacheDataIntoDB(final PaperData paperData) {
        // A null or empty result is a no-op, so an empty response never wipes the existing cache.
        if (null != paperData
                && null != paperData.papers
                && paperData.papers.size() > 0) {
            BackgroundTaskRunner.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        PaperDao paperDao = new PaperDao(ZhiyuanApplication.getContext());
                        ImageInfoDao imageInfoDao = new ImageInfoDao(ZhiyuanApplication.getContext());
                        // Every stored paper and its cover row are deleted before the new ones go
                        // in, so the table holds only the latest refresh.
                        List<Paper> papers = paperDao.queryAll();
                        if (papers != null && papers.size() > 0) {
                            for (Paper paper : papers) {
                                if (paper != null) {
                                    if (paper.cover != null) {
                                        imageInfoDao.delete2(paper.cover);
                                    }
                                    paperDao.delete2(paper);
                                }
                            }
                        }
                        
                        // The loop runs over a copy of the list taken when the task starts. Each
                        // cover is inserted before its paper.
                        List<Paper> newPapers = new ArrayList<Paper>(paperData.papers);
                        for (Paper paper : newPapers) {
                            if (paper != null) {
                                if (paper.cover != null) {
                                    imageInfoDao.insert(paper.cover);
                                }
                                paperDao.insert(paper);
                            }
                        }
                    } catch (Exception e) {
                        // Failures are printed only when Logger.debug is set and are otherwise
                        // silent.
                        if (Logger.debug) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected String getAPIUrl(boolean isRefresh) {
        // The tag, page size and page are appended as query parameters. Example: eventKey "hot"
        // with lastPageNum 2 gives "&tag=hot&page_size=20&page=3" for load-more and "&page=1" for
        // refresh.
        StringBuilder url = new StringBuilder(String.format(UrlConstants.paperListUrl, "news"));
        url.append("&tag=").append(eventKey);
        url.append("&page_size=").append(String.valueOf(pageSize));

        if (isRefresh) {
            url.append("&page=").append(String.valueOf(1));
        } else {
            url.append("&page=").append(String.valueOf(lastPageNum + 1));
        }

        return url.toString();
    }

    @Override
    public boolean hasMore() {
        if (null != getResult()) {
            // Compares the loaded count with the server's paper_count. Example: 40 loaded of 45
            // gives true, and 45 of 45 gives false. With no result yet it returns false.
            return getResult().getCurrentSize() < getResult().paper_count;
        }
        return false;
    }

    @Override
    protected void loadDataFromDB() {
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The database is read only while no result exists, so cached rows never
                    // overwrite data already loaded from the network.
                    if (null == getResult()) {
                        PaperDao paperDao = new PaperDao(ZhiyuanApplication.getContext());
                        final List<Paper> papers = paperDao.queryAll();
                        if (papers != null && papers.size() > 0) {
                            // The result is installed on the main thread, and the null check is
                            // repeated there because a network response may have arrived while the
                            // query ran.
                            ZhiyuanApplication.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null == getResult()) {
                                        // A cache-only PaperData carries just the papers list. Its
                                        // paper_count is not filled in here, so hasMore may report
                                        // false until a refresh completes.
                                        result = new PaperData();
                                        result.papers = papers;
                                        onLoadDataFromCacheCompleted();
                                    }
                                }
                            });
                        }
                    }
                } catch (SQLException e) {
                    if (Logger.debug) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void loadDataRefresh() {
        if (modelState != ModelState.Refreshing) {
            if (null == getResult()) {
            }
        }
        // Always delegates to the base refresh, whatever the state checks above find.
        super.loadDataRefresh();
    }

    @Override
    protected void onLoadDataRefreshCompleted(PaperData result) {
        // Runs the base handling, where PaperDataModel resets lastPageNum to 1.
        super.onLoadDataRefreshCompleted(result);
    }

}
