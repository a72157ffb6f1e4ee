/*
 * Opens a photo browser on the answer author's avatar; the fallback image is the girl drawable
 * when sex is 1 and the other drawable otherwise, including when there is no answer post.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.AppNavigator;

import java.util.ArrayList;
import java.util.List;

class HeaderAvatarPreviewClickListener implements View.OnClickListener {

    final PostHeaderView headerView;

    HeaderAvatarPreviewClickListener(PostHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        List<String> list = new ArrayList<>();
        // A missing post or icon adds an empty string rather than no entry, so the list always has
        // one item and index 0 below is valid.
        list.add(headerView.answerPost == null ? ""
                : (headerView.answerPost.user_icon == null ? "" : headerView.answerPost.user_icon.url));
        //默认头像
        final int imageRes = headerView.answerPost != null && headerView.answerPost.sex == 1 ?
                R.drawable.defaultavatar_girl_xiaoming :
                R.drawable.defaultavatar_xiaoming;
        AppNavigator.openPhotoBrowseWithDefault(headerView.getContext(),
                list,
                0,
                "",
                imageRes);
    }
}
