/*
 * Text listener that refreshes EditTextWithDel's clear icon after each edit; the before and
 * on-change hooks do nothing.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the clear icon of EditTextWithDel in step with its text.
 */
class DeleteIconWatcher implements TextWatcher {
    final EditTextWithDel view;

    DeleteIconWatcher(EditTextWithDel view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also runs for the setText("") of an icon tap, which hides the icon again.
        view.updateDeleteIcon();
    }
}
