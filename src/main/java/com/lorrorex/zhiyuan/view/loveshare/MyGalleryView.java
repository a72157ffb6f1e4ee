/*
 * Gallery subclass that adds no behaviour of its own; each of its three constructors passes its
 * arguments straight to the matching Gallery constructor.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class MyGalleryView extends Gallery{

	public MyGalleryView(Context context) {
		super(context);
	}
	public MyGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyGalleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
