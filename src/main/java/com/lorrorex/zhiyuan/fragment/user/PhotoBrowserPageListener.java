/*
 * Keeps the photo browser's index label in step with the page the user swipes to.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.support.v4.view.ViewPager;

// 翻页监听器
class PhotoBrowserPageListener extends ViewPager.SimpleOnPageChangeListener {

    final PhotoBrowserFragment fragment;

    PhotoBrowserPageListener(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is the zero-based page index; showIndex converts it to one-based text.
        fragment.showIndex(position);
    }
}
