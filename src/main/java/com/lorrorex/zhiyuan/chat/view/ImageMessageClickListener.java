/*
 * Click handler shared by picture-row views. A tap on the picture opens the image browser with its
 * URL, and a tap on the status view swaps it for the loading view and calls refreshContent to load
 * the content again.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.text.TextUtils;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.lorrorex.zhiyuan.view.AppNavigator;

final class ImageMessageClickListener implements View.OnClickListener {

    final NewMessageView outerView;

    ImageMessageClickListener(NewMessageView outerView) {
        this.outerView = outerView;

    }

    @Override
    public void onClick(View v) {
        // Both cases need the message, its sender profile and its image; if any of them is null
        // the click does nothing.
        if (outerView.message ==null || outerView.message.userprofile == null || outerView.message.msg_image==null){
           return;
        }
        switch (v.getId()){
            case R.id.iv_sendPicture:
                UserIcon userIcon = outerView.message.msg_image;
                if (userIcon != null){
                    String url = userIcon.url;
                    if (!TextUtils.isEmpty(url)){
                        AppNavigator.openImageBrowseFrom(outerView.getContext(), url, 1);
                    }
                }
                break;
            case R.id.msg_status:
                outerView.statusView.setVisibility(View.GONE);
                outerView.loadingView.setVisibility(View.VISIBLE);
                outerView.refreshContent();
                break;
        }
    }
}
