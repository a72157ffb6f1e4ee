/*
 * Lets a header layout take over a downward drag from its children. When a move after a press goes
 * mostly downward by more than 20 px, the event is rewritten as a press and passed to the
 * listener. The layout then intercepts the rest of the gesture.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class HeaderRootView extends LinearLayout
{
	private static final String TAG = "HeaderRootView";
	private PointF downPoint;
	private TouchInterceptListener l;
	
	public HeaderRootView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	public HeaderRootView(Context context)
	{
		super(context);
	}
	public HeaderRootView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public TouchInterceptListener getListener()
	{
		return l;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		boolean result = false;
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downPoint = new PointF(event.getX(), event.getY());
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			PointF pf = new PointF(event.getX(), event.getY());
			// From a press at (100, 100), a move to (110, 130) gives dy 30, which exceeds both dx
			// 10 and the 20 px threshold, so it is taken. This needs a prior ACTION_DOWN and a
			// listener set through setListener.
			if (pf.y > downPoint.y 
					&& ((pf.y - downPoint.y) > Math.abs(downPoint.x - pf.x)))
			{
				if (pf.y - downPoint.y > 20)
				{
					event.setAction(MotionEvent.ACTION_DOWN);
					l.onPullDown(event);					
					result = true;
				}
			}
			
			break;

			default:
				break;
		}
		return result;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Consumes every event, so once intercepted the gesture stays with this view.
		return true;
	}

	public void setListener(TouchInterceptListener l)
	{
		this.l = l;
	}

}
