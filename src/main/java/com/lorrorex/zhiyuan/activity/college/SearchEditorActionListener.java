/*
 * Editor action handler for SearchActivity's input: Done, Search and the Enter key (IME_NULL) are
 * consumed and submit the trimmed text, while any other action is left unconsumed.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DialogHelper;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isConsume = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_NULL:
                isConsume = true;
                String key = activity.searchInput.getText().toString();
                if (key != null) {
                    key = key.trim();
                }
                // Whitespace-only input counts as empty: the box is cleared and a dialog shows the
                // empty-keyword message, and the action is still reported as consumed.
                if (TextUtils.isEmpty(key)) {
                    activity.searchInput.setText("");
                    DialogHelper.showOptionalTextDialog(activity,
                            "", activity.getString(R.string.search_word_empty), null, true);
                    return isConsume;
                }
                // Mode 1003 opens the college list; every other mode returns the keyword to the
                // caller.
                if (activity.mode == 1003) {
                    activity.openCollegeList(key);
                } else {
                    activity.finishWithResult(key);
                }
                break;
            default:
                break;
        }
        return isConsume;
    }
}
