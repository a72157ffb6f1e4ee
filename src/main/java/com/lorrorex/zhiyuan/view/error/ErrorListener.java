/*
 * Callback run when the content area is tapped in network-error and error states.
 */
package com.lorrorex.zhiyuan.view.error;

public interface ErrorListener {
	public void onRetry();
}
