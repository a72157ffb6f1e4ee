/*
 * Scroll view that reports its scroll range through getExScrollRange.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

//自定义ScrollView，提供滚动范围计算
public class CustomScrollView extends ScrollView {
	public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getExScrollRange() { 
        // Returns the first child's bottom edge, widened by any overscroll. For example, with a
        // child bottom of 1000 and a content height of 400, scrollY 650 gives 1050 and scrollY -20
        // gives 1020. With no child it returns the inner content height.
        int count = getChildCount(); 
        final int contentHeight = getHeight() - getPaddingBottom() - getPaddingTop(); 
        if (count == 0) { 
            return contentHeight; 
        } 

        int scrollRange = getChildAt(0).getBottom(); 
        final int scrollY = getScrollY(); 
        final int overScrollBottom = Math.max(0, scrollRange - contentHeight); 
        if (scrollY < 0) { 
        	scrollRange -= scrollY; 
        } else if (scrollY > overScrollBottom) { 
        	scrollRange += scrollY - overScrollBottom; 
        } 

        return scrollRange; 
    } 
}
