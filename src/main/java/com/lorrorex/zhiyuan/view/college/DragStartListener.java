/*
 * Couples a DragGridView to its adapter at drag start by copying the grid's dragPosition into the
 * adapter's hiddenPosition.
 */
package com.lorrorex.zhiyuan.view.college;

import com.lorrorex.zhiyuan.adapter.drag.DragConditionAdapter;

/**
 * 开始拖动时, 被拖动的格子在 adapter 中留空, 直到放下
 */
class DragStartListener implements DragListener {
    final DragGridView gridView;

    DragStartListener(DragGridView view) {
        gridView = view;
    }

    @Override
    public void onDragStart() {
        // Adapters of any other type get no hidden position.
        if (gridView.getAdapter() instanceof DragConditionAdapter) {
            ((DragConditionAdapter) gridView.getAdapter()).hiddenPosition = gridView.dragPosition;
        }
    }
}
