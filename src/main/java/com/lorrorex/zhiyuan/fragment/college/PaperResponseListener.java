/*
 * When a request about a paper gets a non-null response, raises that paper's local view count by
 * one and queues a list redraw. The new count then shows without reloading the data.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.Paper;

class PaperResponseListener implements Response.Listener<ContractBase> {
    final CollegeRelativeInfoSubFragment fragment;
    final Paper paper;
    PaperResponseListener(CollegeRelativeInfoSubFragment fragment,Paper paper){
        this.fragment = fragment;
        this.paper = paper;
    }
    @Override
    public void onResponse(ContractBase response) {
        // A null response changes neither the count nor the list.
        if (response != null) {
            paper.paper_views++;
            // The redraw is queued on the application handler instead of running inline in this
            // callback.
            ZhiyuanApplication.getHandler().post(new PaperRefreshRunnable(this));
        }
    }
}
