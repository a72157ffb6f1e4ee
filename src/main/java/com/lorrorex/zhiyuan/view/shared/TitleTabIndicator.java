/*
 * Lays out a row of equal-width MyTitleTabView tabs, one per title. setTitles rebuilds the tabs
 * and then marks the selected one. TabIndicatorClickListener, shared by all tabs, writes
 * selectedIndex directly and calls refreshSelection, which is why those members are
 * package-visible.
 */
package com.lorrorex.zhiyuan.view.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrorex.zhiyuan.view.widget.MyTitleTabView;

/**
 * 菜单栏
 *
 */

public class TitleTabIndicator extends LinearLayout{
    private String[] titles;
     int selectedIndex;
     OnTabReselectedListener reselectedListener;
    private final View.OnClickListener tabClickListener = new TabIndicatorClickListener(this);

    public TitleTabIndicator(Context context) {
        super(context);
    }

    public TitleTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addTab(int index, CharSequence title) {
        MyTitleTabView titleTabView = new MyTitleTabView(getContext());
        titleTabView.index = index;
        titleTabView.setFocusable(true);
        titleTabView.setOnClickListener(this.tabClickListener);
        titleTabView.setData(title);
        // Width 0 with weight 1 and match-parent height gives every tab an equal share of the row.
        addView(titleTabView, new LayoutParams(0, -1, 1.0F));
    }

    private void rebuildTabs() {
        removeAllViews();
        // Null or empty titles leave the indicator with no tabs.
        if (this.titles == null || this.titles.length == 0) {
            return;
        }
        int size = this.titles.length;
        for (int i = 0; i < size; i++)
            addTab(i, this.titles[i]);
    }

    final void refreshSelection()
    {
        int i = getChildCount();
        for (int j = 0; ; j++) {
            if (j >= i)
                return;
            // Only the child at selectedIndex is selected; an out-of-range index leaves every tab
            // deselected.
            getChildAt(j).setSelected(j == this.selectedIndex);
        }
    }

    public void setTabReselectedListener(OnTabReselectedListener reselectedListener) {
        this.reselectedListener = reselectedListener;
    }

    public void setTitles(String[] titles, int selectedIndex) {
        this.titles = titles;
        this.selectedIndex = selectedIndex;
        rebuildTabs();
        refreshSelection();
    }
}
