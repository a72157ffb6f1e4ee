/*
 * Switches the fragment's view pager to the tapped title's page. The false argument jumps straight
 * there without the smooth-scroll animation.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.lorrorex.zhiyuan.view.share.PageInfoSelectListener;

class CollegeRelativeTabListener implements PageInfoSelectListener{
    final CollegeRelativeInfoFragment fragment;
    CollegeRelativeTabListener(CollegeRelativeInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onInfoTitleSelected(int position) {
        fragment.viewPager.setCurrentItem(position, false);
    }
}
