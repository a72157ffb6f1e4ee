/*
 * Keeps a header above a ScrollView in step with its scrolling. The constructor registers for
 * scroll changes and, through HeaderMeasureListener, for the header's height. Once the height is
 * known, the content is padded and each scroll shifts the header up. A header that sits inside the
 * scroll view is neither padded nor shifted, and just scrolls with the content.
 */
package com.lorrorex.zhiyuan.view.widget.stikkyheader;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Moves the header up by the scroll offset, never by more than its height minus the minimum. The
 * scroll content gets a top padding as tall as the header, so nothing starts hidden under it.
 */
public class StickyHeaderView implements ViewTreeObserver.OnScrollChangedListener {

    final ScrollView scrollView;
    final View header;
    final int minHeight;
    /**
     * Stays 0 until the first measure, so until then the range is 0 and the header does not move.
     */
    int headerHeight;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    StickyHeaderView(ScrollView scrollView, View header, int minHeight) {
        this.scrollView = scrollView;
        this.header = header;
        this.minHeight = minHeight;
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderMeasureListener(this));
    }

    /**
     * Also told of every scroll of the scroll view, after the header has moved.
     */
    public void setScrollListener(ViewTreeObserver.OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    /**
     * Once the header's height is known (and only when it is outside the scroll view), the scroll
     * content is padded by it.
     */
    void onHeaderMeasured(int height) {
        if (height == headerHeight || height == 0) {
            return;
        }
        headerHeight = height;
        if (scrollView.getChildCount() > 0 && !isInsideScrollView()) {
            View content = scrollView.getChildAt(0);
            // Only the top padding is replaced; the other three sides are kept.
            content.setPadding(content.getPaddingLeft(), height, content.getPaddingRight(), content.getPaddingBottom());
        }
        // Reapplies the shift, because the allowed range has just changed.
        onScrollChanged();
    }

    private boolean isInsideScrollView() {
        for (Object p = header.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == scrollView) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onScrollChanged() {
        if (!isInsideScrollView()) {
            int range = Math.max(0, headerHeight - minHeight);
            // Example: a height of 200 and a minimum of 56 give a range of 144; scrollY 100 shifts
            // the header by -100, scrollY 300 by -144, and a negative scrollY by 0.
            header.setTranslationY(-Math.min(range, Math.max(0, scrollView.getScrollY())));
        }
        if (scrollListener != null) {
            scrollListener.onScrollChanged();
        }
    }
}
