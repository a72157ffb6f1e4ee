/*
 * Lets the input box start activities through the question detail screen. Those launched with a
 * callback id return to that screen's onActivityResult, which passes them on to the input box.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.content.Intent;

import com.lorrorex.zhiyuan.view.loveshare.IntentLauncher;

class QuestionPhotoAlbumListener implements IntentLauncher {

	final QuestionDetailActivity activity;

	QuestionPhotoAlbumListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void launchActivity(Intent intent) {
		activity.startActivity(intent);
	}

	@Override
	public void launchActivityForResult(Intent intent, int callbackId) {
		activity.startActivityForResult(intent, callbackId);
	}
}
