/*
 * Receives the server-time response from requestContract, casts it to ContractBase and hands it to
 * the adapter's onContractLoaded.
 */
package com.lorrorex.zhiyuan.adapter.coupon;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

class ContractListener implements Response.Listener {

    final CouponListAdapter adapter;

    ContractListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onContractReceived(ContractBase contractBase) {
        adapter.onContractLoaded(contractBase);
    }

    @Override
    public void onResponse(Object response) {
        ContractBase contractBase = (ContractBase) response;
        onContractReceived(contractBase);
    }
}
