/*
 * Checks the school field after every edit, copies the text into the fragment's school field, and
 * sets canSubmit, the tip text and the head bar's Right color to match.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.lesdge.cdgawb.R;

import org.apache.http.util.TextUtils;

class SchoolTextWatcher implements TextWatcher {
    final ModifySchoolFragment fragment;

    SchoolTextWatcher(ModifySchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable input) {
        // school is updated on each edit even when the text is invalid, so it mirrors the field.
        fragment.school = input.toString();
        // Fewer than two characters counts as empty: "A" shows the empty tip and disables saving,
        // while "AB" enables it.
        if (TextUtils.isEmpty(fragment.school) || fragment.school.length() < 2) {
            fragment.tipText.setText(R.string.register_school_empty_tip);
            fragment.canSubmit = false;
            fragment.headBar.getRightTextView().setTextColor(fragment.getResources().getColor(R.color.header_disenable_color));
        } else {
            fragment.tipText.setText("");
            fragment.canSubmit = true;
            fragment.headBar.getRightTextView().setTextColor(fragment.getResources().getColorStateList(R.color.header_bar_text_color_selector));
        }
    }
}
