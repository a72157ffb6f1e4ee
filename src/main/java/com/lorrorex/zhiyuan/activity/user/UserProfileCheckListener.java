/*
 * Handles the reply to the profile check request and then finishes the screen, unless it was
 * already finishing. On success with has_question equal to 0, it opens a consult web page chosen
 * by the user's subject. On a failed or null reply, it shows a no-internet toast.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

class UserProfileCheckListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        handleCheckResult((ContractBase) response);
    }

    final UserProfileClassInfoActivity activity;

    UserProfileCheckListener(UserProfileClassInfoActivity activity) {
        this.activity = activity;
    }

    public void handleCheckResult(ContractBase result) {
        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (result != null) {
            if (result.isSeccuss()) {
                // A nonzero has_question opens no page; the screen just finishes below.
                if (result.getHas_question() == 0) {

                    StringBuffer sbConsult = new StringBuffer();
                    // Subject 1 picks the arts URL, 2 the science URL, and any other value falls
                    // back to arts.
                    if (SignInUser.getInstance().getUserSubject() == 1) {
                        sbConsult.append(ServerConfig.artsConsultUrl);
                    } else if (SignInUser.getInstance().getUserSubject() == 2) {
                        sbConsult.append(ServerConfig.scienceConsultUrl);
                    } else {//默认为文科
                        sbConsult.append(ServerConfig.artsConsultUrl);
                    }


                    // The session id is appended as the sid query parameter, giving
                    // artsConsultUrl?sid= followed by the session.
                    sbConsult.append("?sid=").append(SignInUser.getInstance().getSessionId());
                    AppNavigator.openCustomWebView(activity, "", sbConsult.toString(), true, false);

                }
            } else {
                activity.showToast(R.string.no_internet_available, ToastType.ERROR);
            }
        } else {
            activity.showToast(R.string.no_internet_available, ToastType.ERROR);
        }
        activity.finish();
    }
}
