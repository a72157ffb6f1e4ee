/*
 * Drives a swipe layout's horizontal drag through a view drag helper: content or menu may be
 * grabbed, each is clamped to its track, and the other child moves by the same amount. The
 * content's left edge is kept in the shared menu offset, which decides on a slow release whether
 * the content slides fully open or closed.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SwipeDragCallback extends ViewDragHelper.Callback {

    final SwipeLayout layout;

    SwipeDragCallback(SwipeLayout swipeLayout) {
        layout = swipeLayout;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        final int menuLeft = -layout.getPaddingLeft() - layout.menuWidth;
        final int contentLeft = layout.getPaddingLeft() + layout.contentView.getMeasuredWidth()
                - layout.menuWidth;
        final int contentRight = layout.getPaddingLeft() + layout.contentView.getMeasuredWidth()
                + layout.getPaddingRight();

        if (child == layout.contentView) {
            // Content example with menu width 200 and no padding: left -250 clamps to -200, and
            // left 30 clamps to 0.
            return Math.min(Math.max(left, menuLeft), 0);
        }
        else {
            // Menu example with content width 500, menu 200 and no padding: its left stays between
            // 300 and 500.
            return Math.min(Math.max(left, contentLeft), contentRight);
        }
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.menuWidth;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // menuOffset takes the content's left edge, whichever child was dragged.
        layout.menuOffset = changedView == layout.contentView ? left : layout.contentView.getLeft() + dx;
        if (changedView == layout.contentView) {
            // Shifts the other child by the same dx so menu and content move together.
            layout.menuView.offsetLeftAndRight(dx);
        }
        else {
            layout.contentView.offsetLeftAndRight(dx);
        }

        // The menu becomes visible as soon as anything moves.
        if (layout.menuView.getVisibility() == View.GONE) {
            layout.menuView.setVisibility(View.VISIBLE);
        }

        layout.invalidate();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return (child == layout.contentView || child == layout.menuView);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);

        boolean isMenuOpen;
        // Fast flings decide first: rightward faster than 800 px/s closes, leftward faster opens.
        if (xvel > 800) {
            isMenuOpen = false;
        }
        else if (xvel < -800) {
            isMenuOpen = true;
        }
        else {
            // Slow release with menu width 200: offset -80 closes, -150 opens.
            if (layout.menuOffset > -layout.menuWidth / 2) {
                isMenuOpen = layout.menuOffset > -layout.menuWidth / 2 ? false : false;
            }
            else {
                isMenuOpen = true;
            }
        }

        final int finalX = isMenuOpen ? -layout.menuWidth : 0;
        // Only the content is slid; the menu follows through the position callback as the slide
        // advances.
        layout.dragHelper.smoothSlideViewTo(layout.contentView, finalX, 0);
        ViewCompat.postInvalidateOnAnimation(layout);
    }
}
