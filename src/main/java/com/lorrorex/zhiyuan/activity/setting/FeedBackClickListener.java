/*
 * Validates the feedback form and, if every check passes, posts it to the server. The checks run
 * in order and stop at the first failure, each showing a dialog: empty suggestion, empty contact,
 * contact shorter or longer than 11 characters, then a failed mobile-number check. On success, a
 * POST with suggest and contact parameters goes to the feedback URL carrying the user's session
 * id. Replies are routed to FeedBackResponseListener and FeedBackErrorListener.
 */
package com.lorrorex.zhiyuan.activity.setting;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class FeedBackClickListener implements View.OnClickListener {
    final FeedBackActivity activity;
    FeedBackClickListener(FeedBackActivity activity) { this.activity = activity;}

    @Override
    public void onClick(View v) {
        // Both fields are trimmed before checking, so surrounding spaces neither count toward the
        // length nor reach the server.
        String contact = activity.contactEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
            DialogHelper.showOptionalTextDialog(activity, "", "亲,请留下您的意见", null, true);
        } else if (TextUtils.isEmpty(contact)) {
            DialogHelper.showOptionalTextDialog(activity, "", "亲,请留下您联系方式", null, true);
        }else if (contact.length()<11){
            DialogHelper.showOptionalTextDialog(activity, "", "亲,手机号位数不足", null, true);
        }else if (contact.length()>11){
            DialogHelper.showOptionalTextDialog(activity, "", "手机号码位数超11位！", null, true);
        }else if (!StringUtil.isMobileNumber(contact)) {

            DialogHelper.showOptionalTextDialog(activity, "", "非法手机号！！", null, true);

        } else {
            // suggestionFeedbackUrl is a format pattern whose placeholder receives the current
            // session id.
            String feedBackUrl = String.format(UrlConstants.suggestionFeedbackUrl, SignInUser.getInstance().getSessionId());
            Map<String, String> params = new HashMap<String, String>();
            params.put("suggest", activity.contentEdit.getText().toString().trim());

            params.put("contact", activity.contactEdit.getText().toString().trim());

            GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(Request.Method.POST, feedBackUrl, ContractBase.class, params, new FeedBackResponseListener(this), new FeedBackErrorListener(this));
            RequestManager.addRequest(request, this);
        }
    }
}
