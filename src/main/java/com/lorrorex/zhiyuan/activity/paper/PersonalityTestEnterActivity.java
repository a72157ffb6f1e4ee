/*
 * Entry screen for the personality tests. It has two start buttons, a reminder whose leading tip
 * is colored orange, and a list of saved results. The history is read from preferences for test
 * types 1 and 2 with the newest first. It is reloaded whenever a PaperTestResultChangeEvent
 * arrives, for example after a test finishes and saves its result.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.paper.HistoryResultAdapter;
import com.lorrorex.zhiyuan.adapter.paper.PaperListItem;
import com.lorrorex.zhiyuan.bean.PaperTestResultChangeEvent;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 性格测评首页
 */
public class PersonalityTestEnterActivity extends BaseActivity {
    /**
     * Built by a field initializer, so it exists before initViews attaches it to both start
     * buttons.
     */
    private View.OnClickListener clickListener = new TestEnterClickListener(this);
    private View historyContainer;
    private ListView historyListView;
    HistoryResultAdapter historyAdapter;

    private void initViews() {
        findViewById(R.id.start_professional_test).setOnClickListener(clickListener);
        findViewById(R.id.start_simple_test).setOnClickListener(clickListener);

        final TextView kindlyReminderView = (TextView) findViewById(R.id.kindly_reminder);
        final Resources resources = getResources();
        final String kindlyReminderTip = resources.getString(R.string.personality_kindly_reminder_tip);
        final String kindlyReminderContent = resources.getString(R.string.personality_kindly_reminder_content);
        final String kindReminderAll = kindlyReminderTip + kindlyReminderContent;
        // The span covers the tip's characters at the start of the combined text, so only the tip
        // is orange.
        final SpannableString span = new SpannableString(kindReminderAll);
        final int index = kindReminderAll.indexOf(kindlyReminderTip);
        if (index >= 0) {
            span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.orange_color)), 0, kindlyReminderTip.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            kindlyReminderView.setText(span);
        } else {
            kindlyReminderView.setText(kindReminderAll);
        }

        historyContainer = findViewById(R.id.history_container);
        historyListView = (ListView) findViewById(R.id.hoistory_test_result);
        historyAdapter = new HistoryResultAdapter(this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new PersonalityTestEnterItemClickListener(this));
        // The adapter gets a refresh listener so it can make this screen redraw its history.
        historyAdapter.setRefreshListener(new PersonalityTestEnterRefreshListener(this));
    }

    /**
     * Type 1 is added first. Type 2 goes before it only when its timestamp is larger, so with
     * timestamps 100 and 200 type 2 is listed first. The container is hidden when neither result
     * is saved.
     */
    final void loadHistory() {
        final List<PaperListItem> results = new ArrayList<>();
        final PaperListItem professionalItem = CommonPreferences.getInstance(PersonalityTestEnterActivity.this).getPaperTestResult(1);
        if (professionalItem != null) {
            results.add(professionalItem);
        }
        final PaperListItem minjlItem = CommonPreferences.getInstance(PersonalityTestEnterActivity.this).getPaperTestResult(2);
        if (minjlItem != null) {
            if (professionalItem != null && minjlItem.timestamp > professionalItem.timestamp) {
                results.add(0, minjlItem);
            } else {
                results.add(minjlItem);
            }
        }
        if (results.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
            historyAdapter.setData(results);
        } else {
            historyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_test_enter);
        // Registering before loadHistory means a result posted while this screen is open triggers
        // a reload.
        EventBus.getDefault().register(this);
        initViews();
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears the adapter before reloading, so loadHistory's setData does not add to the old rows.
     */
    public void onEvent(PaperTestResultChangeEvent event) {
        if (historyAdapter != null) {
            historyAdapter.clear();
        }
        loadHistory();
    }
}
