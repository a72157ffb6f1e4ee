/*
 * A grid that lets the user drag a cell to a new slot. Each touch down records the point and
 * installs a fresh GridLongClickListener carrying a copy of that event. Once a drag is live,
 * meaning dragImageView exists and dragPosition is valid, onTouchEvent consumes every event: moves
 * reposition a floating window image and, while no animation runs, slide the cells between the
 * dragged slot and the one under the finger. Up or cancel removes the image, shows the hidden cell
 * again and clears the adapter's hidden position. Package-private fields share this state with the
 * listener classes.
 */
package com.lorrorex.zhiyuan.view.college;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorrorex.zhiyuan.adapter.drag.DragConditionAdapter;

import java.util.List;

/**
 * 可长按拖动排序的 GridView. 长按 (GridLongClickListener) 生成浮动图像并隐藏原格子,
 * 拖动时其它格子以动画让位 (DragAnimationListener 在最后一个动画结束时交换数据),
 * 松手时移除浮动图像. fixedPositions 中的位置不可拖动.
 */
public class DragGridView extends GridView {

    /** 长按时的起始位置, 动画结束后变为目标位置 */
    int startPosition;
    /** 让位动画要移到的位置 */
    int targetPosition;
    /** 当前拖动的位置 */
    int dragPosition = AdapterView.INVALID_POSITION;
    /**
     * While true, moves only update the floating image and start no new animations.
     */
    boolean isAnimating = false;
    /** 最后一个让位动画的 toString, 用来判断一组动画何时全部结束 */
    String lastAnimationId;
    /** 不可拖动的位置 */
    List<Integer> fixedPositions;

    /**
     * Cell size in pixels; it is not assigned in this class, and onMove multiplies it by row and
     * column differences to get animation offsets.
     */
    int itemHeight;
    int itemWidth;
    int itemCount;
    /**
     * Defaults to 3 until a measure pass reports a positive column count.
     */
    int columnCount = 3;
    int lastRowCount;
    int rowCount;

    /** 手指在格子内的偏移 */
    int offsetInItemX;
    int offsetInItemY;
    /** 按下时在本控件中的位置 */
    int downX;
    int downY;
    /** 屏幕坐标与本控件坐标之差 */
    int windowOffsetX;
    int windowOffsetY;

    /**
     * The cell hidden during a drag; onDrop makes it visible again.
     */
    ViewGroup dragItemView;
    Vibrator vibrator;
    /**
     * A DragStartListener bound to this view, created once in init.
     */
    DragListener dragListener;

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private ImageView dragImageView;

