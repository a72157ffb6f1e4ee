/*
 * Turns short vertical drags on the sub-fragment's list into hiding or showing its search bar. The
 * last touch point and the bar flags live in fields of the fragment, shared with its hide and show
 * methods. Each toggle sets isAnimating, and touches are dropped until that flag is cleared again.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.view.MotionEvent;

import com.lorrorex.zhiyuan.view.widget.TouchEventListener;

class RelativeInfoSubTouchListener implements TouchEventListener{
    final CollegeRelativeInfoSubFragment fragment;
    RelativeInfoSubTouchListener(CollegeRelativeInfoSubFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void handleTouch(MotionEvent event) {
        // While a bar animation is running, every touch event, including DOWN, is dropped, so the
        // recorded point is not updated.
        if(fragment.isAnimating){
            return;
        }
        int action = event.getAction();
        float curX = event.getX();
        float curY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // DOWN stores Y in searchBarOffset and X in scrollOffset, and the first MOVE
                // measures from them.
                fragment.searchBarOffset = curY;
                fragment.scrollOffset = curX;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 当前Y值减去上次记录的Y值
                float offset = curY - fragment.searchBarOffset;
                // 当前X值减去上次记录的X值
                float absX = Math.abs(curX - fragment.scrollOffset);
                float absY = Math.abs(offset);
                // 判断滑动方向
                final boolean isToUp = absX < 8 && absY > 8 && !fragment.searchBarHidden && curY <= fragment.searchBarOffset;
                final boolean isToDown = absX < 8 && absY > 8 && fragment.searchBarHidden && curY > fragment.searchBarOffset;
                // The previous point is updated on every MOVE, so the thresholds apply to the step
                // since the last event rather than to the whole drag.
                fragment.searchBarOffset = curY;
                fragment.scrollOffset = curX;
                fragment.shouldHide = isToUp;
                fragment.wasHidden = isToDown;
                if (fragment.shouldHide) {
                    fragment.hideSearchBar();
                } else if (fragment.wasHidden) {
                    fragment.showSearchBar();
                } else {
                    // When neither direction matched, the flags above are false and nothing else
                    // changes.
                    break;
                }
                // The hidden flag flips only after hideSearchBar or showSearchBar has actually
                // been called.
                fragment.searchBarHidden = !fragment.searchBarHidden;
                fragment.isAnimating = true;
                break;
            }
        }
    }
}
