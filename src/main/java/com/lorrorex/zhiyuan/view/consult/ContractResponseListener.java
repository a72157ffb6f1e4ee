/*
 * Delivers the parsed server-time response from requestContract to the owning ConsultItemView:
 * onResponse forwards it to handleContract, which calls onContractReceived.
 */
package com.lorrorex.zhiyuan.view.consult;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

class ContractResponseListener implements Response.Listener<ContractBase> {
    final ConsultItemView consultView;

    ContractResponseListener(ConsultItemView consultItemView) {
        consultView = consultItemView;
    }

    public void handleContract(ContractBase contractBase) {
        consultView.onContractReceived(contractBase);
    }

    @Override
    public void onResponse(ContractBase contractBase) {
        handleContract(contractBase);
    }
}