    public DragGridView(Context context) {
        super(context);
        init(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dragListener = new DragStartListener(this);
    }

    /**
     * Positions listed here are never taken as targets in onMove; the list is kept by reference,
     * so later changes by the caller take effect.
     */
    public void setInvalidePosition(List<Integer> positions) {
        fixedPositions = positions;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getNumColumns can be non-positive before layout, so only a positive value replaces the
        // default.
        if (getNumColumns() > 0) {
            columnCount = getNumColumns();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            // MotionEvent.obtain copies the event because the framework recycles the original
            // after dispatch; a new listener on every touch down carries that touch's own
            // coordinates.
            setOnItemLongClickListener(new GridLongClickListener(this, MotionEvent.obtain(ev)));
        }
        // Returns the superclass decision, so nothing is intercepted here; the drag takes over in
        // onTouchEvent once a long press has set it up.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both conditions mean a drag is live; otherwise the grid scrolls and clicks normally.
        if (dragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    onDrag(x, y);
                    // Skipping onMove while animating stops a second set of animations from
                    // starting on cells that are still sliding.
                    if (!isAnimating) {
                        onMove(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The image is removed before onDrop resets dragPosition, and
                    // requestDisallowInterceptTouchEvent(false) lets parent views intercept
                    // touches again.
                    stopDrag();
                    onDrop();
                    requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // Consuming every event during a drag keeps the grid from scrolling under the finger.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 在窗口上加一个浮动图像, 放在被拖动格子的位置
     */
    void startDrag(Bitmap dragBitmap, int rawX, int rawY) {
        // Removes any image left from an earlier drag so that only one floating view exists.
        stopDrag();
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        // rawX and rawY are screen coordinates, and subtracting the finger's offset in the cell
        // puts the image where the cell was; for example, rawX 300 with offsetInItemX 40 gives x
        // 260.
        windowParams.x = rawX - offsetInItemX;
        windowParams.y = rawY - offsetInItemY;
        windowParams.width = dragBitmap.getWidth();
        windowParams.height = dragBitmap.getHeight();
        // Not focusable and not touchable, so touch events keep reaching this grid rather than the
        // floating image.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(dragBitmap);
        // The image lives in its own window, so it can be drawn above the grid while the grid's
        // own cell is hidden.
        windowManager.addView(imageView, windowParams);
        dragImageView = imageView;
    }

    /**
     * 拖动开始前的状态复位
     */
    void prepareDrag() {
        // targetPosition equal to dragPosition means the cell has not moved yet, and a null
        // lastAnimationId means no animation group is pending.
        targetPosition = dragPosition;
        lastAnimationId = null;
    }

    private void onDrag(int x, int y) {
        if (dragImageView != null) {
            // Alpha is set on each move, so the image turns translucent only once the finger first
            // moves.
            windowParams.alpha = 0.8f;
            // Turns view coordinates back into screen coordinates; for example, x 150,
            // offsetInItemX 40 and windowOffsetX 20 give a window x of 130.
            windowParams.x = x - offsetInItemX + windowOffsetX;
            windowParams.y = y - offsetInItemY + windowOffsetY;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
    }

    /**
     * 手指所在格子与拖动位置不同时, 中间的格子各让一格
     */
    private void onMove(int x, int y) {
        // pointToPosition returns INVALID_POSITION between or outside cells; that, the current
        // slot and fixed positions all start nothing.
        int position = pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION || position == dragPosition
                || (fixedPositions != null && fixedPositions.contains(position))) {
            return;
        }
        targetPosition = position;
        // Each cell from the one after the dragged slot up to the target slides one slot back
        // toward the dragged slot; step is -1 when dragging backwards.
        int step = targetPosition > dragPosition ? 1 : -1;
        Animation lastAnimation = null;
        for (int i = dragPosition + step; step > 0 ? i <= targetPosition : i >= targetPosition; i += step) {
            // getChildAt takes an index among visible children, hence the subtraction; off-screen
            // cells return null and are skipped.
            View child = getChildAt(i - getFirstVisiblePosition());
            if (child == null) {
                continue;
            }
            int to = i - step;
            // Offset to the previous slot's column and row; for example, with 3 columns, itemWidth
            // 100 and itemHeight 120, i 3 moving to 2 gives dx 200 and dy -120, up one row to the
            // right end.
            float dx = (to % columnCount - i % columnCount) * itemWidth;
            float dy = (to / columnCount - i / columnCount) * itemHeight;
            TranslateAnimation animation = new TranslateAnimation(0, dx, 0, dy);
            // setFillAfter keeps each cell at its new place after the 300 ms animation until the
            // animation is cleared.
            animation.setFillAfter(true);
            animation.setDuration(300);
            animation.setAnimationListener(new DragAnimationListener(this));
            child.startAnimation(animation);
            lastAnimation = animation;
        }
        if (lastAnimation != null) {
            // When every cell in the range was off screen, lastAnimationId keeps its earlier
            // value.
            lastAnimationId = lastAnimation.toString();
        }
    }

    private void stopDrag() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * 放下: 恢复被隐藏的格子并重绘
     */
    private void onDrop() {
        // Cells go back to visible before the adapter redraws, so no cell stays hidden after the
        // drop.
        if (dragItemView != null) {
            dragItemView.setVisibility(View.VISIBLE);
            dragItemView = null;
        }
        // Only a DragConditionAdapter has a hiddenPosition; -1 clears it, and notifyDataSetChanged
        // rebuilds the cells so the current data order is drawn.
        if (getAdapter() instanceof DragConditionAdapter) {
            DragConditionAdapter adapter = (DragConditionAdapter) getAdapter();
            adapter.hiddenPosition = -1;
            adapter.notifyDataSetChanged();
        }
        // Resetting dragPosition ends the drag for onTouchEvent, which then returns to normal grid
        // handling.
        dragPosition = AdapterView.INVALID_POSITION;
    }
}
