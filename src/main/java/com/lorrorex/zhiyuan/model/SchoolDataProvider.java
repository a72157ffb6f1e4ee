/*
 * Supplies lists of provinces, cities and districts from the bundled area.json asset, plus school
 * lists fetched from the server. The asset is parsed once into a JSONObject whose top-level keys
 * are the province key, province names and city names, each mapping to an array of child names.
 * Area lookups are synchronous, cache each non-empty list, and return null when nothing is found.
 * School lookups are asynchronous: the result, whether from cache or network, is always posted on
 * EventBus keyed by the concatenated province, city and district.
 */
package com.lorrorex.zhiyuan.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.LoadSchoolEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.contact.SchoolData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.file.FileUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolDataProvider {

    /**
     * Top-level key in area.json whose array lists the provinces.
     */
    private static final String PROVINCE_KEY = "province";
    /**
     * Created lazily and keyed by province or city name. Only non-empty lists are ever stored.
     */
    private HashMap<String, List<String>> cachedCities;
    private HashMap<String, List<String>> cachedDistricts;

    /**
     * Keyed by province+city+district with no separator. For example, "A", "B", "C" gives the key
     * "ABC".
     */
    private HashMap<String, List<String>> cachedSchools;

    private List<String> provinces;

    /**
     * Null until the first successful parse, and stays null after a failed read or parse.
     */
    private JSONObject areaJSONObject;

    SchoolDataProvider() {
        super();
    }

    public static SchoolDataProvider getInstance() {
        return SchoolDataProvider$SchoolDataProviderHolder.instance;
    }

    /**
     * Because a failure leaves the field null, the next lookup tries to read and parse the asset
     * again.
     */
    private void initJSONObject(Context context) {
        if (areaJSONObject == null) {
            try {
                String data = FileUtil.readAsset(context, "area.json");
                areaJSONObject = new JSONObject(data);
            } catch (Exception e) {
                areaJSONObject = null;
            }
        }
    }

    public static void reset() {
        SchoolDataProvider$SchoolDataProviderHolder.reset();
    }

    public List<String> loadCities(Context context, String province) {

        // A missing or empty cached list counts as a miss, so the JSON is looked up again.
        if (cachedCities == null || cachedCities.get(province) == null || cachedCities.get(province).size() == 0) {
            try {
                initJSONObject(context);
                if (areaJSONObject != null) {
                    JSONArray array = areaJSONObject.optJSONArray(province);
                    // A missing or empty array falls through to return null, and nothing is
                    // cached.
                    if (array != null && array.length() > 0) {
                        int len = array.length();
                        List<String> result = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            result.add(array.optString(i));
                        }
                        if (cachedCities == null) {
                            cachedCities = new HashMap<>();
                        }
                        cachedCities.put(province, result);
                        return result;
                    }
                }
            } catch (Exception e) {
                // do nothing.
            }
            // Null covers a missing province, an empty array and any exception.
            return null;
        }
        return cachedCities.get(province);
    }

    public List<String> loadDistricts(Context context, String city) {
        // Uses the same JSON object as loadCities, so city names are looked up as top-level keys
        // just like province names.
        if (cachedDistricts == null || cachedDistricts.get(city) == null || cachedDistricts.get(city).size() == 0) {
            try {
                initJSONObject(context);
                if (areaJSONObject != null) {
                    JSONArray array = areaJSONObject.optJSONArray(city);
                    if (array != null && array.length() > 0) {
                        int len = array.length();
                        List<String> result = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            result.add(array.optString(i));
                        }
                        if (cachedDistricts == null) {
                            cachedDistricts = new HashMap<>();
                        }
                        cachedDistricts.put(city, result);
                        return result;
                    }
                }
            } catch (Exception e) {
                // do nothing.
            }
            return null;
        }
        return cachedDistricts.get(city);
    }

    public List<String> loadProvinces(Context context) {

        // An empty array leaves provinces null, so the next call tries again.
        if (provinces == null || provinces.size() == 0) {
            try {
                initJSONObject(context);
                if (areaJSONObject != null) {
                    JSONArray array = areaJSONObject.optJSONArray(PROVINCE_KEY);
                    if (array != null && array.length() > 0) {
                        int len = array.length();
                        // The field is assigned before it is filled, and the same list object is
                        // returned to every caller, not a copy.
                        provinces = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            provinces.add(array.optString(i));
                        }
                    }
                }
            } catch (Exception e) {
                // do nothing.
            }

        }
        return provinces;
    }

    public void loadSchools(String province, String city, String district) {
        // This is also the key carried by the resulting events, so subscribers can match a result
        // to their request.
        final String cacheKey = province + city + district;
        // On a cache hit the event is posted right away, on the calling thread, with no network
        // call.
        if (cachedSchools == null || cachedSchools.get(cacheKey) == null || cachedSchools.get(cacheKey).size() == 0) {
            try {
                // Each part is encoded as UTF-8 before it is placed into schoolsUrl.
                String url = String.format(UrlConstants.schoolsUrl, URLEncoder.encode(province, "UTF-8"),
                        URLEncoder.encode(city, "UTF-8"), URLEncoder.encode(district, "UTF-8"));

                GsonRequest<SchoolData> dataRequest =
                        new GsonRequest<>(Request.Method.GET, url, SchoolData.class, null,
                                new Response.Listener<SchoolData>() {
                                    @Override
                                    public void onResponse(SchoolData response) {
                                        onLoadDataCompleted(response, cacheKey);
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                onLoadDataError(cacheKey, error);
                            }
                        });
                RequestManager.addRequest(dataRequest, this);
            } catch (UnsupportedEncodingException e) {
                if (ServerConfig.currentFlag) {
                    e.printStackTrace();
                }
            }
        } else {
            onLoadDataFromCacheCompleted(cacheKey, cachedSchools.get(cacheKey));
        }
    }

    protected void onLoadDataCompleted(SchoolData response, String cacheKey) {

        // Only a non-empty school list is cached. The event below is posted anyway, with a null
        // list when the response itself is null.
        if (response != null && response.getSchools() != null && response.getSchools().size() > 0) {
            if (cachedSchools == null) {
                cachedSchools = new HashMap<>();
            }
            cachedSchools.put(cacheKey, response.getSchools());
        }
        EventBus.getDefault().post(LoadSchoolEvent.build(cacheKey, response == null ? null : response.getSchools()));

    }

    protected void onLoadDataError(String cacheKey, Exception exception) {
        // Errors are always reported as a Refresh-type load error keyed by the same cacheKey.
        EventBus.getDefault().post(LoadDataErrorEvent.build(cacheKey, LoadDataType.Refresh, exception));
    }

    protected void onLoadDataFromCacheCompleted(String cacheKey, List<String> datas) {
        EventBus.getDefault().post(LoadSchoolEvent.build(cacheKey, datas));
    }


}
