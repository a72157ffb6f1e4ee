package com.lorrorex.zhiyuan.view.widget.pieview;

/**
 * The animation status
 * 
 * @see android.animation.Animator.AnimatorListener
 */
public enum AnimationState {
	/**
	 * Before starting the animation.
	 */
	ANIMATION_START,
	/**
	 * animation is running. The animation changes the sweep and path of the
	 * items.
	 */
	ANIMATION_ING,
	/**
	 * animation end or cancel. Set in
	 * {@link android.animation.Animator.AnimatorListener#onAnimationEnd(android.animation.Animator)}
	 * and
	 * {@link android.animation.Animator.AnimatorListener#onAnimationCancel(android.animation.Animator)}
	 */
	ANIMATION_END
}
