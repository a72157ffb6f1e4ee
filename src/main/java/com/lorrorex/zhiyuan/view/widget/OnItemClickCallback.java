/*
 * Callback that receives the view whose click was forwarded.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

public interface OnItemClickCallback {

    public void onItemClick(View view);
}
