/*
 * Turns RecyclerView scrolling into header show/hide callbacks and first-visible-position reports
 * for subclasses. onScrolled adds up vertical distance in the direction that would toggle the
 * header. At most once per 500 ms it compares that sum with a 20 px threshold. Whenever the first
 * visible item is position 0, onScrolled shows the header. onScrollStateChanged reports the first
 * visible position on every scroll state change.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滚动时显示/隐藏Header的监听。
 */
public abstract class ScrollLoadListener extends RecyclerView.OnScrollListener {
    /**
     * Example: with the header visible, processed events with dy 15 and 15 give 30. The next
     * processed event sees 30 > 20 and hides the header.
     */
    private static final int SCROLL_THRESHOLD = 20;
    /**
     * Holds only dy from processed events. It is reset to 0 on each threshold toggle but not when
     * the top forces the header to show.
     */
    private int scrollDistance = 0;
    /**
     * Starts true, matching a header that is visible at creation.
     */
    private boolean headerVisible = true;
    /**
     * Set at construction, so scroll events in the first 500 ms after creation are throttled as
     * well.
     */
    private long lastScrollTime = System.currentTimeMillis();


    public ScrollLoadListener() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = null;
        RecyclerView.LayoutManager abstractManger = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager gets the report; any other manager produces no callback.
        if (abstractManger instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) abstractManger;
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int firstVisibilePostion = layoutManager.findFirstVisibleItemPosition();
            onFirstVisibleChanged(firstVisibilePostion);
        }
    }

    public abstract void onFirstVisibleChanged(int position);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Unlike onScrollStateChanged, this cast is unchecked, so a LinearLayoutManager is
        // required here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibilePostion = layoutManager.findFirstVisibleItemPosition();
        // This runs before the throttle, so every scroll event at the top shows the header. It
        // does not update headerVisible; the branch below does that.
        if (firstVisibilePostion == 0) {
            onHeaderShow();
        }
        // 每500ms最多处理一次
        if (System.currentTimeMillis() - lastScrollTime < 500) {
            return;
        }
        lastScrollTime = System.currentTimeMillis();
        if (firstVisibilePostion == 0) {
            if (!headerVisible) {
                onHeaderShow();
                headerVisible = true;
            }
        } else if (scrollDistance > SCROLL_THRESHOLD && headerVisible) {
            onHeaderHide();
            headerVisible = false;
            scrollDistance = 0;
        } else if (scrollDistance < -SCROLL_THRESHOLD && !headerVisible) {
            onHeaderShow();
            headerVisible = true;
            scrollDistance = 0;
        }
        // Only movement toward a toggle counts: down while the header is visible, up while it is
        // hidden. Movement the other way leaves the sum as it is. Throttled events return above
        // and add nothing.
        if ((headerVisible && dy > 0) || (!headerVisible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    /**
     * 再次显示Header的事件
     */
    public abstract void onHeaderShow();

    /**
     * 隐藏Header事件
     */
    public abstract void onHeaderHide();

}
