/*
 * Turns the pager to its next page on a timer. startAutoScroll posts AutoScrollTask to a
 * main-looper handler, and the task calls scrollOnce and reposts itself while autoScrolling is
 * true. A DurationScroller placed into ViewPager's private mScroller field by reflection lengthens
 * only these automatic turns by its factor. A touch removes the pending task and lifting the
 * finger posts it again after a full interval; stopAutoScroll and detaching remove it.
 */
package com.lorrorex.zhiyuan.view.widget.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns to the next page every interval until stopped; a touch pauses it. The
 * duration factor slows each automatic turn.
 */
public class AutoScrollViewPager extends ViewPager {

    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable scrollTask = new AutoScrollTask(this);
    int interval = 2500;
    boolean autoScrolling;
    private DurationScroller scroller;

    public AutoScrollViewPager(Context context) {
        super(context);
        setupScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScroller();
    }

    private void setupScroller() {
        try {
            // If the field can't be found or set, scroller stays null, the pager keeps its own
            // scroller and the duration factor is ignored.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new DurationScroller(getContext());
            field.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    public void setAutoScrollDurationFactor(double factor) {
        if (scroller != null) {
            // e.g. a factor of 3 makes a 250 ms automatic turn last 750 ms.
            scroller.factor = factor;
        }
    }

    public void startAutoScroll(int delayMillis) {
        interval = delayMillis;
        autoScrolling = true;
        // Removing a pending task first keeps repeated calls from posting two tasks and doubling
        // the pace.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayMillis);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    /**
     * One automatic turn: the last page wraps to the first. Only the turn itself uses the slow
     * duration.
     */
    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter, or zero or one page, there is nowhere to turn.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (scroller != null) {
            // slow is on only around setCurrentItem, so swipes by hand keep their normal duration.
            scroller.slow = true;
        }
        if (next >= count) {
            // From the last page, e.g. page 4 of 5, it jumps back to page 0 without animation.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
        if (scroller != null) {
            scroller.slow = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches only reschedule the timer while auto-scroll is on; the event is dispatched as
        // usual in every case.
        if (autoScrolling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollTask);
                // The wait starts over on release, so the next turn comes a full interval after
                // the touch ends.
                handler.postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task ends the chain of reposts while the pager is off screen.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
