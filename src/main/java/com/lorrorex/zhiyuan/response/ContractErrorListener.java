/*
 * Volley error callback for contract requests: a non-null error has its message logged under the
 * "Request" tag and its stack trace printed, while a null error is ignored.
 */
package com.lorrorex.zhiyuan.response;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.util.Logger;

final class ContractErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		if (error != null) {
			Logger.d("Request", "error:" + (error != null ? error.getMessage() : "null"));
			if (error != null) {
				error.printStackTrace();
			}
		}
	}

}
