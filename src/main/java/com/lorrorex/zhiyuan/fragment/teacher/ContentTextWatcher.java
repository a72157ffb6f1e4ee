/*
 * Keeps TeacherEvaluateFragment's counter and publish button in step with the text on every
 * change. For example, with maxLength 200 and 195 characters typed, the counter shows 5, and then
 * updateButtonState runs. The before and after callbacks do nothing.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the characters left, maxLength minus the current length, and refreshes the publish
 * state on every change.
 */
class ContentTextWatcher implements TextWatcher {

    final TeacherEvaluateFragment fragment;

    ContentTextWatcher(TeacherEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.charCountText.setText(String.valueOf(fragment.maxLength - s.length()));
        fragment.updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
