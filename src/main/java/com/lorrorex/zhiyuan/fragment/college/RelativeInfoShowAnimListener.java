/*
 * On every update of the animator it is attached to, sets the sub-fragment's search bar to
 * VISIBLE. The animated value is never read.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.animation.ValueAnimator;
import android.view.View;

class RelativeInfoShowAnimListener implements ValueAnimator.AnimatorUpdateListener{
    final CollegeRelativeInfoSubFragment fragment;
    RelativeInfoShowAnimListener(CollegeRelativeInfoSubFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.searchBarContainer.setVisibility(View.VISIBLE);
    }
}
