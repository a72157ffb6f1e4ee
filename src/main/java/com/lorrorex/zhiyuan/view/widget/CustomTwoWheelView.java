/*
 * Adds a second wheel, inflated into the parent's stub, to CustomeWheelView. First-wheel data goes
 * through the parent's setWheelData and wheelView. Second-wheel rows and index are only stored
 * until refreshWheels shows them, while setSecondStringListAdapter replaces them at once and moves
 * to the first row. At most one first-wheel change listener set through this class is attached at
 * a time.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.WheelChangedListener;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.WheelVerticalView;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-wheel picker (e.g. province and city). A listener on the first wheel can reload the
 * second with setSecondStringListAdapter.
 */
public class CustomTwoWheelView extends CustomeWheelView {

    private WheelVerticalView secondWheel;
    private List<String> secondData = new ArrayList<String>();
    private int secondIndex;
    private WheelChangedListener firstWheelChangedListener;

    public CustomTwoWheelView(Context context) {
        super(context);
    }

    public CustomTwoWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTwoWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInflateStub(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.view_custome_wheel_view_stub);
        viewStub.inflate();
        // Null until the stub is inflated; every method that uses secondWheel needs this to have
        // run.
        secondWheel = (WheelVerticalView) findViewById(R.id.customer_wheel_second);
    }

    public void setFirstWheelData(List<String> data, int currentIndex) {
        setWheelData(data, currentIndex);
    }

    public void setSecondWheelData(List<String> data, int currentIndex) {
        // A null list becomes an empty one, so the adapter is never built on null.
        secondData = data == null ? new ArrayList<String>() : data;
        // Stored as given and applied only by refreshWheels.
        secondIndex = currentIndex;
    }

    public void setFirstWheelChangedListener(WheelChangedListener listener) {
        // The previous listener is removed first so two never listen together; passing null just
        // detaches it.
        if (firstWheelChangedListener != null) {
            wheelView.removeChangingListener(firstWheelChangedListener);
        }
        firstWheelChangedListener = listener;
        if (listener != null) {
            wheelView.addChangingListener(listener);
        }
    }

    public void refreshWheels() {
        // The parent's refreshWheel redraws the first wheel, then the second is rebuilt from the
        // stored rows and index.
        refreshWheel();
        secondWheel.setViewAdapter(new StringWheelAdapter(getContext(), secondData));
        secondWheel.setCurrentItem(secondIndex);
    }

    /**
     * New rows for the second wheel, starting at the first.
     */
    public void setSecondStringListAdapter(List<String> data) {
        // Also stores the rows, so a later refreshWheels shows the same list at index 0.
        setSecondWheelData(data, 0);
        secondWheel.setViewAdapter(new StringWheelAdapter(getContext(), secondData));
        secondWheel.setCurrentItem(0);
    }

    public int getSecondCurrentItem() {
        return secondWheel.getCurrentItem();
    }
}
