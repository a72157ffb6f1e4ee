/*
 * Starts a drag on DragGridView when an item is long-pressed, unless the item is listed in
 * fixedPositions. It takes coordinates from the touch event stored at construction. It records the
 * item's size, the grid's row layout and the touch offsets, turns the item into a bitmap for
 * startDrag, then hides the item and notifies the drag listener.
 */
package com.lorrorex.zhiyuan.view.college;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

class GridLongClickListener implements AdapterView.OnItemLongClickListener {
    final DragGridView gridView;
    final MotionEvent touchEvent;

    GridLongClickListener(DragGridView view, MotionEvent motionEvent) {
        gridView = view;
        touchEvent = motionEvent;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取拖动点位置
        int x = (int) touchEvent.getX();
        // These coordinates come from the stored event, not from the long-click arguments, so that
        // event must be the press that led to this long click.
        int y = (int) touchEvent.getY();
        // 点击位置对应的控件位置
        gridView.startPosition = position;
        // 当前拖动位置
        gridView.dragPosition = position;
        // 不可拖动的item直接返回
        if (gridView.fixedPositions != null && gridView.fixedPositions.contains(gridView.dragPosition)) {
            return false;
        }
        // 获取被点击的item
        ViewGroup temp_view = (ViewGroup) gridView.getChildAt(gridView.dragPosition - gridView.getFirstVisiblePosition());
        TextView textItem = (TextView) temp_view.findViewById(R.id.text_item);
        // item的高度和宽度
        gridView.itemHeight = temp_view.getHeight();
        gridView.itemWidth = temp_view.getWidth();
        // 获取item总和
        gridView.itemCount = gridView.getCount();
        // 计算行数
        int columnNumber = gridView.itemCount / gridView.columnCount;
        gridView.lastRowCount = gridView.itemCount % gridView.columnCount;
        if (gridView.lastRowCount == 0) {
            gridView.rowCount = columnNumber;
        } else {
            gridView.rowCount = columnNumber + 1;
        }
        // 如果点击了item，进行初始化数据的获取
        if (gridView.dragPosition != -1) {
            // offsetInItem is where the press landed inside the item. windowOffset is the raw
            // position minus the local one, which is where the grid sits on screen.
            gridView.offsetInItemX = gridView.downX - temp_view.getLeft();
            gridView.offsetInItemY = gridView.downY - temp_view.getTop();
            // x
            gridView.windowOffsetX = (int) (touchEvent.getRawX() - x);
            // y
            gridView.windowOffsetY = (int) (touchEvent.getRawY() - y);
            // 获取抓到的item
            gridView.dragItemView = temp_view;
            // 相当于重新获取一次
            temp_view.destroyDrawingCache();
            // Clearing and then re-enabling the cache makes getDrawingCache render the item as it
            // looks now, and that render becomes the drag image.
            temp_view.setDrawingCacheEnabled(true);
            // 生成拖动图像
            Bitmap dragBitmap = Bitmap.createBitmap(temp_view.getDrawingCache());
            // Vibrates for 50 ms, then startDrag places the image at the raw touch point.
            gridView.vibrator.vibrate(50);
            gridView.startDrag(dragBitmap, (int) touchEvent.getRawX(), (int) touchEvent.getRawY());
            gridView.prepareDrag();
            // 隐藏被点击的内容
            temp_view.setVisibility(View.INVISIBLE);
            gridView.isAnimating = false;
            // 禁止父控件拦截触摸事件
            gridView.requestDisallowInterceptTouchEvent(true);
            gridView.dragListener.onDragStart();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
        return false;
    }
}
