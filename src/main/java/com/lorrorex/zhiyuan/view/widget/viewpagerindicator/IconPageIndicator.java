/*
 * Mirrors a ViewPager's pages as icons. setViewPager moves its listener to the new pager and
 * rebuilds the icons. notifyDataSetChanged recreates the icons from the IndicatorProvider and
 * selects the current page. IndicatorPageListener calls setCurrentItem on each page selection and
 * passes every event on to outerListener.
 */
package com.lorrorex.zhiyuan.view.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icons, one per page of a ViewPager whose adapter is an IndicatorProvider; the icon of
 * the current page is selected. With a looping adapter the page is taken modulo the real count.
 */
public class IconPageIndicator extends LinearLayout {

    private ViewPager viewPager;
    /**
     * Read by IndicatorPageListener, which forwards every pager event to it.
     */
    ViewPager.OnPageChangeListener outerListener;
    private final ViewPager.OnPageChangeListener pageListener = new IndicatorPageListener(this);

    public IconPageIndicator(Context context) {
        super(context);
        init();
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        // For the same pager again, or null twice, only the icons are rebuilt.
        if (viewPager == pager) {
            notifyDataSetChanged();
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        outerListener = listener;
    }

    public void notifyDataSetChanged() {
        // The row is left empty when there is no pager or when its adapter is not an
        // IndicatorProvider.
        removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (!(adapter instanceof IndicatorProvider)) {
            return;
        }
        IndicatorProvider provider = (IndicatorProvider) adapter;
        // 4 dp on each side, which is 8 px at a density of 2.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < provider.getItemCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(provider.getIndicatorResId(i));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(icon, lp);
        }
        // Selects from the pager's current page, since no selection event comes for it.
        setCurrentItem(viewPager.getCurrentItem());
    }

    void setCurrentItem(int page) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Example: with 3 icons, page 7 selects icon 1.
        int selected = page % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == selected);
        }
    }
}
