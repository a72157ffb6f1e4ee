/*
 * Input filter that rejects a whole typed or pasted chunk when any part of it counts as an emoji
 * under StringUtil.containsEmoji.
 */
package com.lorrorex.zhiyuan.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入的文本含表情符号时整段丢弃
 */
class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the incoming range start..end is checked; returning "" drops the whole chunk, while
        // null keeps the input as typed.
        if (source != null && StringUtil.containsEmoji(source.subSequence(start, end).toString())) {
            return "";
        }
        return null;
    }
}
