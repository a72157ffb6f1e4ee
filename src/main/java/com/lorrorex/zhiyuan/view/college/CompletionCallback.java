/*
 * Single-method callback a caller implements to be told of completion.
 */
package com.lorrorex.zhiyuan.view.college;

public interface CompletionCallback {
    void onComplete();
}
