/*
 * Shows the saved results handed over by setData, one row per PaperListItem, and gives each row
 * its own DeleteResultClickListener. That listener reads the package-visible context and
 * refreshListener fields, deletes the stored result, calls clear and then onRefresh, so the page
 * is expected to reload and call setData again. Rows are recycled, and every view, including the
 * click listener, is rebound on each getView.
 */
package com.lorrorex.zhiyuan.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 测评首页的历史结果列表：每行显示测评名称、完成时间和删除按钮
 */
public class HistoryResultAdapter extends BaseAdapter {

    /**
     * 删除一条本地结果后通知页面重新读取
     */
    public interface PaperListRefreshListener {
        void onRefresh();
    }

    /**
     * Package-visible so DeleteResultClickListener can reach CommonPreferences with it.
     */
    final Context context;
    private final LayoutInflater inflater;
    private List<PaperListItem> items = new ArrayList<PaperListItem>();
    /**
     * May stay null; a delete then only empties the list.
     */
    PaperListRefreshListener refreshListener;
    /**
     * One formatter is shared by all rows; SimpleDateFormat keeps mutable state, so this instance
     * suits calls from a single thread such as getView.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public HistoryResultAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setRefreshListener(PaperListRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setData(List<PaperListItem> data) {
        // A null list becomes an empty one, so getCount and clear never hit null; a non-null list
        // is kept by reference.
        items = data == null ? new ArrayList<PaperListItem>() : data;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list in place, so it also empties the list object the caller passed to
        // setData.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_history_test_result, parent, false);
        }
        // items.get throws for a position past the end, so this relies on the list view asking
        // only for positions below getCount.
        PaperListItem item = items.get(position);
        // 例如"性格测评（专业版）"，与答题页的标题一致
        ((TextView) convertView.findViewById(R.id.test_name)).setText(
                context.getString(R.string.view_shared_headbar_personality_test_enter_title) + "（" + item.name + "）");
        ((TextView) convertView.findViewById(R.id.test_date)).setText(dateFormat.format(new Date(item.timestamp)));
        // 每次绑定都换成当前行的结果，复用的行不会删错
        convertView.findViewById(R.id.delete_test_result).setOnClickListener(new DeleteResultClickListener(this, item));
        return convertView;
    }
}
