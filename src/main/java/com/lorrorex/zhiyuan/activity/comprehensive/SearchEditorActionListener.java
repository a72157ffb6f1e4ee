/*
 * Runs a search when the keyboard's search, done or unspecified action fires. The trimmed input is
 * either rejected with an empty-word dialog or opened as a college or major list, according to
 * searchMode.
 */
package com.lorrorex.zhiyuan.activity.comprehensive;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DialogHelper;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final CollegeAndMajorActivity activity;

    SearchEditorActionListener(CollegeAndMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_UNSPECIFIED:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_DONE:
                String query = activity.searchInput.getText().toString();
                if (query != null) {
                    query = query.trim();
                }
                // Whitespace-only input counts as empty. The field is cleared so the spaces do not
                // linger, and a dialog reports the empty word.
                if (TextUtils.isEmpty(query)) {
                    activity.searchInput.setText("");
                    DialogHelper.showOptionalTextDialog(activity, "", activity.getString(R.string.search_word_empty), null, true);
                } else {
                    // pendingType is set before the list is shown, which marks that a result list
                    // fills the content. A later type switch or toggle then returns to hot search.
                    if (activity.searchMode == 10086) {/*院校*/
                        activity.pendingType = 1;
                        activity.showCollegeList(query);
                    } else {/*专业*/
                        activity.pendingType = 2;
                        activity.showMajorList(query);
                    }
                }
                // Handled actions return true so the editor skips its default action; any other
                // action id returns false.
                return true;
        }

        return false;
    }
}
