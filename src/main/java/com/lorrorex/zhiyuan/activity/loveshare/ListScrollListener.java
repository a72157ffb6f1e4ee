/*
 * Drives the title bar and back-to-top button from list scrolling. While a child exists and the
 * first visible item is 0 or 1, MyListView.updateFading(true) decides whether the bar stays
 * transparent; in every other case the bar is made opaque and shows the header title. When
 * scrolling comes to rest, the button's visibility and its "true"/"false" tag follow whether row 0
 * is first visible, and other handlers read that tag to restore the button after the answer input
 * closes.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import android.view.View;
import android.widget.AbsListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.loveshare.MyListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final LoveshareHotActivity activity;

    ListScrollListener(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstChild = view.getChildAt(0);
        // 列表在顶部附近时由 MyListView 决定标题栏是否透明，否则显示标题栏
        if (firstChild != null && firstVisibleItem <= 1) {
            // A true result keeps the bar transparent: the title and divider are hidden and the
            // back and share icons are deselected.
            if (((MyListView) activity.listView).updateFading(true)) {
                activity.titleText.setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.back_button).setSelected(false);
                activity.findViewById(R.id.share_btn_image).setSelected(false);
                activity.findViewById(R.id.lyout_title_divider).setVisibility(View.INVISIBLE);
            }
            else {
                activity.findViewById(R.id.lyout_title_divider).setVisibility(View.VISIBLE);
                activity.titleText.setVisibility(View.VISIBLE);
                // The title is copied on every scroll callback, so the bar always shows whatever
                // bindPostHeader last set.
                activity.titleText.setText(activity.headerTitle.getText());
                activity.findViewById(R.id.back_button).setSelected(true);
                activity.findViewById(R.id.share_btn_image).setSelected(true);
                ((MyListView) activity.listView).updateFading(false);
            }
        }
        else {
            activity.findViewById(R.id.lyout_title_divider).setVisibility(View.VISIBLE);
            activity.titleText.setVisibility(View.VISIBLE);
            activity.titleText.setText(activity.headerTitle.getText());
            activity.findViewById(R.id.back_button).setSelected(true);
            activity.findViewById(R.id.share_btn_image).setSelected(true);
            ((MyListView) activity.listView).updateFading(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state is handled, so the button is not updated while the list is being
        // dragged or is flinging.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (view.getFirstVisiblePosition() == 0) {
                    activity.toTopButton.setVisibility(View.INVISIBLE);
                    activity.toTopButton.setTag("false");
                } else {
                    activity.toTopButton.setVisibility(View.VISIBLE);
                    activity.toTopButton.setTag("true");
                }
                break;
        }


    }
}
