/*
 * Reveals the slices one after another as the animated angle moves from the layout's start angle
 * to its end. index marks the slice that is currently growing. Each frame extends that slice's
 * sweep and path up to the animated angle. Once the angle reaches the next slice's start, the
 * listener restores the finished slice's full sweep from the list filled by PieAnimationListener
 * and moves on. The last slice simply grows with the angle.
 */
package com.lorrorex.zhiyuan.view.widget.pieview;

import android.animation.ValueAnimator;

import java.util.List;

class PieUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	
	private int index;
	/** 扇形路径的内半径 */
	private int startAngleValue;
	/** 扇形路径的外半径 */
	private int endAngleValue;
	final PieViewLayout layout;
	final List savedSweeps;
	
	PieUpdateListener(PieViewLayout layout, List sweeps) {
		super();
	    this.layout = layout;
	    this.savedSweeps = sweeps;
	    index = 0;
		this.startAngleValue = this.layout.innerRadius;
		this.endAngleValue = this.layout.innerRadius + this.layout.ringWidth;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		layout.animationStartAngle = (Integer) animation.getAnimatedValue();
	
		if (layout.items != null && index < layout.items.size()) {
		
			PieItem currentItem = layout.items.get(index);
			PieItem nextItem;
			if (index + 1 < layout.items.size()) {
				nextItem = layout.items.get(index + 1);
			} else {
				nextItem = null;
			}
			if (null != nextItem) {
				// This stops one degree short of the next start, inside the one-degree gap that
				// layoutItems leaves between slices.
				if (layout.animationStartAngle <= (nextItem.getStartAngle() - 1)
						) {
					currentItem
							.setSweepAndPath(
									layout.animationStartAngle
											- currentItem.getStartAngle(),
									layout.makeArcPath(currentItem.getStartAngle(),
													layout.animationStartAngle, startAngleValue,
											endAngleValue, layout.center));
				} else if (layout.animationStartAngle >= nextItem.getStartAngle()) {
					// the current item is finished: restore its full sweep
					if (index < savedSweeps.size()) {
						if (currentItem.getSweep() != (Integer) savedSweeps
								.get(index)) {
							int temp = (Integer) savedSweeps.get(index);
							currentItem.setSweepAndPath(
									temp,
									layout.makeArcPath(
											currentItem.getStartAngle(),
											currentItem.getStartAngle() + temp, startAngleValue,
											endAngleValue, layout.center));
						}
					}
					nextItem.setSweepAndPath(layout.animationStartAngle - nextItem.getStartAngle(),
							layout.makeArcPath(
									nextItem.getStartAngle(),
											layout.animationStartAngle, startAngleValue, endAngleValue, layout.center));
				
					// index advances, and the frame is re-applied for any later items already passed.
					index++;
					// Recursion handles a frame that jumps past several starts. With slices at 0,
					// 90 and 180 and an angle that goes from 80 to 200 in one frame, the first two
					// slices are restored to full and the third grows to 20.
					onAnimationUpdate(animation);
				}
			} else {
				currentItem.setSweepAndPath(
						layout.animationStartAngle - currentItem.getStartAngle(),
								layout.makeArcPath(currentItem.getStartAngle(),
								layout.animationStartAngle, startAngleValue, endAngleValue, layout.center));
			}

			layout.invalidate();
		}

	}
}
