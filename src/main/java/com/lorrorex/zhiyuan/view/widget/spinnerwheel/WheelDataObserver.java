/*
 * Bridges adapter notifications to the wheel: a change and an invalidation of the data both make
 * the wheel call rebuild.
 */
package com.lorrorex.zhiyuan.view.widget.spinnerwheel;

import android.database.DataSetObserver;

/**
 * Rebuilds the wheel's rows when its adapter's data changes.
 */
class WheelDataObserver extends DataSetObserver {

    final AbstractWheel wheel;

    WheelDataObserver(AbstractWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onChanged() {
        wheel.rebuild();
    }

    @Override
    public void onInvalidated() {
        wheel.rebuild();
    }
}
