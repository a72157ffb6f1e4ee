/*
 * Keeps the input box's controls in step with its text on every change. The send and clear buttons
 * follow whether the text is empty, the text is capped at 255 characters, and a counter shows how
 * many remain.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DensityUtil;

class PostInputTextWatcher implements TextWatcher {

    final PostInputBoxView inputBox;

    PostInputTextWatcher(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both branches set the same background, so only the send button and the clear button
        // differ between empty and non-empty text.
        if (TextUtils.isEmpty(s.toString())) {
            inputBox.sendButton.setEnabled(false);
            inputBox.clearButton.setVisibility(View.GONE);
            inputBox.inputBackground.setBackgroundResource(R.drawable.btn_grey_bg);
        } else {
            inputBox.sendButton.setEnabled(true);
            inputBox.clearButton.setVisibility(View.VISIBLE);
            inputBox.inputBackground.setBackgroundResource(R.drawable.btn_grey_bg);
        }

        Editable edt = inputBox.inputEditText.getText();
        // Pasting 300 characters trims the text to its first 255; setText here fires this watcher
        // again, which then finds 255 and skips the cut.
        if (edt.length() > 255) {
            int tempSelection = Selection.getSelectionEnd(edt);
            String str = edt.toString().substring(0, 255);
            inputBox.inputEditText.setText(str);
            edt = inputBox.inputEditText.getText();
            // The old cursor end is clamped, so 300 becomes 255, because it may lie past the
            // shortened text.
            Selection.setSelection(edt, tempSelection > edt.length() ? edt.length() : tempSelection);
        }
        // The counter shows what is left: 0 at the cap, 255 when empty.
        int num = 255 - edt.length();
        inputBox.counterText.setTextColor(Color.parseColor("#999999"));
        inputBox.counterText.setText(String.valueOf(num));
        // 4dp of extra line spacing applies only while the text spans more than one line, and it
        // is reset to 0 at one line.
        if (inputBox.inputEditText.getLineCount() > 1) {
            inputBox.inputEditText.setLineSpacing(DensityUtil.dip2px(inputBox.getContext(), 4), 1.0f);
        } else {
            inputBox.inputEditText.setLineSpacing(DensityUtil.dip2px(inputBox.getContext(), 0), 1.0f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
