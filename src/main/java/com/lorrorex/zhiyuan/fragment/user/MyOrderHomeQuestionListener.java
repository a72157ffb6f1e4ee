/*
 * Handles the server reply to the question check on the order home page. When the call succeeds
 * and reports no question, it builds a consult URL for the signed-in user and opens it in a web
 * view. A null or failed reply shows a no-network toast. onResponse only forwards to
 * handleQuestionResponse.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

// 处理服务器响应
class MyOrderHomeQuestionListener implements Response.Listener<ContractBase> {

    final MyOrderHomeFragment fragment;

    MyOrderHomeQuestionListener(MyOrderHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ContractBase response) {
        handleQuestionResponse(response);
    }

    public void handleQuestionResponse(ContractBase response) {
        // Skips all work if the page was torn down before the reply came.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        if (response != null) {
            if (response.isSeccuss()) {
                // A successful reply with a nonzero has_question value does nothing here.
                if (response.getHas_question() == 0) {
                    StringBuffer sb = new StringBuffer();
                    //按用户科目选择地址
                    if (SignInUser.getInstance().getUserSubject() == 1) {
                        sb.append(ServerConfig.artsConsultUrl);
                    } else if (SignInUser.getInstance().getUserSubject() == 2) {
                        sb.append(ServerConfig.scienceConsultUrl);
                    } else {
                        sb.append(ServerConfig.artsConsultUrl);
                    }
                    // The session id is added as the sid query parameter, giving the chosen URL
                    // followed by ?sid= and the id.
                    sb.append("?sid=");
                    sb.append(SignInUser.getInstance().getSessionId());
                    AppNavigator.openCustomWebView(fragment.getActivity(), "", sb.toString(), true, false);
                }
            } else {
                fragment.showMessage(R.string.no_internet_available, ToastType.ERROR);
            }
        } else {
            fragment.showMessage(R.string.no_internet_available, ToastType.ERROR);
        }
    }
}
