/*
 * Draws maxProgress + 1 dots across its width and lights every dot up to currentProgress.
 * Attaching sends the first message to AnimationStepHandler, which holds this view. Detaching
 * removes pending messages with that code and marks the state ended, so a later attach sends a new
 * first message.
 */
package com.lorrorex.zhiyuan.view.college;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录取页"建议"提示: 一排圆点从左到右依次点亮. AnimationStepHandler 每 stepDelay 毫秒
 * 把 currentProgress 加一并重绘, 超过 maxProgress 后动画结束.
 */
public class LorrorexSuggestView extends View {

    int maxProgress = 3;
    int currentProgress = 0;
    int stepDelay = 200;
    AnimationStepHandler animationHandler;
    AnimationState animationState = AnimationState.ANIMATION_END;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LorrorexSuggestView(Context context) {
        super(context);
        animationHandler = new AnimationStepHandler(this);
    }

    public LorrorexSuggestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationHandler = new AnimationStepHandler(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The state check stops a second attach without a detach between them from queuing a
        // second chain of messages.
        if (animationState != AnimationState.ANIMATION_START) {
            animationState = AnimationState.ANIMATION_START;
            animationHandler.sendMessage(animationHandler.obtainMessage(65536, 0, 0));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animationHandler.removeMessages(65536);
        animationState = AnimationState.ANIMATION_END;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With maxProgress 3 on a 400×100 view, count is 4, cellWidth is 100 and radius is
        // min(100, 100) / 4 = 25, so dot centers fall at x 50, 150, 250 and 350.
        int count = maxProgress + 1;
        float cellWidth = getWidth() * 1f / count;
        float radius = Math.min(cellWidth, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            // A dot uses the lit color when its index is at most currentProgress, so progress 0
            // already lights the first dot.
            paint.setColor(i <= currentProgress ? Color.parseColor("#FF6C00") : Color.parseColor("#D8D8D8"));
            canvas.drawCircle(cellWidth * i + cellWidth / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
