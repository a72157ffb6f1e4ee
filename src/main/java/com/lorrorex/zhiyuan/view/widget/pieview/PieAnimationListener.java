/*
 * Moves the owning PieViewLayout's animationState through an animator's lifecycle. On start it
 * records each item's sweep into the list it shares with PieUpdateListener and zeroes the sweeps,
 * so onDraw hides every slice until it is revealed. On end or cancel it marks the layout stale, so
 * the next draw rebuilds the full geometry.
 */
package com.lorrorex.zhiyuan.view.widget.pieview;

import android.animation.Animator;

import java.util.List;

class PieAnimationListener implements Animator.AnimatorListener {
	
	final PieViewLayout layout;
	final List savedSweeps;

	PieAnimationListener(PieViewLayout layout, List sweeps) {
		super();
		this.layout = layout;
		savedSweeps = sweeps;
	}
	@Override
	public void onAnimationCancel(Animator animation) {
		layout.animationState = AnimationState.ANIMATION_END;
		layout.layoutValid = false;
		layout.postInvalidate();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		layout.animationState = AnimationState.ANIMATION_END;
		layout.layoutValid = false;
		layout.postInvalidate();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Entries follow the order of items, and the update listener reads them back by the same
		// index to restore each finished slice.
		for (PieItem item : layout.items) {
			savedSweeps.add(item.getSweep());
			item.setSweep(0);
		}
		layout.animationState = AnimationState.ANIMATION_ING;
		layout.postInvalidate();
	}

}
