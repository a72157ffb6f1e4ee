/*
 * List view that always measures with AT_MOST and a very large height, so it takes the full height
 * of its rows. The shift by 2 keeps the size within the size bits of a MeasureSpec.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustListView extends ListView {
	public CustListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustListView(Context context) {
		super(context);
	}

	@Override
	   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	      MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	   }
}
