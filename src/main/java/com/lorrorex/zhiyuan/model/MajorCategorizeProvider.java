/*
 * Loads lists of majors for one, two or three category levels and caches each non-empty list in
 * memory under a key built from all three levels. Completion is reported only through EventBus
 * success or failure events that carry the levels, and subscribers then read the list back with
 * getMajors. A cache hit posts the success event at once without a network request. One shared
 * instance holds the cache; reset cancels its requests, clears it and replaces it.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.LoadMajorCategorizeEvent;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.MajorListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

public class MajorCategorizeProvider {

    /**
     * Query fragments appended directly to majorListUrl; the string levels are URL-encoded before
     * they are inserted.
     */
    private static final String MAJOR_LEVEL_ONE = "first_level=%d";
    private static final String MAJOR_LEVEL_TWO = "first_level=%d&second_level=%s";
    private static final String MAJOR_LEVEL_THREE = "first_level=%d&second_level=%s&third_level=%s";

    /**
     * Null levels become the text "null" in the key, e.g. getCachedKey(1, null, null) gives
     * "major_1_null_null", so lookups and stores must pass the same nulls.
     */
    public static final String MAJOR_CACHE_KEY_FORMAT = "major_%d_%s_%s";
    /**
     * Grows without limit; entries stay until clear() or reset.
     */
    protected LinkedHashMap<String, List<Major>> cachedValues = new LinkedHashMap<>(20);

    MajorCategorizeProvider() {
    }

    final String getCachedKey(int firstLevel, String secondLevel, String thirdLevel) {
        return String.format(MAJOR_CACHE_KEY_FORMAT, firstLevel, secondLevel, thirdLevel);
    }

    public static MajorCategorizeProvider getInstance() {
        return MajorHotModelHolder.instance;
    }

    public void reset() {
        MajorHotModelHolder.reset();
    }

    /**
     * Returns null when the key was never stored.
     */
    private List<Major> getMajors(String cachedKey) {
        return cachedValues.get(cachedKey);
    }

    /**
     * Cancels every request tagged with this instance in loadMajor.
     */
    public void cancel() {
        RequestManager.cancel(this);
    }

    public void clear() {
        cachedValues.clear();
    }

    /**
     * An empty second level selects the level-one query even if a third level is given; the third
     * level is used only when both are non-empty.
     */
    protected String getAPIUrl(int firstLevel, String secondLevel, String thirdLevel) {
        if (TextUtils.isEmpty(secondLevel)) {  // 加载二级专业
            return UrlConstants.majorListUrl + String.format(MAJOR_LEVEL_ONE, firstLevel);
        } else if (TextUtils.isEmpty(thirdLevel)) {// 加载三级专业
            return UrlConstants.majorListUrl + String.format(MAJOR_LEVEL_TWO, firstLevel, StringUtil.encode(secondLevel));
        } else {
            return UrlConstants.majorListUrl + String.format(MAJOR_LEVEL_THREE, firstLevel, StringUtil.encode(secondLevel), StringUtil.encode(thirdLevel));
        }
    }

    public List<Major> getMajors(int firstLevel) {
        return getMajors(firstLevel, null);
    }

    public List<Major> getMajors(int firstLevel, String secondLevel) {
        return getMajors(firstLevel, secondLevel, null);
    }

    /**
     * Reads the cache only and never starts a load; it returns null until a loadMajor for the same
     * levels has stored a non-empty list.
     */
    public List<Major> getMajors(int firstLevel, String secondLevel, String thirdLevel) {
        final String cacheKey = getCachedKey(firstLevel, secondLevel, thirdLevel);
        List<Major> values = getMajors(cacheKey);
        return values;
    }

    public void loadMajor(int firstLevel) {
        loadMajor(firstLevel, null);
    }

    public void loadMajor(int firstLevel, String secondLevel) {
        loadMajor(firstLevel, secondLevel, null);
    }

    public void loadMajor(final int firstLevel, final String secondLevel, final String thirdLevel) {

        String cacheKey = getCachedKey(firstLevel, secondLevel, thirdLevel);
        List<Major> cachedValue = getMajors(cacheKey);
        // A cached non-empty list means the success event is posted synchronously, inside this
        // call.
        if (cachedValue != null && cachedValue.size() > 0) {
            // use cachedValue
            onLoadMajorCompleted(firstLevel, secondLevel, thirdLevel);
        } else {
            GsonRequest<MajorListData> request = new GsonRequest<MajorListData>(
                    GsonRequest.Method.GET,
                    getAPIUrl(firstLevel, secondLevel, thirdLevel),
                    MajorListData.class,
                    null,
                    new Response.Listener<MajorListData>() {
                        @Override
                        public void onResponse(MajorListData response) {
                            // A null or empty response is not cached but still posts a success
                            // event, so getMajors then returns null for these levels.
                            if (response != null && response.majors != null && response.majors.size() > 0) {
                                // Rebuilds the same key as cacheKey from the same final arguments.
                                cachedValues.put(getCachedKey(firstLevel, secondLevel, thirdLevel), response.majors);
                            }
                            onLoadMajorCompleted(firstLevel, secondLevel, thirdLevel);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley error posts the failure event for the same levels and
                            // leaves the cache untouched.
                            onLoadDataError(firstLevel, secondLevel, thirdLevel);
                        }
                    }
            );
            RequestManager.add(request, this);
        }
    }

    protected void onLoadMajorCompleted(int firstLevel, String secondLevel, String thirdLevel) {
        EventBus.getDefault().post(LoadMajorCategorizeEvent.buildSuccess(firstLevel, secondLevel, thirdLevel));
    }

    protected void onLoadDataError(int firstLevel, String secondLevel, String thirdLevel) {
        EventBus.getDefault().post(LoadMajorCategorizeEvent.buildFail(firstLevel, secondLevel, thirdLevel));
    }

    /**
     * Holds the shared instance; reset cancels its requests, clears the cache and replaces it.
     */
    private static class MajorHotModelHolder {
        public static MajorCategorizeProvider instance = new MajorCategorizeProvider();

        private MajorHotModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new MajorCategorizeProvider();
            }
        }
    }
}
