package com.lorrorex.zhiyuan.fragment.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final ChatroomFragment fragment;

    InputTextWatcher(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // Shows the characters left: with maxInputLength 140 and 25 typed, it shows 115.
            this.fragment.messageCountText.setText(String.valueOf(this.fragment.maxInputLength - editable.length()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Empty input swaps the send button for the more button. The private chat toggle comes
        // back only in group chat, but hides whenever text is present.
        if (TextUtils.isEmpty(charSequence.toString())) {
            // INVISIBLE (4) keeps the send button's space; GONE (8) frees it.
            this.fragment.sendButton.setVisibility(4);
            this.fragment.moreButton.setVisibility(0);
            if (this.fragment.isGroupChat) {
                this.fragment.privateChatContainer.setVisibility(0);
                return;
            }
            return;
        }
        this.fragment.sendButton.setVisibility(0);
        this.fragment.moreButton.setVisibility(8);
        this.fragment.privateChatContainer.setVisibility(8);
    }
}
