/*
 * Shows one ranked college: a medal or a number for its place, its name and its rank text. The
 * four child views are looked up once in onFinishInflate, so setData works only on an instance
 * inflated from its layout, after inflation has finished.
 */
package com.lorrorex.zhiyuan.view.major;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.MajorDetailData;

/**
 * 专业详情页院校排名的一行，R.layout.view_major_majorrankingitemview的根视图
 */
public class MajorRankingItemView extends LinearLayout {

    private ImageView positionIcon;
    private TextView positionText;
    private TextView collegeName;
    private TextView collegeRanking;

    public MajorRankingItemView(Context context) {
        super(context);
    }

    public MajorRankingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If an id is missing from the inflated layout, the field stays null and setData throws.
        positionIcon = (ImageView) findViewById(R.id.majorrankingitem_position_icon);
        positionText = (TextView) findViewById(R.id.majorrankingitem_position_text);
        collegeName = (TextView) findViewById(R.id.majorrankingitem_college_name);
        collegeRanking = (TextView) findViewById(R.id.majorrankingitem_college_ranking);
    }

    /**
     * 前三名显示奖牌图标，其后显示从1开始的名次，例如position为3时显示"4"
     */
    public void setData(MajorDetailData.Ranking ranking, int position) {
        // Positions 0, 1 and 2 pick the first, second and third icons, and the number text is
        // hidden so that only one place marker shows.
        if (position < 3) {
            positionIcon.setVisibility(View.VISIBLE);
            positionText.setVisibility(View.GONE);
            if (position == 0) {
                positionIcon.setImageResource(R.drawable.ranking_first_icon);
            } else if (position == 1) {
                positionIcon.setImageResource(R.drawable.ranking_sencend_icon);
            } else {
                positionIcon.setImageResource(R.drawable.ranking_third_icon);
            }
        } else {
            // Both branches set both views, so rebinding the same row from a medal place to a
            // numbered place, or back, leaves no stale marker.
            positionIcon.setVisibility(View.GONE);
            positionText.setVisibility(View.VISIBLE);
            positionText.setText(String.valueOf(position + 1));
        }
        // 旧接口返回college_name，新接口返回school_name
        collegeName.setText(TextUtils.isEmpty(ranking.school_name) ? ranking.college_name : ranking.school_name);
        // A null rank clears the text.
        collegeRanking.setText(ranking.rank == null ? "" : ranking.rank);
    }
}
