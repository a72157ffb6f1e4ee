/*
 * Error callback for a Volley request, keeping a reference to the PostPraiseTask that created the
 * request.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ContractErrorListener implements Response.ErrorListener {
    final PostPraiseTask host;
    ContractErrorListener(PostPraiseTask h){
        host=h;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
