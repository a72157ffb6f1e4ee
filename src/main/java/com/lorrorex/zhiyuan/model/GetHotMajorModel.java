/*
 * Fetches hot major queries and also manages the stored search history and saved recommendations.
 * loadData sends a GET to majorHotQueryUrl and posts a GetHotCollegeOrHotMajorEvent with the flag
 * false. History entries are HistoryTag rows grouped by a numeric type, and the save and load
 * methods work on one type at a time. All database work runs on BackgroundTaskRunner. Where a
 * history list must reach subscribers, it is posted through the application handler as a
 * HistoryEvent carrying a caller-supplied key. Database exceptions are swallowed and printed only
 * when Logger.enabled is set.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.GetHotCollegeOrHotMajorEvent;
import com.lorrorex.zhiyuan.bean.HistoryEvent;
import com.lorrorex.zhiyuan.dao.HistoryTagDao;
import com.lorrorex.zhiyuan.dao.RecommentBriefDao;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.HistoryTag;
import com.lorrorex.zhiyuan.model.contact.HotCollegeOrHotMajorData;
import com.lorrorex.zhiyuan.model.contact.RecommentBrief;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.BackgroundTaskRunner;
import com.lorrorex.zhiyuan.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 获取热门专业Model
 */
public class GetHotMajorModel extends DetailBaseModel<HotCollegeOrHotMajorData> {

    public static GetHotMajorModel getInstance() {
        return GetHotMajorModelHolder.instance;
    }

    @Override
    protected GsonRequest<HotCollegeOrHotMajorData> getDataRequest(String id, Response.Listener<HotCollegeOrHotMajorData> listener, Response.ErrorListener errorListener) {
        return null;
    }


    public void loadData() {
        Response.Listener<HotCollegeOrHotMajorData> listener = new Response.Listener<HotCollegeOrHotMajorData>() {
            @Override
            public void onResponse(HotCollegeOrHotMajorData hotCollegeOrHotMajorData) {
                // Only querys is forwarded; the false flag marks the result as majors, not
                // colleges.
                EventBus.getDefault().post(GetHotCollegeOrHotMajorEvent.build(hotCollegeOrHotMajorData.querys, false));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure sends a null list with the false flag and the error attached.
                EventBus.getDefault().post(GetHotCollegeOrHotMajorEvent.build(null, false, volleyError));
            }
        };
        GsonRequest<HotCollegeOrHotMajorData> request = new GsonRequest<HotCollegeOrHotMajorData>(
                Request.Method.GET, UrlConstants.majorHotQueryUrl, HotCollegeOrHotMajorData.class, null, listener,
                errorListener);

        RequestManager.add(request, this);
    }

    /**
     * Deletes every history row of the given type in the background. No event follows, so nothing
     * shown on screen is refreshed by this call alone.
     */
    public void cleanDataIntoDB(final int type) {
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HistoryTagDao dao = new HistoryTagDao(ZhiyuanApplication.getContext());
                    // The type is passed as text because the lookup takes string values.
                    dao.deleteByFields(new String[]{"type"}, new String[]{type+""});
                } catch (Exception ex) {
                    if (Logger.enabled) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Saves one history entry for its type, with a limit on how many entries a type keeps, then
     * posts the updated list for that type under the key s. A null tag returns before any work is
     * scheduled.
     */
    public void cacheDataIntoDB(final HistoryTag tag, final String s) {
        if (tag == null) {
            return;
        }
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HistoryTagDao dao = new HistoryTagDao(ZhiyuanApplication.getContext());
                    List<HistoryTag> list = dao.queryByFieldsOrdered(new String[]{"type"}, new String[]{tag.type + ""}, "id", false);
                    // size counts the rows left for this type. Only the first row with the same
                    // name is removed, so a repeated search ends up stored once, as a new row. For
                    // example, with 7 rows and a new name, size stays 7 and one old row is
                    // dropped. If the name is already among the 7, size becomes 6 and only that
                    // duplicate is removed.
                    int size = list.size();
                    for(HistoryTag t:list){
                        // Names are matched exactly with equals, so entries that differ only in
                        // letter case are kept as separate entries.
                        if(t.name.equals(tag.name)){
                            dao.delete(t);
                            size--;
                            break;
                        }
                    }
                    // keep at most 7 history entries per type: drop the oldest
                    if (size >= 7) {
                        // This list was read before the duplicate was removed, so size counts
                        // the rows left after that removal. It is newest first (the
                        // "desc" flag false goes to ORMLite's orderBy as ascending = false), so the
                        // oldest entry is the last one.
                        dao.delete(list.get(list.size() - 1));
                    }
                    // The insert happens after any trimming. In both cases of the example above,
                    // the type ends with 7 rows.
                    dao.insert(tag);

                    // The list is read again after the insert so the event carries the final
                    // stored rows, including the new tag.
                    list = dao.queryByFieldsOrdered(new String[]{"type"}, new String[]{tag.type + ""}, "id", false);
                    if (Logger.enabled) {
                        Logger.debug("DB", "SearchHistory size== " + list.size());
                    }
                    // A final copy is needed because list is reassigned while the anonymous
                    // Runnable must capture a final variable.
                    final List<HistoryTag> listEvent = list;
                    // The event is posted through the application handler instead of from the
                    // background thread.
                    ZhiyuanApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            HistoryEvent build = HistoryEvent.build(listEvent);
                            // The key lets each subscriber tell which request this history list
                            // answers.
                            build.setEventKey(s);
                            EventBus.getDefault().post(build);
                        }
                    });
                } catch (Exception ex) {
                    if (Logger.enabled) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Stores a RecommentBrief in the background with no duplicate check and no event afterwards; a
     * null model is ignored.
     */
    public void cacheDataIntoDB(final RecommentBrief model) {
        if (model == null) {
            return;
        }
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RecommentBriefDao dao = new RecommentBriefDao(ZhiyuanApplication.getContext());
                    // The table is created before the insert so the first save has a table to
                    // write into.
                    dao.createTable();
                    dao.insert(model);
                } catch (Exception ex) {
                    if (Logger.enabled) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads all history rows of the given type, ordered by id, and posts them as a HistoryEvent
     * keyed by s. If the query throws, no event is posted at all.
     */
    public void loadHistoryFromDB(final String s,  final int type) {
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    HistoryTagDao dao = new HistoryTagDao(ZhiyuanApplication.getContext());
                    // The list is final so the inner Runnable can capture it for the handler post.
                    final List<HistoryTag> list = dao.queryByFieldsOrdered(new String[]{"type"}, new String[]{type + ""}, "id", false);
                    if (Logger.enabled) {
                        Logger.debug("DB", "SearchHistory size== " + list.size());
                    }
                    ZhiyuanApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            HistoryEvent build = HistoryEvent.build(list);
                            build.setEventKey(s);
                            EventBus.getDefault().post(build);
                        }
                    });
                } catch (Exception ex) {
                    if (Logger.enabled) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Replaces the shared singleton rather than resetting this object.
     */
    public void reset() {
        GetHotMajorModelHolder.reset();
    }

    static class GetHotMajorModelHolder {
        public static GetHotMajorModel instance = new GetHotMajorModel();

        private GetHotMajorModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                // Pending requests are cancelled and the data cleared before the replacement is
                // created.
                instance.cancel();
                instance.clear();

                instance = new GetHotMajorModel();
            }
        }
    }
}
