/*
 * Lazily builds one shared DefaultErrorView; later calls return that view and ignore their context
 * argument.
 */
package com.lorrorex.zhiyuan.view.error;

import android.content.Context;

public class ErrorViewProvider {

	private static DefaultErrorView instance;

	private ErrorViewProvider() {

	}

	public static BaseErrorView getInstance(Context context) {
		if (instance == null) {
			instance = new DefaultErrorView(context);
		}
		return instance;
	}

}
