/*
 * Tracks item-move animations on DragGridView. Starting any animation sets isAnimating. When the
 * animation whose toString matches lastAnimationId ends, a DragConditionAdapter moves its item
 * from startPosition to targetPosition, both positions take the target value, and isAnimating is
 * cleared.
 */
package com.lorrorex.zhiyuan.view.college;

import android.view.animation.Animation;

import com.lorrorex.zhiyuan.adapter.drag.DragConditionAdapter;

class DragAnimationListener implements Animation.AnimationListener {
    final DragGridView gridView;

    DragAnimationListener(DragGridView view) {
        gridView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Animations whose string differs are ignored, so only the one recorded last commits the
        // move and clears the flag.
        if (animation.toString().equalsIgnoreCase(gridView.lastAnimationId)) {
            if(gridView.getAdapter() instanceof DragConditionAdapter ) {
                ((DragConditionAdapter) gridView.getAdapter()).moveItem(gridView.startPosition, gridView.targetPosition);
            }
            gridView.startPosition = gridView.targetPosition;
            gridView.dragPosition = gridView.targetPosition;
            gridView.isAnimating = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        gridView.isAnimating = true;
    }
}
