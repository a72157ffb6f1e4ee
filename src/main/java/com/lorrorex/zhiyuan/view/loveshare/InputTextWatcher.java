/*
 * Keeps the input box's controls in step with its text. On every change it enables or disables the
 * send button and shows or hides the delete control. It also caps the text at 255 characters while
 * keeping the cursor inside it, and sets the line spacing by line count. It reads and writes the
 * input box's edit text, send button and delete view directly.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lorrorex.zhiyuan.util.DensityUtil;

class InputTextWatcher implements TextWatcher {
    final LoveShareInputBoxView inputBox;
    InputTextWatcher(LoveShareInputBoxView lv){
        inputBox = lv;
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s,
                              int start, int before, int count) {

        //禁止发送空的内容
        if (TextUtils.isEmpty(s.toString())) {
            // Empty text, including text cleared with setText(""), disables sending and hides the
            // delete control.
            inputBox.sendButton.setEnabled(false);
            inputBox.contentDeleteView.setVisibility(View.GONE);
        } else {
            inputBox.sendButton.setEnabled(true);
            inputBox.contentDeleteView.setVisibility(View.VISIBLE);
        }


        //限制长度
        Editable editable = inputBox.inputEditText.getText();
        int len = editable.length();
        // Truncation example: pasting up to 300 characters with the cursor at 300 keeps the first
        // 255 and moves the cursor to 255; a cursor at 100 stays at 100.
        if (len > 255) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, 255);
            // setText calls this watcher again with 255 characters, which is not over the limit,
            // so truncation runs only once.
            inputBox.inputEditText.setText(newStr);
            // The editable is read again because setText replaced the field's contents, and the
            // old object no longer matches the field.
            editable = inputBox.inputEditText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
        int availableCount = 255 - editable.length();

        //刷新行距
        int lineCount = inputBox.inputEditText.getLineCount();
        // Text on more than one line gets 4dp of extra spacing, converted to pixels; a single line
        // gets none. The multiplier stays 1.
        if (lineCount > 1) {
            inputBox.inputEditText.setLineSpacing(DensityUtil.dip2px(inputBox.getContext(), 4), 1);
        } else {
            inputBox.inputEditText.setLineSpacing(DensityUtil.dip2px(inputBox.getContext(), 0), 1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
