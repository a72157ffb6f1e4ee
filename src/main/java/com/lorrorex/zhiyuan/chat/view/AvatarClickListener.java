/*
 * Click handler for a chat avatar: it calls onEvent with "AvatarChatting" and then opens the fans
 * detail dialog for the profile captured when the listener was built.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;
import com.lorrorex.zhiyuan.util.DialogHelper;

final class AvatarClickListener implements View.OnClickListener {

    final NewMessageView outerView;
    final ChatUserProfileInfo profileInfo;

    AvatarClickListener(NewMessageView outerView, ChatUserProfileInfo profileInfo) {
        this.outerView = outerView;
        this.profileInfo = profileInfo;

    }

    @Override
    public void onClick(View v) {
        ZhiyuanApplication.d().onEvent("AvatarChatting");
        // isPrivateChat is read from the row at click time, so it follows the row's latest bind,
        // while the profile stays the one given to the constructor.
        DialogHelper.showFansDetailDialog(outerView.getContext(), profileInfo.toUserProfile(), outerView.isPrivateChat,true);
    }
}
