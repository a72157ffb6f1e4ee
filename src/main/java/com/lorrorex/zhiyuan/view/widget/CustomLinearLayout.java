/*
 * Row layout that, on every draw, stops at the first TextView that wraps to more than one line and
 * hides every child after it. That TextView becomes a centred "..." of the more-button width when
 * it is wider than that width, and otherwise is hidden.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

public class CustomLinearLayout extends LinearLayout {
	private int moreButtonWidth;
	public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context);
	}

	public CustomLinearLayout(Context context) {
		super(context);
		readAttributes(context);
	}

	private void readAttributes(Context context){
		moreButtonWidth = context.getResources().getDimensionPixelOffset(R.dimen.more_button_width);
	}


	@Override
	protected void dispatchDraw(Canvas canvas) {
		//  在绘制前处理子视图：遇到多于一行的文本时将其省略，并隐藏其后的所有子视图。
		int childCount = getChildCount();
		View hittestedChild = null;
		// Becomes 0 at the first wrapping TextView; from then on every later child is set GONE.
		int visible = 1;
		for(int i = 0; i < childCount; ++i){
			View child = getChildAt(i);
			if(visible ==0){
				//隐藏掉。
				child.setVisibility(View.GONE);
			}else{
				if(child instanceof TextView){
					if(((TextView)child).getLineCount()>1){
						visible = 0;
						// getWidth is the size from the last layout; the new text and width take
						// effect at the next layout.
						if(child.getWidth()> moreButtonWidth) {
							//居中显示省略号
							((TextView)child).setText("...");
							((TextView)child).setWidth(moreButtonWidth);
							((TextView)child).setGravity(Gravity.CENTER);
						}else{
							if(hittestedChild!=null){
								((TextView)child).setText("...");
								((TextView)child).setGravity(Gravity.CENTER);
							}
							child.setVisibility(GONE);
						}
					}
				}
			}
			// Holds the previous child, so it is non-null for every child but the first.
			hittestedChild = child;
		}
		super.dispatchDraw(canvas);
	}
}
