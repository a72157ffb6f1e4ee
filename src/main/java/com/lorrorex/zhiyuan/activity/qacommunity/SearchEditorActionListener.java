/*
 * Runs a search when the keyboard's done, search or enter action fires in the search box. The text
 * is trimmed first. A blank query clears the box and shows an empty-keyword dialog; otherwise the
 * activity is prepared, a tracker event is logged and the trimmed keyword is searched. Returning
 * true consumes those actions, while other action ids fall through to default handling.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.DialogHelper;

/**
 * 输入框的键盘输入监听
 * 搜索之前会做一些类似去空格的事情
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final QASearchActivity activity;
    SearchEditorActionListener(QASearchActivity activity) { this.activity = activity;}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // IME_NULL is the id reported when a hardware enter key triggers the action, so
            // pressing enter also searches.
            case EditorInfo.IME_NULL:
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_SEARCH:
                String key = activity.searchInput.getText().toString();
                if (key != null) {
                    key = key.trim();
                }

                // Input of only spaces, such as "   ", trims to empty, so the box is reset instead
                // of searching.
                if (TextUtils.isEmpty(key)) {
                    activity.searchInput.setText("");
                    DialogHelper.showOptionalTextDialog(activity, "", activity.getString(R.string.search_word_empty), null, true);
                } else {
                    // prepareSearch is always called before searchKeyword receives the trimmed
                    // text.
                    activity.prepareSearch();
                    ZhiyuanApplication.getEventTracker().onEvent("SearchConfirm");
                    activity.searchKeyword(key);
                }

                return true;
            default:
                return false;
        }
    }
}
