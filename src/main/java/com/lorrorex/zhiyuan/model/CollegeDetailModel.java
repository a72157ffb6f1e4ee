/*
 * Loads a college's detail record through the base class and separately fetches its comments,
 * admission lines and admitted-major summary over Volley, with Gson parsing. Each side request is
 * identified by a key built from its parameters. While a request is in flight its key sits in
 * loadingStates, so a repeat call with the same key returns at once; the matching complete or
 * error handler removes it. Results reach listeners as EventBus events, and comments are also
 * stored on the detail object when getCollege finds one. The single instance comes from
 * CollegeDetailModelHolder.
 */
package com.lorrorex.zhiyuan.model;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.LoadCollegeCommentsCompletedEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeCommentsErrorEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeLinesCompleteEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeLinesErrorEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeMajorSummaryCompleteEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeMajorSummaryErrorEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.CollegeDetailData;
import com.lorrorex.zhiyuan.model.contact.CollegeLines;
import com.lorrorex.zhiyuan.model.contact.CollegeMajorSummaryData;
import com.lorrorex.zhiyuan.model.contact.Comment;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollegeDetailModel extends DetailBaseModel<CollegeDetailData> {

    /**
     * Keys of side requests now in flight. The same key methods build the keys for the check, the
     * add and the remove, so these three steps stay in step.
     */
    private List<String> loadingStates;

    CollegeDetailModel() {
        loadingStates = new ArrayList<String>();
    }

    public static CollegeDetailModel getInstance() {
        return CollegeDetailModelHolder.instance;
    }

    /**
     * The detail URL carries the session id only when one is present; with a null or empty session
     * id, the plain URL is formatted with the id alone.
     */
    protected String getAPIUrl(String id) {
        if (!TextUtils.isEmpty(SignInUser.getInstance().getSessionId())) {
            return String.format(UrlConstants.collegeDetailWithSidUrl, id, SignInUser.getInstance().getSessionId());
        }
        return String.format(UrlConstants.collegeDetailUrl, id);
    }

    /**
     * The int id becomes the string key used by the base class's getData, so 42 becomes "42".
     */
    public CollegeDetailData getCollege(int collegeID) {
        return getData(String.valueOf(collegeID));
    }

    protected String getCollegeCommentsAPIUrl(int collegeID) {
        // Unlike the detail URL, the comments URL always fills the session id slot, whatever its
        // value.
        return String.format(UrlConstants.collegeCommentsUrl, collegeID, SignInUser.getInstance().getSessionId());
    }

    public String getCollegeCommentsKey(int collegeID) {
        return "college_comments_key_" + collegeID;
    }

    // 院校线
    protected String getCollegeLinesAPIUrl(int collegeID, int subject_category) {
        // Combines the college and subject category with the signed-in user's province, passed
        // through StringUtil.encodeProvince, and the user's score. So the same in-flight key can
        // map to different URLs after the user's province or score changes.
        return String.format(UrlConstants.collegeLineUrl, collegeID,
                StringUtil.encodeProvince(SignInUser.getInstance().getUserProvince()), subject_category,
                SignInUser.getInstance().getUserScore());
    }

    public String getCollegeLinesKey(int collegeID, int subject_category) {
        // For example, college 12 with subject category 1 gives "college_lines_key_12_1".
        return "college_lines_key_" + collegeID + "_" + subject_category;
    }

    public String getCollegeMajorSummary(int collegeID, String profType, int subject, String item_code) {
        // Builds the in-flight key, not a URL: college 10, type "a", subject 1 and code "b" give
        // "college_majors_summary_key_10_a_1_b". Its parameter order puts type before subject, the
        // reverse of getCollegeMajorSummaryAPIUrl, so arguments must be passed by role, not by
        // position.
        return "college_majors_summary_key_" + collegeID + "_" + profType + "_" + subject + "_" + item_code;
    }

    protected String getCollegeMajorSummaryAPIUrl(int collegeID, int subject, String profType, String item_code) {
        return String.format(UrlConstants.collegeMajorSummaryUrl, collegeID, profType, subject, item_code);
    }

    //获取院校详情
    @Override
    protected GsonRequest<CollegeDetailData> getDataRequest(String key, Response.Listener<CollegeDetailData> listener,
            Response.ErrorListener errorListener) {
        // The key passed in by the base class is the college id string, which getAPIUrl places
        // into the detail URL.
        return new GsonRequest<CollegeDetailData>(Request.Method.GET, getAPIUrl(key), CollegeDetailData.class, null, listener,
                errorListener);
    }

    public void loadCollegeComments(final int cid) {
        // A pending request for the same college stops a second one from being queued; the caller
        // then waits for the event from the first.
        if ((loadingStates != null) && loadingStates.contains(getCollegeCommentsKey(cid))) {
            return;
        }
        // 获取录取民情数据
        Response.Listener<Comment> listener = new Response.Listener<Comment>() {

            @Override
            public void onResponse(Comment response) {
                // A null parsed body takes the error path, with no VolleyError attached.
                if (response != null) {
                    onLoadCollegeCommentsComplete(cid, response);
                } else {
                    onLoadCollegeCommentsError(cid, null);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onLoadCollegeCommentsError(cid, error);

            }
        };
        GsonRequest<Comment> request = new GsonRequest<Comment>(Request.Method.GET,
                getCollegeCommentsAPIUrl(cid), Comment.class, null, listener, errorListener);
        RequestManager.add(request, CollegeDetailModel.this);
        // The key is recorded only after the request is queued, and it stays until one of the
        // handlers removes it.
        if (loadingStates != null) {
            loadingStates.add(getCollegeCommentsKey(cid));
        }
    }

    public void loadCollegeLines(final int cid, final int subject) {
        // Lines are de-duplicated per college and subject category, so both categories of one
        // college can load at the same time.
        if ((loadingStates != null)
                && loadingStates.contains(getCollegeLinesKey(cid, subject))) {
            return;
        }
        Response.Listener<CollegeLines> listener = new Response.Listener<CollegeLines>() {

            @Override
            public void onResponse(CollegeLines response) {
                // As with comments, a null body becomes an error, with a null VolleyError.
                if (response != null) {
                    onLoadCollegeLinesComplete(cid, subject, response);
                } else {
                    onLoadCollegeLinesError(cid, subject, null);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onLoadCollegeLinesError(cid, subject, error);

            }
        };
        GsonRequest<CollegeLines> request = new GsonRequest<CollegeLines>(Request.Method.GET,
                getCollegeLinesAPIUrl(cid, subject), CollegeLines.class, null,
                listener, errorListener);
        RequestManager.add(request, CollegeDetailModel.this);
        if (loadingStates != null) {
            loadingStates.add(getCollegeLinesKey(cid, subject));
        }
    }

    //获取录取专业概览
    public void loadCollegeMajorSummary(final int cid, final String sid, final int subject, final String province) {
        // Here sid fills the major-type role and province fills the item-code role. The key is
        // built as (cid, sid, subject, province) and the URL as (cid, subject, sid, province),
        // which put the same values into the roles each method names.
        if ((loadingStates != null)
                && loadingStates.contains(getCollegeMajorSummary(cid, sid, subject, province))) {
            return;
        }
        // 录取专业概览数据
        Response.Listener<CollegeMajorSummaryData> listener = new Response.Listener<CollegeMajorSummaryData>() {
            @Override
            public void onResponse(CollegeMajorSummaryData response) {
                if (response != null) {
                    // The handlers take (cid, subject, sid, province) and rebuild the key in the
                    // same role order, so the key they remove matches the one that was added.
                    onLoadCollegeMajorSummaryComplete(cid, subject, sid, province, response);
                } else {
                    onLoadCollegeMajorSummaryError(cid, subject, sid, province, null);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onLoadCollegeMajorSummaryError(cid, subject, sid, province, error);

            }
        };
        GsonRequest<CollegeMajorSummaryData> request = new GsonRequest<CollegeMajorSummaryData>(Request.Method.GET,
                getCollegeMajorSummaryAPIUrl(cid, subject, sid, province),
                CollegeMajorSummaryData.class, null, listener, errorListener);
        RequestManager.add(request, CollegeDetailModel.this);
        if (loadingStates != null) {
            loadingStates.add(getCollegeMajorSummary(cid, sid, subject, province));
        }
    }

    protected void onLoadCollegeCommentsComplete(int collegeID, Comment commentDatas) {
        if (loadingStates != null) {
            // The key is removed before the event is posted, so a listener reacting to the event
            // can start a fresh load for the same college.
            loadingStates.remove(getCollegeCommentsKey(collegeID));
        }
        // Comments are stored only when getCollege returns a detail object for this college;
        // otherwise they travel only in the event.
        CollegeDetailData data = getCollege(collegeID);
        if (data != null) {
            data.collegecomment = commentDatas;
        }
        EventBus.getDefault().post(LoadCollegeCommentsCompletedEvent.build(collegeID, commentDatas));
    }

    protected void onLoadCollegeCommentsError(int collegeID, VolleyError error) {
        if (loadingStates != null) {
            loadingStates.remove(getCollegeCommentsKey(collegeID));
        }
        // The error event carries only the college id; the VolleyError, which may be null, is not
        // passed on.
        EventBus.getDefault().post(LoadCollegeCommentsErrorEvent.build(collegeID));
    }

    protected void onLoadCollegeLinesComplete(int collegeID, int subject_category, CollegeLines lineData) {
        if (loadingStates != null) {
            loadingStates.remove(getCollegeLinesKey(collegeID, subject_category));
        }
        CollegeDetailData data = getCollege(collegeID);
        if (data != null) {
            if (subject_category == 1) {
            } else if (subject_category == 2) {

            }
        }
        // The line data reaches listeners through this event, tagged with the college and subject
        // category.
        EventBus.getDefault().post(
                LoadCollegeLinesCompleteEvent.build(collegeID, subject_category, lineData));
    }

    protected void onLoadCollegeLinesError(int collegeID, int subject_category, VolleyError error) {
        if (loadingStates != null) {
            loadingStates.remove(getCollegeLinesKey(collegeID, subject_category));
        }
        EventBus.getDefault().post(LoadCollegeLinesErrorEvent.build(collegeID, subject_category));
    }


    protected void onLoadCollegeMajorSummaryComplete(int collegeID, int subject, String profType, String itemCode, CollegeMajorSummaryData data) {
        if (loadingStates != null) {
            loadingStates.remove(getCollegeMajorSummary(collegeID, profType, subject, itemCode));
        }
        // The event carries the college, the subject and the data; the major type and item code
        // used for the request are not included.
        EventBus.getDefault().post(LoadCollegeMajorSummaryCompleteEvent.build(collegeID, subject, data));
    }

    protected void onLoadCollegeMajorSummaryError(int collegeID, int subject, String profType, String itemCode, VolleyError error) {
        if (loadingStates != null) {
            loadingStates.remove(getCollegeMajorSummary(collegeID, profType, subject, itemCode));
        }
        // Like the success path, the key is cleared before the error event is posted.
        EventBus.getDefault().post(LoadCollegeMajorSummaryErrorEvent.build(collegeID, subject));
    }

    /**
     * Replaces the shared instance through the holder, which cancels and clears this object; later
     * callers must fetch the new one through getInstance.
     */
    public void reset() {
        CollegeDetailModelHolder.reset();
    }

}
