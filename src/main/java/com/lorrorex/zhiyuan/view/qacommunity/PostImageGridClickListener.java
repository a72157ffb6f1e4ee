/*
 * Opens the photo browser on the grid's image URLs, starting at index 0, when the grid is tapped;
 * a null or empty list does nothing.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.AppNavigator;

import java.util.List;

class PostImageGridClickListener implements View.OnClickListener {

    final PostImageGridView imageGridView;

    PostImageGridClickListener(PostImageGridView imageGridView) {
        this.imageGridView = imageGridView;
    }

    @Override
    public void onClick(View v) {
        List<String> imgs = imageGridView.getPhotoURLStrs();
        if (imgs != null && imgs.size() > 0) {
            AppNavigator.openPhotoBrowse(imageGridView.getContext(), imgs, 0);
            // The from flag is set to 2 only after navigation starts, and only when there were
            // images.
            GlobalData.getInstance().setFromFlag(2);
        }
    }

}
