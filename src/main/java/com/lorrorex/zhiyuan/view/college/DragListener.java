/*
 * Callback that a drag grid runs once a cell starts being dragged.
 */
package com.lorrorex.zhiyuan.view.college;

/**
 * DragGridView 开始拖动时回调
 */
interface DragListener {
    void onDragStart();
}
