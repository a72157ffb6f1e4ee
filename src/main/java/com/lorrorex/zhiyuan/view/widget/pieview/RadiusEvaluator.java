/*
 * Returns start + (end - start) * fraction truncated to int, using its own fields rather than the
 * animator's values; fraction 0.25 from 100 to 300 gives 150.
 */
package com.lorrorex.zhiyuan.view.widget.pieview;

import android.animation.TypeEvaluator;

class RadiusEvaluator implements TypeEvaluator {

	
	final PieViewLayout layout;
	final int start;
	final int end;

	RadiusEvaluator(PieViewLayout layout,int start, int end) {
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
