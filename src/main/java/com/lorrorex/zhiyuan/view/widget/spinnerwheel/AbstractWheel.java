/*
 * A vertical picker that shows VISIBLE_ITEMS rows from a WheelViewAdapter, with the current item
 * always in the middle row, and moves that item by dragging or tapping. setViewAdapter registers a
 * WheelDataObserver and builds the rows; setCurrentItem clamps the index, updates the adapter or
 * rebuilds, and notifies WheelChangedListeners. onInterceptTouchEvent takes a vertical move away
 * from the rows, and onTouchEvent turns drag distance and taps into setCurrentItem calls.
 */
package com.lorrorex.zhiyuan.view.widget.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrorex.zhiyuan.view.widget.spinnerwheel.adapters.TextWheelAdapter;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: VISIBLE_ITEMS rows around the current item, which sits in the middle. A drag
 * moves the current item one row per row height dragged.
 */
public abstract class AbstractWheel extends LinearLayout {

    static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter adapter;
    private int currentItem;
    private final List<WheelChangedListener> changedListeners = new ArrayList<WheelChangedListener>();
    /**
     * One instance, so the same object can be unregistered when the adapter is replaced.
     */
    private final DataSetObserver observer = new WheelDataObserver(this);
    /**
     * Where the drag was last accounted for; it advances by whole rows only, so the remainder
     * carries over to the next step.
     */
    private float lastY;
    /**
     * Set once a drag has moved at least one row; such a gesture's release is then not taken as a
     * tap.
     */
    private boolean dragged;
    private int itemHeight;

    public AbstractWheel(Context context) {
        super(context);
        init();
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // A row height of 40 dp, e.g. 80 px at density 2, used for layout and for every touch
        // distance.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistering the old adapter stops its data changes from reaching this wheel.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamped to the adapter's rows; a change is reported to the changed listeners.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // e.g. with 10 rows, 12 becomes 9 and -3 becomes 0; with no rows the index is 0.
        int newItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        int old = currentItem;
        currentItem = newItem;
        // A TextWheelAdapter is given the new index instead of a rebuild here.
        if (adapter instanceof TextWheelAdapter) {
            ((TextWheelAdapter) adapter).setCurrentIndex(newItem);
        } else {
            rebuild();
        }
        if (old != newItem) {
            // A copy is iterated, so a listener may add or remove listeners during its callback.
            for (WheelChangedListener l : new ArrayList<WheelChangedListener>(changedListeners)) {
                l.onChanged(this, old, newItem);
            }
        }
    }

    public void addChangingListener(WheelChangedListener listener) {
        changedListeners.add(listener);
    }

    public void removeChangingListener(WheelChangedListener listener) {
        changedListeners.remove(listener);
    }

    /**
     * Lays the rows out again from the adapter.
     */
    void rebuild() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Pulls the current item back into range when the data shrank, e.g. to 3 when only 4 rows
        // remain.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        int half = VISIBLE_ITEMS / 2;
        // With 5 visible rows and current item 0, indices -2 to 2 are laid out; -2 and -1 get
        // empty views, which keeps the current item in the middle row.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View row = adapter == null || i < 0 || i >= count ? null : adapter.getItem(i, null, this);
            if (row == null) {
                row = new View(getContext());
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragged = false;
        }
        // A child keeps the gesture until a move goes beyond a quarter row, e.g. 10 px for 40 px
        // rows, so taps on rows still reach them.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > itemHeight / 4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (Math.abs(dy) >= itemHeight) {
                    // e.g. dy 100 with 40 px rows gives 2 steps: the current item moves back by 2,
                    // since dragging down brings earlier rows into view, and lastY advances 80 so
                    // the remaining 20 px count toward the next step.
                    int steps = (int) (dy / itemHeight);
                    setCurrentItem(currentItem - steps);
                    lastY += steps * itemHeight;
                    dragged = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap above or below the middle row moves one row that way.
                if (!dragged && Math.abs(event.getY() - lastY) < itemHeight / 4f) {
                    // The tapped row's offset from the middle: y 130 with 40 px rows is row 3,
                    // minus 2 gives +1, one item forward; a tap on the middle row gives 0 and
                    // nothing changes.
                    int row = (int) (event.getY() / itemHeight) - VISIBLE_ITEMS / 2;
                    if (row != 0) {
                        setCurrentItem(currentItem + row);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
