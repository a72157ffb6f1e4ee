/*
 * Editor action listener on ConsultationSearchActivity's search bar. On a submit action it trims
 * the text, then either warns about empty input or hides the keyboard, logs SearchConfirm and
 * starts the search.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.DialogHelper;

/**
 * To listen the editor action of edit text.
 *
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final ConsultationSearchActivity searchActivity;

    SearchEditorActionListener(final ConsultationSearchActivity argActivity) {
        searchActivity = argActivity;
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        switch (actionId) {
            // IME_NULL covers the Enter key, while search and done cover the keyboard's action
            // buttons.
            case EditorInfo.IME_NULL:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_DONE: {

                String searchWords = searchActivity.searchBar.getText().toString();
                if (searchWords != null) {
                    searchWords = searchWords.trim();
                }
                // Input of only spaces trims to empty, so the bar is cleared and a dialog shows
                // the empty-word message; returning true consumes the action.
                if (TextUtils.isEmpty(searchWords)) {
                    searchActivity.searchBar.setText("");
                    DialogHelper.showOptionalTextDialog(searchActivity, "", searchActivity.getString(R.string.search_word_empty), null, true);
                    return true;
                }
                searchActivity.hideKeyboard();
                ZhiyuanApplication.getAnalytics().onEvent("SearchConfirm");
                searchActivity.search(searchWords);
                return true;
            }
        }
        // Other actions return false, so the default handling runs.
        return false;
    }
}
