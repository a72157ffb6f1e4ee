/*
 * Runnable that hides the soft keyboard for the message input, unless the window's soft input mode
 * is already the hidden state.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.WindowManager;
import android.widget.EditText;

class HideKeyboardRunnable implements Runnable{

        final ChatroomFragment fragment;

        HideKeyboardRunnable(ChatroomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Any exception is swallowed, so a run after the fragment's activity is gone ends
            // without doing anything.
            try {
                if (fragment.getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    final EditText edittext = fragment.messageInput;
                    edittext.requestFocus();
                    fragment.inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                }
            }
            catch (Exception e) {
                // Do nothing.
            }
        }
    }
