/*
 * Volley success listener for ContractBase responses, built with a reference to the chat room
 * fragment; onResponse hands each parsed result straight to handleContract.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

class ContractResponseListener implements Response.Listener<ContractBase> {
		final ChatroomFragment fragment;

		ContractResponseListener(ChatroomFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * 处理返回结果
		 * @param contractBase
		 */
		public void handleContract(ContractBase contractBase){
			
		}
		
		@Override
		public void onResponse(ContractBase contractBase) {
			handleContract(contractBase);
		}
	}
