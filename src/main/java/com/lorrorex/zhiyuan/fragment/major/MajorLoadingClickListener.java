/*
 * Click listener set on the major list's loading view; its onClick body is empty, so taps there do
 * nothing.
 */
package com.lorrorex.zhiyuan.fragment.major;

import android.view.View;

class MajorLoadingClickListener implements View.OnClickListener {

	final MajorListFragment fragment;

	MajorLoadingClickListener(MajorListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
