/*
 * Maps an animation fraction to an integer angle between the start and end fixed at construction,
 * ignoring the values the animator passes; fraction 0.5 from 0 to 270 gives 135.
 */
package com.lorrorex.zhiyuan.view.widget.pieview;

import android.animation.TypeEvaluator;

class AngleEvaluator implements TypeEvaluator {
	
	final int start;
	final int end;
	final PieViewLayout layout;

		AngleEvaluator(PieViewLayout layout, int start, int end) {
		super();
		this.layout = layout;
		this.start = start;
		this.end = end;
	}

	public Integer interpolate(float fraction, Integer startValue,
			Integer endValue) {
		return (int) (start + (end - start) * fraction);
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		return interpolate(fraction, (Integer) startValue, (Integer) endValue);
	}

}
