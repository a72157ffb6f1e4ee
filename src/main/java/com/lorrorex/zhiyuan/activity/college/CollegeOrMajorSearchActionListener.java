/*
 * Handles the submit key of the college-or-major search box. When the keyboard submits, it reads
 * the activity's searchInput and trims it. It then either shows a dialog about an empty word or
 * passes the keyword to the activity's college or major search, chosen by the activity's mode
 * field.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DialogHelper;

class CollegeOrMajorSearchActionListener implements TextView.OnEditorActionListener {
    /**
     * The screen that owns the search field, the mode and the two search methods; every submit
     * reads from it.
     */
    final SearchCollegeOrMajorActivity activity;

    CollegeOrMajorSearchActionListener(SearchCollegeOrMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (actionId) {
            // Unspecified has the same value as IME_NULL, which a hardware enter key reports, so
            // all three actions submit.
            case EditorInfo.IME_ACTION_UNSPECIFIED:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_DONE:
                String keyword = activity.searchInput.getText().toString();
                // Trimming means the search never sees outer spaces, e.g. " 北京 " is searched as
                // "北京", while an entry of only spaces becomes empty and takes the dialog branch.
                keyword = keyword == null ? null : keyword.trim();
                if (TextUtils.isEmpty(keyword)) {
                    // A blank or whitespace-only entry is cleared from the field before the
                    // empty-word dialog appears.
                    activity.searchInput.setText("");
                    DialogHelper.showOptionalTextDialog(
                            activity, "", activity.getString(R.string.search_word_empty),
                            null, true);
                } else {
                    // Mode 10086 searches colleges; any other mode searches majors.
                    if (activity.mode == 10086) {
                        activity.searchCollege(keyword);
                    } else {
                        activity.searchMajor(keyword);
                    }
                }
                // Returning true consumes the action, including the empty case, so the framework's
                // default handling for these three actions is skipped.
                handled = true;
                break;
        }
        // Other actions return false, so the default handling still runs.
        return handled;
    }
}
