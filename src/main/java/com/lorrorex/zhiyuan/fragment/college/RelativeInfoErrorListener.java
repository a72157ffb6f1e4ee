/*
 * Network error callback for the relative-info sub-fragment. It only prints the stack trace of a
 * non-null error and leaves the fragment's screen unchanged.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RelativeInfoErrorListener implements Response.ErrorListener{
    final CollegeRelativeInfoSubFragment fragment;
    RelativeInfoErrorListener(CollegeRelativeInfoSubFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null) {
            error.printStackTrace();
        }
    }
}
