/*
 * Shows a ranked list of schools, each row with a rank badge, the school's icon and name, and a
 * row of tag labels. Data arrives either as School objects through setSchools or as
 * MajorDetailData.Ranking entries that setRankings copies into new School objects; both refresh
 * the list. getView reuses rows through a SchoolRankHolder, picks a medal image for the first
 * three positions and a number for the rest, and rebuilds the tag labels with createTagView on
 * each bind.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.MajorDetailData;
import com.lorrorex.zhiyuan.model.contact.MajorOrderbyListData;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校排名适配器
 */
public class SchoolRankAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Chosen by setSchools: true shows the index view and top_line1 on every row, while false
     * shows top_line instead.
     */
    private boolean showHeader = false;
    private List<MajorOrderbyListData.School> schools;
    private List<Integer> ids;

    public SchoolRankAdapter(Context context) {
        this.context = context;
        this.schools = new ArrayList<MajorOrderbyListData.School>();
        this.inflater = LayoutInflater.from(this.context);
        this.ids = new ArrayList<Integer>();
    }

    private int displayLimit = -1;

    private int defaultLimit = 5;

    /**
     * Builds one tag label per call. Height and padding come from dimension resources, text size
     * is applied in raw pixels from college_tag_text_size, and a 10 px right margin spaces it from
     * the next tag in the container.
     */
    private View createTagView(String tagName) {
        int tagHeight = context.getResources().getDimensionPixelOffset(R.dimen.college_tag_height);
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tagHeight);
        lp.rightMargin = 10;
        int tagPadding = context.getResources().getDimensionPixelOffset(R.dimen.college_tag_padding);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.list_label_bg);
        tv.setPadding(tagPadding, 0, tagPadding, 0);
        tv.setLayoutParams(lp);
        tv.setTextColor(context.getResources().getColor(R.color.gray_text_color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.college_tag_text_size));
        tv.setText(tagName);
        return tv;
    }

    public MajorOrderbyListData.School getSchool(int position) {
        // Bounds-checked: returns null for a null list, a negative position or one at or past the
        // size.
        return this.schools != null && position >= 0 && position < this.schools.size() ? this.schools.get(position) : null;
    }

    public void removeCollege(College college) {
        if (this.schools != null) {
            // List.remove drops the first element equal to the argument, and the refresh runs
            // whether or not one matched.
            this.schools.remove(college);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the current list in place first, so a list handed in through setSchools is emptied
     * too; a null rankings argument leaves the adapter empty.
     */
    public void setRankings(List<MajorDetailData.Ranking> rankings) {
        if (this.schools == null) {
            this.schools = new ArrayList<MajorOrderbyListData.School>();
        }
        this.schools.clear();
        if (rankings != null) {
            for (MajorDetailData.Ranking ranking : rankings) {
                // School is an inner class of MajorOrderbyListData, so each copy needs an
                // enclosing instance, which is created here for each ranking.
                MajorOrderbyListData.School school = new MajorOrderbyListData().new School();
                school.college_icon = ranking.college_icon;
                school.school_id = ranking.school_id;
                school.school_name = ranking.school_name;
                school.school_rank = ranking.school_rank;
                // Only these five fields are copied; any other School field keeps its default.
                school.school_tags = ranking.school_tags;
                this.schools.add(school);
            }
        }
        notifyDataSetChanged();
    }

    public void setSchools(List<MajorOrderbyListData.School> schools, boolean showHeader, int limit) {
        this.displayLimit = defaultLimit;
        this.showHeader = showHeader;
        // Stores the caller's list itself; null is allowed and shows no rows.
        this.schools = schools;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.schools == null ? 0 : this.schools.size();
    }

    @Override
    public Object getItem(int i) {
        return getSchool(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SchoolRankHolder holder;
        if (view == null) {
            holder = new SchoolRankHolder();
            view = inflater.inflate(R.layout.item_major_orderby_list_layout, null);
            holder.indexView = view.findViewById(R.id.index);
            holder.topLine1 = view.findViewById(R.id.top_line1);
            holder.topLine = view.findViewById(R.id.top_line);
            holder.indexImage = (ImageView) view.findViewById(R.id.index_img);
            holder.indexText = (TextView) view.findViewById(R.id.index_text);
            holder.collegeIcon = (ImageView) view.findViewById(R.id.college_icon);
            holder.collegeName = (TextView) view.findViewById(R.id.college_name);
            holder.tagContainer = (LinearLayout) view.findViewById(R.id.tag_container);
            view.setTag(holder);
        } else {
            holder = (SchoolRankHolder) view.getTag();
        }
        // Both branches set all three views because a recycled row may come from the other mode.
        if (showHeader) {
            holder.indexView.setVisibility(View.VISIBLE);
            holder.topLine1.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.indexView.setVisibility(View.GONE);
            holder.topLine1.setVisibility(View.GONE);
        }
        // Positions 0, 1 and 2 get the first, second and third rank images. From position 3 on,
        // the number is shown instead; for example, position 3 shows "4".
        if (i == 0) {
            holder.indexImage.setVisibility(View.VISIBLE);
            holder.indexImage.setBackgroundResource(R.drawable.ranking_first_icon);
            holder.indexText.setVisibility(View.GONE);
        } else if (i == 1) {
            holder.indexImage.setVisibility(View.VISIBLE);
            holder.indexImage.setBackgroundResource(R.drawable.ranking_sencend_icon);
            holder.indexText.setVisibility(View.GONE);
        } else if (i == 2) {
            holder.indexImage.setVisibility(View.VISIBLE);
            holder.indexImage.setBackgroundResource(R.drawable.ranking_third_icon);
            holder.indexText.setVisibility(View.GONE);
        } else {
            holder.indexImage.setVisibility(View.GONE);
            holder.indexText.setVisibility(View.VISIBLE);
            holder.indexText.setText((i + 1) + "");
        }

        // Row data is read straight from the list, so i must lie within 0..size-1.
        MajorOrderbyListData.School school = this.schools.get(i);

        // With no college_icon, null is passed as the URL together with the ranking_school_logo
        // drawable.
        UniversalImageLoader.getInstance().displayImage(holder.collegeIcon, school.college_icon != null ? school.college_icon.url : null, R.drawable.ranking_school_logo);
        holder.collegeName.setText(school.school_name);
        // Rows without tags hide the container. Otherwise, old labels from a recycled row are
        // removed before the current tags are added, or they would pile up.
        if (school.school_tags == null || school.school_tags.size() < 1) {
            holder.tagContainer.setVisibility(View.GONE);
        } else {
            holder.tagContainer.setVisibility(View.VISIBLE);
            holder.tagContainer.removeAllViews();
            for (String text : school.school_tags) {
                holder.tagContainer.addView(createTagView(text));
            }
        }
        return view;
    }
}
