/*
 * Checks the nickname field after every edit and sets the fragment's canSubmit flag and the head
 * bar's Right text color to match. Text equal to the current name, or empty text, disables
 * submitting; anything else enables it and clears the tip.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.StringUtil;

class NickNameTextWatcher implements TextWatcher {
    final ModifyNickNameFragment fragment;

    NickNameTextWatcher(ModifyNickNameFragment fragment) {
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
        // Reset first so that only the last branch can turn submitting back on.
        fragment.canSubmit = false;
        if (input.toString().equals(fragment.currentName)) {
            // An unchanged name only greys out the button; the tip text is left as it was.
            fragment.headBar.getRightTextView().setTextColor(fragment.getResources().getColor(R.color.header_disenable_color));
        } else if (!StringUtil.isNotEmpty(input.toString())) {
            //不可为空
            fragment.tipText.setText(R.string.register_nikename_empty_tip);
            // The empty-name tip is drawn in a fixed red parsed from a hex string rather than from
            // a color resource.
            fragment.tipText.setTextColor(Color.parseColor("#ee2737"));
            fragment.headBar.getRightTextView().setTextColor(fragment.getResources().getColor(R.color.header_disenable_color));
        } else {
            fragment.canSubmit = true;
            // A color state list is used so the enabled button's color follows its view state.
            fragment.headBar.getRightTextView().setTextColor(fragment.getResources().getColorStateList(R.color.header_bar_text_color_selector));
            fragment.tipText.setText("");
        }
    }
}
