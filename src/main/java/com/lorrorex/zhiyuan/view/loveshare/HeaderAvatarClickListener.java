/*
 * Opens the photo browser on the avatar of the header view's post. It passes a one-item list and
 * starts at index 0.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.AppNavigator;

import java.util.ArrayList;
import java.util.List;

class HeaderAvatarClickListener implements View.OnClickListener {
    final LoveShareHeaderView headerView;

    HeaderAvatarClickListener(LoveShareHeaderView loveShareHeaderView) {
        this.headerView = loveShareHeaderView;
    }

    @Override
    public void onClick(View view) {
        List<String> arrayList = new ArrayList<String>();
        // Falls back to an empty string when the post or its icon is missing, so the list always
        // holds one entry; for example, a null post gives [""].
        String str = this.headerView.post == null ? "" : this.headerView.post.user_icon == null ? "" : this.headerView.post.user_icon.url;
        arrayList.add(str);
        // The default image depends on post.sex: 1 picks the girl avatar, and any other value or a
        // null post picks the other default.
        AppNavigator.openPhotoBrowseWithDefault(this.headerView.getContext(), arrayList, 0, "", this.headerView.post != null && this.headerView.post.sex == 1 ? R.drawable.defaultavatar_girl_xiaoming : R.drawable.defaultavatar_xiaoming);
    }
}
