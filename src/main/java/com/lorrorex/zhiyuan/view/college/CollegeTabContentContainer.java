/*
 * Shows one tab's content at a time by matching the tab's ordinal to a child index; selectTab
 * skips the work when that tab is already current.
 */
package com.lorrorex.zhiyuan.view.college;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 院校详情页签内容容器: 第 i 个子控件是第 i 个页签的内容, 只显示选中的那个
 */
public class CollegeTabContentContainer extends FrameLayout {

    private CollegeDetailTab currentTab;

    public CollegeTabContentContainer(Context context) {
        super(context);
    }

    public CollegeTabContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollegeTabContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children past the last ordinal always stay hidden, and a tab whose ordinal is not below the
     * child count hides every child. Visibility is reapplied every time, so this also refreshes
     * children added later.
     */
    public void showTab(CollegeDetailTab tab) {
        currentTab = tab;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == tab.ordinal() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * currentTab starts null, so the first selectTab call always runs showTab.
     */
    public void selectTab(CollegeDetailTab tab) {
        if (tab != currentTab) {
            showTab(tab);
        }
    }
}
