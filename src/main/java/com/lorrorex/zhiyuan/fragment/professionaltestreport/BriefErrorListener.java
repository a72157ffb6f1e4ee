/*
 * Volley error callback that only logs the failure; the fragment it holds is left untouched.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BriefErrorListener implements Response.ErrorListener {
	final RecommendedCollegeFragment fragment;

	BriefErrorListener(RecommendedCollegeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A null message is appended as the text null.
		Log.e("loadDataErrorListener", "onErrorResponse: error"
				+ error.getMessage());
	}
}
