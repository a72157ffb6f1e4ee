/*
 * Reports a failed feedback request by showing an error toast on the feedback activity. The text
 * comes from ErrorMessageResolver, which works from the Volley error. The activity is reached
 * through the click listener that created this one.
 */
package com.lorrorex.zhiyuan.activity.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class FeedBackErrorListener implements Response.ErrorListener {
    final FeedBackClickListener owner;
    FeedBackErrorListener(FeedBackClickListener owner) { this.owner = owner;}

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.activity.showToastText(ErrorMessageResolver.getErrorMessage(error, owner.activity), ToastType.ERROR);
    }
}
