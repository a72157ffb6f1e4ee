/*
 * Runnable that tells the message adapter its data changed so the list redraws, and skips this
 * while no adapter exists.
 */
package com.lorrorex.zhiyuan.fragment.chat;

class RefreshListRunnable implements Runnable {
	final ChatroomFragment fragment;

	RefreshListRunnable(ChatroomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.messageAdapter != null) {
			fragment.messageAdapter.notifyDataSetChanged();
		}
	}
}
