/*
 * Backs a list view of colleges, filling rows of item_college_list_layout with each College's
 * icon, name, score line, ranking, tags and follow state. The colleges list is the only data
 * source, and each method that edits or replaces it calls notifyDataSetChanged so the view asks
 * getCount and getView again. Each bound row gets a new CollegeAndMajorFollowClickListener for its
 * follow button. That listener and the request listener it creates share this adapter's pendingIds
 * and context, using them to block repeat requests and to show toasts.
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

import java.util.ArrayList;
import java.util.List;

public class CollegeAndMajorAdapter extends BaseAdapter {
    /**
     * Starts as an empty list. setColleges may replace it with any list, including null, which
     * getCount and getCollege treat as empty.
     */
    private List<College> colleges;
    /**
     * Package-private so the follow listeners can pass it to the request and cast it to
     * BaseActivity for toasts, which means it must be such an activity.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Holds the ids of colleges whose follow request has started and not yet ended. The request
     * listener adds an id in onStart and removes it in onSuccess or onFailed, and the click
     * listener sends nothing while the id is present.
     */
    List<Integer> pendingIds;

    public CollegeAndMajorAdapter(Context context) {
        this.context = context;
        this.colleges = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
        this.pendingIds = new ArrayList<>();
    }

    /**
     * Builds one tag chip: a TextView with wrap-content width (-2), the college_tag_height height,
     * centred text (gravity 17), horizontal padding from college_tag_padding and a 10-pixel right
     * margin before the next chip. Text size uses unit 0 (pixels) because getDimension already
     * returns pixels, so the size is not scaled a second time.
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
     * Returns null instead of throwing when the list is null or the index is outside 0..size-1.
     * For example, with three colleges, both getCollege(3) and getCollege(-1) return null.
     */
    public College getCollege(int i) {
        return (this.colleges == null || i < 0 || i >= this.colleges.size()) ? null : (College) this.colleges.get(i);
    }

    /**
     * Changes only the first college whose college_id equals i, then redraws once. If no college
     * matches, nothing changes and no redraw is asked for.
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
     * Uses List.remove(Object), so it drops the first element that equals the given college by its
     * equals method.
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
     * The row position is used as the id, so ids change when rows are added or removed.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses a recycled row when one is given, reading its holder from the view tag. Otherwise it
     * inflates a row and caches its child views in a holder, so findViewById runs only once per
     * row. Every field is set again on each call because a recycled row still shows the previous
     * college.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollegeAndMajorViewHolder collegeAndMajorViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_college_list_layout, null);
            collegeAndMajorViewHolder = new CollegeAndMajorViewHolder();
            collegeAndMajorViewHolder.icon = (ImageView) view.findViewById(R.id.college_icon);
            collegeAndMajorViewHolder.name = (TextView) view.findViewById(R.id.college_name);
            collegeAndMajorViewHolder.probability = (TextView) view.findViewById(R.id.admisson_prob);
            collegeAndMajorViewHolder.scoreName = (TextView) view.findViewById(R.id.admission_score_name);
            collegeAndMajorViewHolder.score = (TextView) view.findViewById(R.id.admission_score);
            collegeAndMajorViewHolder.follow = (TextView) view.findViewById(R.id.interest_add);
            collegeAndMajorViewHolder.tags = (LinearLayout) view.findViewById(R.id.tag_container);
            view.setTag(collegeAndMajorViewHolder);
        } else {
            collegeAndMajorViewHolder = (CollegeAndMajorViewHolder) view.getTag();
        }
        // Reads the list without a bounds check. The list view asks only for positions below
        // getCount.
        College college = (College) this.colleges.get(i);
        // A missing college_icon passes a null url, and ranking_school_logo is given as the
        // fallback image.
        UniversalImageLoader.getInstance().displayImage(collegeAndMajorViewHolder.icon, college.college_icon == null ? null : college.college_icon.url, R.drawable.ranking_school_logo);
        collegeAndMajorViewHolder.name.setText(college.college_name);
        // A score line of type 1 gets the expected-score label, and any other type gets the
        // admission-score label. A line of 0 or less shows the statistics string instead of a
        // number. With no score line at all, the label is blanked and the value shows the
        // statistics string.
        if (null != college.score_line) {
            College.ScoreLine collegeScoreLine = college.score_line;
            if (collegeScoreLine == null || collegeScoreLine.type != 1) {
                collegeAndMajorViewHolder.scoreName.setText(this.context.getResources().getString(R.string.admission_score_tip));
            } else {
                collegeAndMajorViewHolder.scoreName.setText(this.context.getResources().getString(R.string.expect_score_tip));
            }
            collegeAndMajorViewHolder.score.setText(collegeScoreLine.line <= 0 ? this.context.getResources().getString(R.string.statistics) : String.valueOf(collegeScoreLine.line));
        } else {
            collegeAndMajorViewHolder.scoreName.setText("");
            collegeAndMajorViewHolder.score.setText(this.context.getResources().getString(R.string.statistics));
        }
        // A ranking of -1 or 0 shows the unknown-ranking text. Any other value is shown as its
        // number, so 12 reads "12".
        if (college.ranking == -1 || college.ranking == 0) {
            collegeAndMajorViewHolder.probability.setText(this.context.getResources().getString(R.string.unknown_ranking));
        } else {
            collegeAndMajorViewHolder.probability.setText(String.valueOf(college.ranking));
        }
        // An absent or empty tag list hides the container. Otherwise removeAllViews first clears
        // chips left from a recycled row, then one chip is added per tag.
        if (college.tags == null || college.tags.size() < 1) {
            collegeAndMajorViewHolder.tags.setVisibility(View.GONE);
        } else {
            collegeAndMajorViewHolder.tags.setVisibility(View.VISIBLE);
            collegeAndMajorViewHolder.tags.removeAllViews();
            for (String str : college.tags) {
                collegeAndMajorViewHolder.tags.addView(createTagView(str));
            }
        }
        // Puts the followed or unfollowed icon in the left drawable slot. It then attaches a new
        // listener bound to this college, so a recycled row's button acts on the college it now
        // shows.
        collegeAndMajorViewHolder.follow.setCompoundDrawablesWithIntrinsicBounds(college.followed ? R.drawable.list_followed : R.drawable.list_unfollow, 0, 0, 0);
        collegeAndMajorViewHolder.follow.setOnClickListener(new CollegeAndMajorFollowClickListener(this, college));
        return view;
    }
}
