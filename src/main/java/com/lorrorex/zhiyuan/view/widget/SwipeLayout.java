/*
 * Horizontal container whose first child is the content and second a menu, moved by dragging
 * through a ViewDragHelper whose SwipeDragCallback is built on this layout. Touch events go to the
 * helper both for interception and for handling, and computeScroll keeps a settle animation
 * running frame by frame. onMeasure keeps menuWidth current even while the menu is hidden.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeLayout extends LinearLayout {
    View contentView;
    View menuView;
    int menuWidth;
    ViewDragHelper dragHelper;

    private final double flingVelocity = 800;
    int menuOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling returns true while the helper's settle animation is still moving a
        // view, so another frame is requested until it finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // 这里一定要调用dragHelper的processTouchEvent来分发触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returns true for every event so the helper sees the whole gesture, including the moves
        // and the up after the down.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        // Needs at least two children from XML; with fewer, menuView is null and the next line
        // throws.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
        // 默认是关闭状态的
        menuView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event) ? true : super
                .onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // While the menu is GONE, LinearLayout skips measuring it, so it is measured here: the
        // drag range and the clamp need its width before the first swipe shows it.
        if (menuView.getVisibility() == GONE) {
            measureChild(menuView, widthMeasureSpec, heightMeasureSpec);
        }
        menuWidth = menuView.getMeasuredWidth();
    }
}
