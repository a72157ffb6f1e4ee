/*
 * Applies a third-party sign-in profile. A successful profile with a session id is stored in
 * SignInUser; without a name, the fragment's handleSignInResult continues with the session id,
 * user name and account. Otherwise the runnable fills in source and screen name, posts a
 * SignInEvent, opens registration when no mobile number is stored, and closes the screen.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

import org.apache.http.util.TextUtils;

class ProfileUpdateRunnable implements Runnable {
    final ProfileResponseListener owner;
    final UserProfile profile;

    ProfileUpdateRunnable(ProfileResponseListener owner, UserProfile profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public void run() {
        // A null profile, a failed status or an empty session_id all lead to showLoginFailed.
        if (profile != null && profile.isSeccuss() && !TextUtils.isEmpty(profile.session_id)) {
            SignInUser.getInstance().setUserProfile(profile);
            if (TextUtils.isEmpty(profile.name)) {
                owner.owner.fragment.handleSignInResult(profile.session_id, owner.owner.fragment.userName, owner.account);
            } else {
                profile.account_src = owner.owner.fragment.accountSource;
                profile.screen_name = owner.owner.fragment.userName;
                EventBus.getDefault().post(new SignInEvent());
                String userMobile = SignInUser.getInstance().getUserMobile();
                Logger.d("xuewen", "BindPhoneFragement userMobile--->" + userMobile + ",data-->" + profile);
                // Mobile is read after the profile is stored, so an empty number sends the user to
                // register before the activity finishes.
                if (TextUtils.isEmpty(userMobile)) {
                    owner.owner.fragment.goToRegister();
                }
                if (owner.owner.fragment.getHostActivity() != null) {
                    owner.owner.fragment.getHostActivity().finish();
                }
                LoadingDialog.getInstance(owner.owner.fragment.getHostActivity()).dismiss();
            }
        } else {
            owner.owner.fragment.showLoginFailed();
        }
    }
}
