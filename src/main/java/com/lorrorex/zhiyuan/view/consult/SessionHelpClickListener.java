/*
 * Opens the consult help page in an in-app web view when the status area is tapped, picking the
 * URL by the signed-in user's subject.
 */
package com.lorrorex.zhiyuan.view.consult;

import android.view.View;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.prefs.ServerConfig;

class SessionHelpClickListener implements View.OnClickListener {
    final ConsultItemView consultView;

    SessionHelpClickListener(ConsultItemView instance) {
        consultView = instance;
    }

    @Override
    public void onClick(View v) {
        StringBuffer url = new StringBuffer();
        // Subject 2 selects scienceConsultUrl; 1 and every other value use artsConsultUrl. The
        // session id is appended as the sid query parameter.
        if (SignInUser.getInstance().getUserSubject() == 1) {
            url.append(ServerConfig.artsConsultUrl);
        } else if (SignInUser.getInstance().getUserSubject() == 2) {
            url.append(ServerConfig.scienceConsultUrl);
        } else {
            url.append(ServerConfig.artsConsultUrl);
        }
        url.append("?sid=").append(SignInUser.getInstance().getSessionId());
        AppNavigator.openCustomWebView(consultView.getContext(), "", url.toString(), true, false);
    }
}
