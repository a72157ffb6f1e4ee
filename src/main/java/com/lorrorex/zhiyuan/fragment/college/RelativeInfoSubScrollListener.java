/*
 * Watches the sub-fragment's list scroll and asks the fragment to hide its search bar whenever row
 * 0 is among the visible rows. Scroll-state changes are ignored.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.widget.AbsListView;

class RelativeInfoSubScrollListener implements AbsListView.OnScrollListener{
    final CollegeRelativeInfoSubFragment fragment;
    RelativeInfoSubScrollListener(CollegeRelativeInfoSubFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // This is true only when firstVisibleItem is 0. Because onScroll fires repeatedly,
        // hideSearchBar can be called many times while the list stays at the top.
        if(firstVisibleItem < 1){
            fragment.hideSearchBar();
        }
    }
}
