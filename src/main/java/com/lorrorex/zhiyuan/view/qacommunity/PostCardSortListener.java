/*
 * Turns taps on the card's time and hot sort tabs into sort-change callbacks, 0 for time and 1 for
 * hot.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;

class PostCardSortListener implements View.OnClickListener {

    final PostAndCommentCard card;

    PostCardSortListener(PostAndCommentCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_sort:
                // A tab that is already selected sends nothing, so repeat taps do not re-sort;
                // this listener never changes any tab's selected state itself.
                if (!card.findViewById(R.id.time_sort).isSelected()) {
                    if (card.sortCallback != null) {
                        card.sortCallback.onSortChanged(0);
                    }
                }
                break;

            case R.id.hot_sort:
                if (!card.findViewById(R.id.hot_sort).isSelected()) {
                    if (card.sortCallback != null) {
                        card.sortCallback.onSortChanged(1);
                    }
                }
                break;

            default:
                break;
        }
    }

}
