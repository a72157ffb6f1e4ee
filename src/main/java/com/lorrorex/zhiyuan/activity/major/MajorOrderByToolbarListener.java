/*
 * Handles the header buttons on the major ranking screen. Back stops any running load and closes
 * the screen. Search opens or closes the category view rather than starting a search.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

/**
 * 专业相关类点击事件监听
 */
class MajorOrderByToolbarListener implements OnHeadBarClickListener {
    final MajorOrderByActivity majorActivity;
    MajorOrderByToolbarListener(MajorOrderByActivity v) {
        majorActivity = v;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Back:

                // The model's cancel() runs only when isLoading() returns true; finish() runs in
                // every case.
                if (majorActivity.getModel().isLoading()) {
                    majorActivity.getModel().cancel();
                }
                majorActivity.finish();
                break;
            case Search:
                // The Search button uses the same toggle as the area selector in the click
                // listener.
                majorActivity.categoryView.toggle();
                break;
        }
    }
}
