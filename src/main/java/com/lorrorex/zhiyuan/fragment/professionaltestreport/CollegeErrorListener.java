/*
 * Volley error callback that logs the failure under the same tag and text as BriefErrorListener
 * and leaves the fragment alone.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CollegeErrorListener implements Response.ErrorListener {
	final RecommendedCollegeFragment fragment;

	CollegeErrorListener(RecommendedCollegeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("loadDataErrorListener", "onErrorResponse: error"
				+ error.getMessage());
	}
}
