/*
 * Switches between its own children as tabs, indexed by MajorDetailTab ordinal, and remembers the
 * tab last shown so that selecting it again is skipped.
 */
package com.lorrorex.zhiyuan.view.major;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 专业详情页标签内容容器：子视图依次为介绍、课程、院校排名三页，同一时间只显示当前标签对应的一页
 */
public class MajorTabContentContainer extends FrameLayout {

    /**
     * Null until the first showTab; selectTab compares against it.
     */
    private MajorDetailTab currentTab;

    public MajorTabContentContainer(Context context) {
        super(context);
    }

    public MajorTabContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MajorTabContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示tab对应的子视图（按ordinal取下标），其余子视图隐藏
     */
    public void showTab(MajorDetailTab tab) {
        if (tab == null) {
            return;
        }
        currentTab = tab;
        // For example, Course has ordinal 1, so child 1 becomes visible and children 0 and 2
        // become gone; any child past index 2 is hidden as well.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == tab.ordinal() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 点击标签时切换，已是当前标签则不处理
     */
    public void selectTab(MajorDetailTab tab) {
        if (tab != null && tab != currentTab) {
            showTab(tab);
        }
    }

    /**
     * 每页至少占满给定高度，切换标签时吸顶头部不会因内容过短而跳动
     */
    public void setViewsMinimumHeight(int minHeight) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the children present now get the minimum; children added later do not.
            getChildAt(i).setMinimumHeight(minHeight);
        }
    }
}
