/*
 * Decides which touches are swipes and feeds them to the touched row. A down records the start
 * point, picks the row under the finger and closes any other open row. A move that passes the
 * touch slop, and goes more sideways than vertically, takes over the gesture, moves the row and
 * keeps the list from scrolling. The lift settles the row and cancels the list's own handling of
 * the gesture.
 */
package com.lorrorex.zhiyuan.view.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows slide left to show a menu built by a SwipeMenuCreator. Rows only get a menu
 * once a creator is set.
 */
public class SwipeMenuListView extends ListView {

    SwipeMenuCreator menuCreator;
    SwipeMenuItemClickListener menuItemClickListener;
    SwipeMenuListener swipeListener;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * The row the last down landed on, or null if that was not a wrapped row.
     */
    private SwipeMenuItemLayout touchedRow;
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped so its rows get menus; null clears the adapter.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(SwipeMenuListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
            // Taking the gesture here sends the rest of it to onTouchEvent instead of to the row's
            // children.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalSwipe(ev)) {
                    swiping = true;
                }
                if (swiping && touchedRow != null) {
                    touchedRow.swipe(ev.getX() - downX);
                    // Consumed so that the list does not also scroll.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (touchedRow != null) {
                        touchedRow.settle();
                    }
                    // A cancelled copy goes to ListView, so it ends its own handling instead of
                    // treating the lift as a tap.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        // Converts the adapter position to a child index among the visible rows.
        View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        SwipeMenuItemLayout newRow = row instanceof SwipeMenuItemLayout ? (SwipeMenuItemLayout) row : null;
        // Touching another row closes the menu that is open.
        if (touchedRow != null && touchedRow != newRow && touchedRow.open) {
            touchedRow.closeMenu();
        }
        touchedRow = newRow;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Example with a slop of 16: dx -20 with dy 5 is a swipe, while dx -20 with dy 25, or dx
        // -10, is not. Without a creator or a touched row, nothing is a swipe.
        return touchedRow != null && menuCreator != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }
}
