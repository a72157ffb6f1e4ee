/*
 * Drives the progress animation of LorrorexSuggestView. Each message with code 65536 carries a
 * step in arg1. While that step is at most maxProgress, the view is redrawn, currentProgress is
 * set and the next step is sent after stepDelay. Otherwise animationState becomes ANIMATION_END.
 */
package com.lorrorex.zhiyuan.view.college;

import android.os.Handler;
import android.os.Message;

class AnimationStepHandler extends Handler {
    final LorrorexSuggestView suggestView;

    AnimationStepHandler(LorrorexSuggestView view) {
        suggestView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65536:
                int step = msg.arg1;
                if (step <= suggestView.maxProgress) {
                    suggestView.postInvalidate();
                    suggestView.currentProgress = step;
                    step++;
                    suggestView.animationHandler.sendMessageDelayed(suggestView.animationHandler.obtainMessage(65536, step, 0), suggestView.stepDelay);
                } else {
                    // The chain stops here: with maxProgress 3 and a first step of 0, steps 0 to 3
                    // are drawn and the fifth message ends it.
                    suggestView.animationState = AnimationState.ANIMATION_END;
                }

                break;
        }
        super.handleMessage(msg);
    }
}
