/*
 * Volley success callback for contract requests: onResponse hands the parsed ContractBase to
 * handleResponse, which logs it (or "null") and, when a body is present, passes its status and
 * error_info to CommonResponseHandler.handleStatus with the stored context.
 */
package com.lorrorex.zhiyuan.response;

import android.content.Context;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.util.Logger;

final class ContractResponseListener implements Response.Listener<ContractBase> {
	
	final Context context;
	
	ContractResponseListener(Context context) {
		this.context = context;
	}

	public void handleResponse(ContractBase contractBase) {
		Logger.d("Request", (contractBase != null ? contractBase.toString() : "null"));
		if (contractBase != null) {
			if (CommonResponseHandler.handleStatus(context, contractBase.status, contractBase.error_info)) {
				return;
			}
		}
	}

	@Override
	public void onResponse(ContractBase response) {
		handleResponse(response);
	}
	
}
