/*
 * Error callback for the server-time request made by ConsultItemView.requestContract;
 * onErrorResponse takes no action, so a failure shows no message.
 */
package com.lorrorex.zhiyuan.view.consult;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ContractErrorListener implements Response.ErrorListener {
    final ConsultItemView consultView;

    ContractErrorListener(ConsultItemView theConsultView) {
        this.consultView = theConsultView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
