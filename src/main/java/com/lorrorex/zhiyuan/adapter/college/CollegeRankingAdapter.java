/*
 * Backs a ranked list of schools, filling rows of item_major_orderby_list_layout with each
 * School's position, icon, name and tags. The first three positions show medal images and later
 * ones show their one-based number. showIndex decides whether rows show the index column with a
 * short top line or only a full-width top line. setSchools and setSchoolsWithMode each replace the
 * list and call notifyDataSetChanged.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingListData;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingListData.School;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollegeRankingAdapter extends BaseAdapter {
    /**
     * False until setSchoolsWithMode sets it. It applies to every row at the next redraw.
     */
    private boolean showIndex;
    private Context context;
    private int defaultHighlight;
    private int highlightIndex;
    private LayoutInflater inflater;
    private List<CollegeRakingListData.School> schools;
    private List<Integer> pendingIds;

    public CollegeRankingAdapter(Context context) {
        this.showIndex = false;
        this.highlightIndex = -1;
        this.defaultHighlight = 5;
        this.context = context;
        this.schools = new ArrayList();
        this.inflater = LayoutInflater.from(this.context);
        this.pendingIds = new ArrayList();
    }

    /**
     * Makes one tag chip: wrap-content width (-2), college_tag_height tall, centred text (gravity
     * 17), college_tag_padding on each side and a 10-pixel right margin. Text size uses pixel unit
     * 0 because getDimension already returns pixels.
     */
    private View createTagView(String str) {
        int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.college_tag_height);
        TextView textView = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, dimensionPixelOffset);
        layoutParams.rightMargin = 10;
        int dimensionPixelOffset2 = this.context.getResources().getDimensionPixelOffset(R.dimen.college_tag_padding);
        textView.setGravity(17);
        textView.setBackgroundResource(R.drawable.list_label_bg);
        textView.setPadding(dimensionPixelOffset2, 0, dimensionPixelOffset2, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(this.context.getResources().getColor(R.color.gray_text_color));
        textView.setTextSize(0, this.context.getResources().getDimension(R.dimen.college_tag_text_size));
        textView.setText(str);
        return textView;
    }

    /**
     * Returns null instead of throwing for a null list or an index outside 0..size-1. With five
     * schools, getSchool(5) is null.
     */
    public School getSchool(int i) {
        return (this.schools == null || i < 0 || i >= this.schools.size()) ? null : (School) this.schools.get(i);
    }

    public void removeCollege(College college) {
        if (this.schools != null) {
            this.schools.remove(college);
            notifyDataSetChanged();
        }
    }

    public void setSchools(List<School> list) {
        this.schools = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and sets showIndex from z. It also resets highlightIndex to
     * defaultHighlight, which is 5.
     */
    public void setSchoolsWithMode(List<School> list, boolean z, int i) {
        this.highlightIndex = this.defaultHighlight;
        this.showIndex = z;
        this.schools = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.schools == null ? 0 : this.schools.size();
    }

    public Object getItem(int i) {
        return getSchool(i);
    }

    /**
     * The position is returned as the id.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a row and caches its views in a holder kept in the view tag only when no recycled
     * row is given. Otherwise it reads the holder back from the tag. All visibilities and texts
     * are then set again on every call.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollegeRankingViewHolder collegeRankingViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_major_orderby_list_layout, null);
            collegeRankingViewHolder = new CollegeRankingViewHolder();
            collegeRankingViewHolder.indexLayout = view.findViewById(R.id.index);
            collegeRankingViewHolder.topLineShort = view.findViewById(R.id.top_line1);
            collegeRankingViewHolder.topLine = view.findViewById(R.id.top_line);
            collegeRankingViewHolder.indexImage = (ImageView) view.findViewById(R.id.index_img);
            collegeRankingViewHolder.indexText = (TextView) view.findViewById(R.id.index_text);
            collegeRankingViewHolder.collegeIcon = (ImageView) view.findViewById(R.id.college_icon);
            collegeRankingViewHolder.collegeName = (TextView) view.findViewById(R.id.college_name);
            collegeRankingViewHolder.tagContainer = (LinearLayout) view.findViewById(R.id.tag_container);
            view.setTag(collegeRankingViewHolder);
        } else {
            collegeRankingViewHolder = (CollegeRankingViewHolder) view.getTag();
        }
        // Visibility 0 is VISIBLE and 8 is GONE. With showIndex, the index column and short top
        // line show and the full top line is gone. Without it, only the full top line shows.
        if (this.showIndex) {
            collegeRankingViewHolder.indexLayout.setVisibility(0);
            collegeRankingViewHolder.topLineShort.setVisibility(0);
            collegeRankingViewHolder.topLine.setVisibility(8);
        } else {
            collegeRankingViewHolder.topLine.setVisibility(0);
            collegeRankingViewHolder.indexLayout.setVisibility(8);
            collegeRankingViewHolder.topLineShort.setVisibility(8);
        }
        // Positions 0, 1 and 2 show the first, second and third medal images and hide the number.
        // From position 3 on, the image is hidden and the text shows i + 1, so position 3 reads
        // "4". Each branch sets both views, so a recycled row cannot keep the other style.
        if (i == 0) {
            collegeRankingViewHolder.indexImage.setVisibility(0);
            collegeRankingViewHolder.indexImage.setBackgroundResource(R.drawable.ranking_first_icon);
            collegeRankingViewHolder.indexText.setVisibility(8);
        } else if (i == 1) {
            collegeRankingViewHolder.indexImage.setVisibility(0);
            collegeRankingViewHolder.indexImage.setBackgroundResource(R.drawable.ranking_sencend_icon);
            collegeRankingViewHolder.indexText.setVisibility(8);
        } else if (i == 2) {
            collegeRankingViewHolder.indexImage.setVisibility(0);
            collegeRankingViewHolder.indexImage.setBackgroundResource(R.drawable.ranking_third_icon);
            collegeRankingViewHolder.indexText.setVisibility(8);
        } else {
            collegeRankingViewHolder.indexImage.setVisibility(8);
            collegeRankingViewHolder.indexText.setVisibility(0);
            collegeRankingViewHolder.indexText.setText((i + 1) + "");
        }
        // Read without a bounds check. The list view asks only for positions below getCount.
        School school = (School) this.schools.get(i);
        // Passes a null url when college_icon is absent, with ranking_school_logo as the fallback
        // image.
        UniversalImageLoader.getInstance().displayImage(collegeRankingViewHolder.collegeIcon, school.college_icon != null ? school.college_icon.url : null, R.drawable.ranking_school_logo);
        collegeRankingViewHolder.collegeName.setText(school.school_name);
        // A null or empty school_tags hides the container. Otherwise the chips from a recycled row
        // are removed before one chip is added per tag.
        if (school.school_tags == null || school.school_tags.size() < 1) {
            collegeRankingViewHolder.tagContainer.setVisibility(8);
        } else {
            collegeRankingViewHolder.tagContainer.setVisibility(View.VISIBLE);
            collegeRankingViewHolder.tagContainer.removeAllViews();
            for (String str : school.school_tags) {
                collegeRankingViewHolder.tagContainer.addView(createTagView(str));
            }
        }
        return view;
    }
}
