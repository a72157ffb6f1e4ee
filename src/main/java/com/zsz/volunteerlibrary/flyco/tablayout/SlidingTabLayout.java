/*
 * Draws tab titles in a horizontally scrolling row bound to a ViewPager. a() binds the pager and
 * builds one TextView per title. Taps go through TabClickListener and page changes come back
 * through TabPageListener, and both read viewPager, listener and currentTab directly.
 * updateTabSelection recolors the tabs, scrolls the chosen one toward the middle and redraws, and
 * onDraw then puts a 2dp line under the tab at currentTab.
 */
package com.zsz.volunteerlibrary.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zsz.volunteerlibrary.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A scrolling row of tab titles over a ViewPager, with a line under the current tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    ViewPager viewPager;
    OnTabSelectListener listener;
    int currentTab;
    private final ViewPager.OnPageChangeListener pageListener = new TabPageListener(this);

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least this layout's width when the titles are
        // short.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this line, the line under the tab would
        // never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.rgb(0x02, 0x77, 0xfb));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the pager with its page titles and fragments: a pager without an adapter gets one over
     * the fragments, one that has an adapter is told the data changed. Then the tabs are built.
     */
    public void a(ViewPager vp, ArrayList<String> titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        if (viewPager != null) {
            // The listener is taken off a previously bound pager, so only the new pager drives the
            // selection.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        if (vp.getAdapter() == null) {
            vp.setAdapter(new InnerPagerAdapter(fa.getSupportFragmentManager(), fragments));
        } else {
            vp.getAdapter().notifyDataSetChanged();
        }
        vp.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // Tabs are built from the titles alone; nothing checks that their count matches the
        // fragments or the adapter's pages.
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Matches the tabs to whatever page the pager is already on.
        updateTabSelection(vp.getCurrentItem());
    }

    void updateTabSelection(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? Color.rgb(0x02, 0x77, 0xfb) : Color.rgb(0x66, 0x66, 0x66));
        }
        View current = tabsContainer.getChildAt(position);
        if (current != null) {
            // Centers the tab. With the tab at left 300 and width 100, and this layout 400 wide,
            // the scroll goes to 300 - 150 = 150; near the start the result is clamped at 0.
            smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line moves only when a page is selected, not along with a swipe in progress, and it
        // is skipped when currentTab has no tab view.
        View current = tabsContainer.getChildAt(currentTab);
        if (current != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(current.getLeft(), getHeight() - height, current.getRight(), getHeight(), indicatorPaint);
        }
    }
}
