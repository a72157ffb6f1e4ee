/*
 * On every update of the animator it is attached to, sets the sub-fragment's search bar to GONE.
 * The animated value itself is never read.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.animation.ValueAnimator;
import android.view.View;

class RelativeInfoHideAnimListener implements ValueAnimator.AnimatorUpdateListener{
    final CollegeRelativeInfoSubFragment fragment;
    RelativeInfoHideAnimListener(CollegeRelativeInfoSubFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.searchBarContainer.setVisibility(View.GONE);
    }
}
