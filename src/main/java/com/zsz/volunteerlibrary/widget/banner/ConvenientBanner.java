/*
 * Builds its own ViewPager with a row of dots over it, and keeps the page data in a list that the
 * adapter and listeners read. a(creator, pages) installs a BannerPageAdapter and loads the data,
 * and setData later swaps the list. Pager positions run far past the data size when looping, so
 * every position sent to the dots or listeners goes through realPosition. Automatic turning is a
 * BannerTurningTask on a main-thread handler: a(long) starts it, touches pause it, and attaching
 * and detaching resume and stop it.
 */
package com.zsz.volunteerlibrary.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zsz.volunteerlibrary.widget.banner.holder.BannerHolderCreator;
import com.zsz.volunteerlibrary.widget.banner.listener.OnBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A turning banner: pages built by holders from a data list, a row of indicator dots, optional
 * looping and automatic turning every interval. The short-named a(...) members are its setters.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    final List<T> data = new ArrayList<T>();
    BannerHolderCreator holderCreator;
    OnBannerItemClickListener itemClickListener;
    ViewPager.OnPageChangeListener outerPageListener;
    boolean canLoop = true;
    private int[] indicatorRes;
    /**
     * Main looper, so turns run on the UI thread whichever thread built the banner.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable turningTask = new BannerTurningTask(this);
    long turningInterval;
    boolean turning;
    private BannerPageAdapter<T> adapter;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id, so several banners in one layout get distinct pager ids.
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new BannerPageListener(this));
    }

    public void setcurrentitem(int index) {
        if (adapter != null && data.size() > 0) {
            // index is a data index, added to the middle start when looping and used directly
            // otherwise. The jump has no animation, and nothing happens before the adapter exists
            // or while the data is empty.
            viewPager.setCurrentItem(adapter.startPosition() + index, false);
        }
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter != null) {
            // The count is recomputed, since looping changes it from size to size times
            // LOOP_TIMES.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts turning to the next page every interval ms.
     */
    public ConvenientBanner a(long interval) {
        turningInterval = interval;
        turning = true;
        // Removing first keeps one pending turn however often this is called; the first turn comes
        // one interval later.
        handler.removeCallbacks(turningTask);
        handler.postDelayed(turningTask, interval);
        return this;
    }

    public ConvenientBanner a(IndicatorPosition position) {
        LayoutParams lp = (LayoutParams) indicatorContainer.getLayoutParams();
        // RelativeLayout rules add up, so the old horizontal rules are cleared before one is set.
        // Any position other than left or right centers the dots.
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(position == IndicatorPosition.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : position == IndicatorPosition.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicatorContainer.setLayoutParams(lp);
        return this;
    }

    /**
     * {normal, focused} drawables of the indicator dots.
     */
    public ConvenientBanner a(int[] indicatorRes) {
        // Index 0 is drawn for unselected dots and index 1 for the selected one.
        this.indicatorRes = indicatorRes;
        rebuildIndicator();
        return this;
    }

    public ConvenientBanner a(BannerHolderCreator creator, List<T> pages) {
        holderCreator = creator;
        // The adapter is set before setData, which relies on it to refresh the pages and jump to
        // the start.
        adapter = new BannerPageAdapter<T>(this);
        viewPager.setAdapter(adapter);
        setData(pages);
        return this;
    }

    public ConvenientBanner a(OnBannerItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public ConvenientBanner a(ViewPager.OnPageChangeListener listener) {
        outerPageListener = listener;
        return this;
    }

    /**
     * Shows these pages in place of the old ones, from the first.
     */
    public void setData(List<T> pages) {
        data.clear();
        if (pages != null) {
            data.addAll(pages);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Returns to the first item without animation, in the middle of the loop.
            viewPager.setCurrentItem(adapter.startPosition(), false);
        }
        rebuildIndicator();
    }

    int realPosition(int position) {
        // With 4 items, position 601 gives 1; empty data gives 0 instead of dividing by zero.
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void rebuildIndicator() {
        indicatorContainer.removeAllViews();
        // No dots for zero or one page, or before drawables are given.
        if (indicatorRes == null || data.size() <= 1) {
            return;
        }
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorContainer.addView(dot, lp);
        }
        // The dots start blank and take their images here, from the current page.
        updateIndicator(realPosition(viewPager.getCurrentItem()));
    }

    void updateIndicator(int selected) {
        if (indicatorRes == null) {
            return;
        }
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ((ImageView) indicatorContainer.getChildAt(i)).setImageResource(indicatorRes[i == selected ? 1 : 0]);
        }
    }

    void turnNext() {
        // Nothing to turn to with one page or none.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        // Moves smoothly to the next page, but from the last one jumps to 0 without animation. For
        // example, 3 unlooped pages at position 2 give next 3, so the pager goes to 0.
        viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
    }

    /**
     * A finger on the banner holds the turning until it is lifted.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A press cancels the pending turn.
                handler.removeCallbacks(turningTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turningTask);
                // On lift or cancel, a full interval starts again from that moment.
                handler.postDelayed(turningTask, turningInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so that no turn runs while the banner is off the window.
        handler.removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Resumes turning one interval after attach, if turning was started earlier.
            handler.removeCallbacks(turningTask);
            handler.postDelayed(turningTask, turningInterval);
        }
    }
}
