/*
 * Turns an animation fraction into a triangle pulse that rises from 0 to 1 over the first half and
 * falls back to 0 over the second, ignoring start and end values.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.TypeEvaluator;

class FloatPulseEvaluator implements TypeEvaluator {

    final VoiceSimulateView view;

    FloatPulseEvaluator(VoiceSimulateView view) {
        this.view = view;
    }

    public Float evaluatePulse(float x, Float leftVal, Float rightVal) {
        float realVal = x;
        if (x <= 0.5) {
            realVal = 2 * x;
        }
        else {
            // Fraction 0.75 gives 2 - 1.5 = 0.5.
            realVal = 2 - 2 * x;
        }
        return realVal;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return evaluatePulse(fraction, (Float)startValue, (Float)endValue);
    }
}
