/*
 * Base for views that show loading, empty or failure states over content. It holds the current
 * ErrorType, which starts at Init, along with the retry listener, the click listeners and the
 * custom empty-state resource ids that a subclass reads when setErrorType redraws it.
 */
package com.lorrorex.zhiyuan.view.error;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseErrorView extends FrameLayout {
	protected ErrorType errorType = ErrorType.Init;
	protected ErrorListener errorListener;
	protected OnClickListener noDataClickListener; //无数据
	protected OnClickListener refreshClickListener; //刷新

	/**
	 * Zero means unset; DefaultErrorView then falls back to its built-in text or image.
	 */
	protected int emptyDataResId;
	protected int emptyDataImageResId;

	public BaseErrorView(Context context) {
		super(context);
	}

	public BaseErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ErrorType getErrorType() {
		return errorType;
	}
	public void setEmptyDataImageResId(int emptyDataImageResId) {
		this.emptyDataImageResId = emptyDataImageResId;
	}

	public void setEmptyDataResId(int emptyDataResId) {
		this.emptyDataResId = emptyDataResId;
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public abstract void setErrorType(ErrorType errorType);

	public void setOnNoDataClickListener(OnClickListener onClickListener){
		noDataClickListener = onClickListener;
	}

	public void setOnRefreshButnClickListener(OnClickListener onClickListener){
		refreshClickListener = onClickListener;
	}

	public void setRefreshButtonTextID(int id){

	}

}
