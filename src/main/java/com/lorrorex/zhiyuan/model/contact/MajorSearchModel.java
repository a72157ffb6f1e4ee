/*
 * Single shared model that fetches major search results as MajorSearchData with a Gson GET request
 * to majorSearchUrl filled with a token. The instance lives in a holder class and is created when
 * the holder is first loaded. reset cancels and clears the current instance and then swaps in a
 * fresh one.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

public class MajorSearchModel extends DetailBaseModel<MajorSearchData>
{
    static class MajorSearchModelHolder
    {
        /**
         * Not final because reset replaces it; code still holding an old reference keeps the
         * cancelled instance.
         */
        public static MajorSearchModel instance = new MajorSearchModel();

        private MajorSearchModelHolder()
        {
        }

        public static void reset()
        {
            if (instance != null)
            {
                instance.cancel();
                instance.clear();
                instance = new MajorSearchModel();
            }
        }
    }

    MajorSearchModel()
    {
        super();
    }

    public static MajorSearchModel getInstance()
    {
        return MajorSearchModelHolder.instance;
    }

    /**
     * The token is formatted into majorSearchUrl.
     */
    protected String getAPIUrl(String token)
    {
        return String.format(UrlConstants.majorSearchUrl, token);
    }

    @Override
    protected GsonRequest<MajorSearchData> getDataRequest(String token, Response.Listener<MajorSearchData> listener,
                                                              Response.ErrorListener errorListener)
    {
        return new GsonRequest<MajorSearchData>(Request.Method.GET, getAPIUrl(token), MajorSearchData.class,
                                                    null, listener, errorListener);
    }

    public void reset()
    {
        // After this call, getInstance returns a new model.
        MajorSearchModelHolder.reset();
    }

}
