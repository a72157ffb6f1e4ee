/*
 * Watches the publish page's content input and keeps the length limit, remaining-count label,
 * clear button and submit state in step with it.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

class ContentTextWatcher implements TextWatcher {

    final PublishBulletinFragment fragment;

    ContentTextWatcher(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Cuts the text to maxTextLength, shows how many characters are left, shows the clear button
     * only while there is text, and enables publishing for non-blank text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = fragment.contentInput.getText();
        if (editable.length() > fragment.maxTextLength) {
            // The cursor end is saved first, because setText replaces the text and would lose the
            // cursor position.
            int selEnd = Selection.getSelectionEnd(editable);
            fragment.contentInput.setText(editable.toString().substring(0, fragment.maxTextLength));
            editable = fragment.contentInput.getText();
            // The saved cursor is clamped to the new length: with a limit of 10, a cursor at 12
            // ends at 10.
            Selection.setSelection(editable, selEnd > editable.length() ? editable.length() : selEnd);
        }
        // Remaining characters, e.g. a limit of 200 with 150 typed shows 50.
        fragment.charCountView.setText(String.valueOf(fragment.maxTextLength - editable.length()));
        fragment.clearInputView.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        fragment.updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
