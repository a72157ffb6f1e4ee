/*
 * Opens a past test result: the tapped history item becomes an intent for CustomWebViewActivity
 * carrying the paper's title, its id and a paper-test flag.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.adapter.paper.PaperListItem;
import com.lorrorex.zhiyuan.util.ScoreUtil;

class PersonalityTestEnterItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalityTestEnterActivity activity;

    PersonalityTestEnterItemClickListener(PersonalityTestEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PaperListItem selectedPaper = (PaperListItem) activity.historyAdapter.getItem(position);
        // A null item at the tapped position is ignored, and nothing opens.
        if (selectedPaper != null) {
            Intent intent = new Intent(activity, CustomWebViewActivity.class);
            // The title is looked up from the paper id through ScoreUtil rather than read from the
            // item.
            intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", ScoreUtil.getPaperTitle(selectedPaper.paperId));
            intent.putExtra("BUNDLE_CUSTOM_PAPER_TEST", true);

            // The page and share URLs are added only when present, so the receiving activity finds
            // no extra at all instead of a null value.
            if (selectedPaper.url != null) {
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", selectedPaper.url);
            }

            if (selectedPaper.shareUrl != null) {
                intent.putExtra("BUNDLE_CUSTOM_SHARE_URL", selectedPaper.shareUrl);
            }

            intent.putExtra("BUNDLE_CUSTOM_PAPERTEST_ID", selectedPaper.paperId);
            activity.startActivity(intent);
        }
    }
}
