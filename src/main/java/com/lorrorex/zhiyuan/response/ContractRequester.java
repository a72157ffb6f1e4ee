/*
 * Queues a Gson request that parses the reply at the given URL into ContractBase, sending the
 * parsed body to ContractResponseListener and failures to ContractErrorListener.
 */
package com.lorrorex.zhiyuan.response;

import android.content.Context;

import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;

@SuppressWarnings("deprecation")
public class ContractRequester {

	public static void requestData(String url, Context context) {
		RequestManager.addRequest(new GsonRequest<ContractBase>(url,
				ContractBase.class, new ContractResponseListener(context),
				new ContractErrorListener()), ContractRequester.class);
	}
	
}
