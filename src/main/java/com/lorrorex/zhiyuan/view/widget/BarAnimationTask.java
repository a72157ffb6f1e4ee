/*
 * Steps a line bar view through its animation states once per timer run. Progress grows by 0.05
 * per run until it passes the target, then each later run advances one state, and at the end the
 * view's animator is cancelled and cleared. Every run ends with a redraw request, which is safe
 * from the timer thread.
 */
package com.lorrorex.zhiyuan.view.widget;

import java.util.TimerTask;

class BarAnimationTask extends TimerTask {

    final CollegeLineBarView view;
    /**
     * Final progress the bar grows to.
     */
    final double target;

    BarAnimationTask(CollegeLineBarView view, double target) {
        this.view = view;
        this.target = target;
    }

    @Override
    public void run() {
        // 这里使用步进进行控制各个图形的开始
        switch (view.state) {
            case STATE_START: {
                // Resets progress so each run from the start grows from zero.
                view.progress = 0;
                view.state = BarAnimationState.STATE_DARWING_PROGRESS;
            }
            break;
            case STATE_DARWING_PROGRESS: {
                // With target 0.12, progress reads 0.05, 0.10, 0.15, then is pulled back to 0.12
                // and the scale step begins on the next run.
                view.progress += 0.05;
                if (view.progress - target > 0.0001) {
                    // 当时的时候已经知道是最后一次了。
                    view.progress = target;
                    view.state = BarAnimationState.STATE_DRAWING_KEDU;
                }
            }
            break;
            case STATE_DRAWING_KEDU: {
                view.state = BarAnimationState.STATE_DRAWING_SCORE_CIRCLE;
            }
            break;
            case STATE_DRAWING_SCORE_CIRCLE: {
                view.state = BarAnimationState.STATE_DRAWING_SCORE;
            }
            break;
            case STATE_DRAWING_SCORE: {
                view.state = BarAnimationState.STATE_END;
            }
            break;
            case STATE_END: {
                if (view.animator != null) {
                    view.animator.cancel();
                    view.animator = null;
                }
            }
            break;
        }

        // 刷新UI
        view.postInvalidate();
    }
}
