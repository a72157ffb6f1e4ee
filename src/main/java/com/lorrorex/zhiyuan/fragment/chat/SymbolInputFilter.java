package com.lorrorex.zhiyuan.fragment.chat;

import android.text.InputFilter;
import android.text.Spanned;

import com.lorrorex.zhiyuan.util.StringUtil;

class SymbolInputFilter implements InputFilter {
    final ChatroomFragment fragment;

    SymbolInputFilter(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    // Drops the typed text when it still contains disallowed characters after the allowed symbols are removed.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The listed symbols are removed only for this check, so they pass; any other emoji
        // rejects the whole inserted text, not just that character.
        if (source != null && StringUtil.containsEmoji(source.toString().replace("\u2704", "").replace("♡", "").replace("✧", "").replace("☞", "")))
            return "";
        return null;
    }
}
