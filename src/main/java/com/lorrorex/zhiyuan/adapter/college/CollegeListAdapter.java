/*
 * Backs a list view of colleges, filling rows of item_college_list_layout with each College's
 * icon, name, score line, ranking, tags and follow state. All changes go through the colleges list
 * followed by notifyDataSetChanged. Each bound row gets a CollegeListFollowClickListener. That
 * listener and its request listener share this adapter's pendingIds and context, and they cast the
 * context to CollegeListActivity for toasts.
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
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.ScoreUtil;

import java.util.ArrayList;
import java.util.List;

public class CollegeListAdapter extends BaseAdapter {
    /**
     * Begins empty and may be replaced by setColleges with any list, including null, which
     * getCount and getCollege treat as having no rows.
     */
    private List<College> colleges;
    /**
     * Package-private for the follow listeners, which need it to be a CollegeListActivity.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Holds the ids of colleges with a follow request between onStart and its success or failure.
     * Taps on those colleges send nothing.
     */
    List<Integer> pendingIds;

    public CollegeListAdapter(Context context) {
        this.context = context;
        this.colleges = new ArrayList();
        this.inflater = LayoutInflater.from(this.context);
        this.pendingIds = new ArrayList();
    }

    /**
     * Creates one tag chip with wrap-content width (-2), the college_tag_height height, centred
     * text (17), college_tag_padding on both sides and a 10-pixel right gap. Text size uses pixel
     * unit 0 because getDimension already returns pixels.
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
     * Returns null for a null list or any index outside 0..size-1. With two colleges, indexes 2
     * and -1 both give null.
     */
    public College getCollege(int i) {
        return (this.colleges == null || i < 0 || i >= this.colleges.size()) ? null : (College) this.colleges.get(i);
    }

    /**
     * Sets the flag on the first matching college_id and redraws. If there is no match, nothing
     * happens.
     */
    public void setFollowed(int i, boolean z) {
        for (College college : this.colleges) {
            if (college.college_id == i) {
                college.followed = z;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Removes the first element equal to the given college by equals.
     */
    public void removeCollege(College college) {
        if (this.colleges != null) {
            this.colleges.remove(college);
            notifyDataSetChanged();
        }
    }

    public void setColleges(List<College> list) {
        this.colleges = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.colleges == null ? 0 : this.colleges.size();
    }

    public Object getItem(int i) {
        return getCollege(i);
    }

    /**
     * The position serves as the id, so ids are not stable when the list changes.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a row and caches its views in a tag-held holder only when no recycled row is given.
     * Every field is then rebound, since a recycled row still shows an earlier college.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollegeListViewHolder collegeListViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_college_list_layout, null);
            collegeListViewHolder = new CollegeListViewHolder();
            collegeListViewHolder.icon = (ImageView) view.findViewById(R.id.college_icon);
            collegeListViewHolder.name = (TextView) view.findViewById(R.id.college_name);
            collegeListViewHolder.probability = (TextView) view.findViewById(R.id.admisson_prob);
            collegeListViewHolder.score = (TextView) view.findViewById(R.id.admission_score);
            collegeListViewHolder.scoreName = (TextView) view.findViewById(R.id.admission_score_name);
            collegeListViewHolder.follow = (TextView) view.findViewById(R.id.interest_add);
            collegeListViewHolder.tags = (LinearLayout) view.findViewById(R.id.tag_container);
            view.setTag(collegeListViewHolder);
        } else {
            collegeListViewHolder = (CollegeListViewHolder) view.getTag();
        }
        // Not bounds-checked. The list view requests only positions below getCount.
        College college = (College) this.colleges.get(i);
        // Passes a null url when college_icon is missing, with ranking_school_logo as the fallback
        // image.
        UniversalImageLoader.getInstance().displayImage(collegeListViewHolder.icon, college.college_icon == null ? null : college.college_icon.url, R.drawable.ranking_school_logo);
        collegeListViewHolder.name.setText(college.college_name);
        // Type 1 gets the expected-score label and other types get the admission-score label. A
        // line of 0 or below shows the statistics text. With no score line, the label is emptied
        // and the value shows the statistics text.
        if (null != college.score_line) {
            College.ScoreLine collegeScoreLine = college.score_line;
            if (collegeScoreLine == null || collegeScoreLine.type != 1) {
                collegeListViewHolder.scoreName.setText(this.context.getResources().getString(R.string.admission_score_tip));
            } else {
                collegeListViewHolder.scoreName.setText(this.context.getResources().getString(R.string.expect_score_tip));
            }
            collegeListViewHolder.score.setText(collegeScoreLine.line <= 0 ? this.context.getResources().getString(R.string.statistics) : String.valueOf(collegeScoreLine.line));
        } else {
            collegeListViewHolder.scoreName.setText("");
            collegeListViewHolder.score.setText(this.context.getResources().getString(R.string.statistics));
        }

        ScoreUtil.formatPossibility(college.possibility);
        // Rankings of -1 and 0 both display the unknown-ranking text. Others display as digits, so
        // 7 reads "7".
        if (college.ranking == -1 || college.ranking == 0) {
            collegeListViewHolder.probability.setText(this.context.getResources().getString(R.string.unknown_ranking));
        } else {
            collegeListViewHolder.probability.setText(String.valueOf(college.ranking));
        }
        // Hides the tag container for a null or empty tag list. Otherwise it removes the chips a
        // recycled row still holds before adding one chip per tag.
        if (college.tags == null || college.tags.size() < 1) {
            collegeListViewHolder.tags.setVisibility(View.GONE);
        } else {
            collegeListViewHolder.tags.setVisibility(View.VISIBLE);
            collegeListViewHolder.tags.removeAllViews();
            for (String str : college.tags) {
                collegeListViewHolder.tags.addView(createTagView(str));
            }
        }
        // Chooses the left icon from the followed flag and binds a fresh listener to this college,
        // so a reused row acts on the right one.
        collegeListViewHolder.follow.setCompoundDrawablesWithIntrinsicBounds(college.followed ? R.drawable.list_followed : R.drawable.list_unfollow, 0, 0, 0);
        collegeListViewHolder.follow.setOnClickListener(new CollegeListFollowClickListener(this, college));
        return view;
    }
}
