/*
 * Dialog key listener that consumes every key by returning true, which keeps back from closing the
 * error dialog it guards.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ErrorDialogKeyBlocker implements DialogInterface.OnKeyListener {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			return true;
		}

		ErrorDialogKeyBlocker(ChatroomMessageHandler handler) {
			// Do nothing.
		}
	}
