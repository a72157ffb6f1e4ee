/*
 * Turns any failed network request for the evaluation into onPublishError(-1) and drops the
 * details carried by the VolleyError.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*default*/ class EvaluateErrorListener implements Response.ErrorListener {

    final TeacherEvaluateFragment fragment;

    EvaluateErrorListener(final TeacherEvaluateFragment frag) {
        fragment = frag;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        fragment.onPublishError(-1);
    }

}
