/*
 * A list adapter over admission lines. Each row shows the year and four figures, and an unknown
 * figure is shown as "-". A null list passed to setData keeps the rows already shown.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.BaseListAdapter;
import com.lorrorex.zhiyuan.model.contact.CollegeLines;

import java.util.List;

/**
 * 历年录取情况: 年份, 录取人数, 最低分, 分数区间, 位次区间
 */
public class LineHistoryAdapter extends BaseListAdapter<CollegeLines.AdmissionLine> {

    public LineHistoryAdapter(Activity activity) {
        super(activity);
    }

    /**
     * A null list is ignored and the current list kept; the list is held by reference.
     */
    public void setData(List<CollegeLines.AdmissionLine> lines) {
        if (lines != null) {
            setItems(lines);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_college_admission, null);
        }
        // The year is always printed as a number, even 0, while the other four columns fall back
        // to "-".
        CollegeLines.AdmissionLine line = items.get(position);
        ((TextView) convertView.findViewById(R.id.college_admission_year)).setText(String.valueOf(line.year));
        // 0 means the value is unknown, shown as "-".
        ((TextView) convertView.findViewById(R.id.college_admission_peopleNum))
                .setText(line.number > 0 ? String.valueOf(line.number) : "-");
        ((TextView) convertView.findViewById(R.id.college_admission_line))
                .setText(line.line > 0 ? String.valueOf(line.line) : "-");
        ((TextView) convertView.findViewById(R.id.college_admission_score_range))
                .setText(line.score_range == null || line.score_range.length() == 0 ? "-" : line.score_range);
        ((TextView) convertView.findViewById(R.id.college_admission_rank_range))
                .setText(line.rank_range == null || line.rank_range.length() == 0 ? "-" : line.rank_range);
        return convertView;
    }
}
