/*
 * Feeds grouped college data to PinnedHeaderExpandableListView. Each CollegeGroup becomes a group
 * row with a title, a count and an arrow, and each College becomes a child row with an icon, a
 * score, a percentage, tags and a follow control. The adapter also answers the list view's
 * pinned-header queries. It keeps an expand state per group position in groupStates and binds the
 * floating header with the same title, count and arrow rule as the group rows. Each bound row gets
 * its own FollowClickListener. That listener shares pendingCollegeIds with FollowRequestListener,
 * so a college whose request is still in flight is not sent again.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.content.Context;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.ScoreUtil;

import java.util.ArrayList;
import java.util.List;

public class CollegeListAdapter extends BaseExpandableListAdapter implements
		PinnedHeaderAdapter {
	/**
	 * FollowClickListener and FollowRequestListener cast this to ProfessionalTestReportActivity
	 * for toasts, so follow taps need that activity here.
	 */
	Context context;
	private PinnedHeaderExpandableListView listView;
	private LayoutInflater inflater;
	private List<CollegeGroup> groups;
	/**
	 * Keys are group positions and values are the PinnedHeaderAdapter modes. A position with no
	 * entry is treated as hidden.
	 */
	private SparseIntArray groupStates = new SparseIntArray();

	/**
	 * Holds the college ids whose follow request has started but not finished. It is filled in
	 * onStart and emptied in onFailed and onSuccess.
	 */
	List<Integer> pendingCollegeIds;

	public CollegeListAdapter(Context context,
			PinnedHeaderExpandableListView listView) {
		super();
		this.context = context;
		this.listView = listView;
		inflater = LayoutInflater.from(this.context);
		pendingCollegeIds = new ArrayList<Integer>();
	}

	/**
	 * Builds one tag chip for a child row. The height, padding and text size come from dimension
	 * resources, and the right margin is a raw 10 pixels.
	 */
	private View createTagView(String name) {
		int height = context.getResources().getDimensionPixelOffset(
				R.dimen.college_tag_height);
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, height);
		lp.rightMargin = 10;
		int padding = context.getResources().getDimensionPixelOffset(
				R.dimen.college_tag_padding);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(R.drawable.list_label_bg);
		tv.setPadding(padding, 0, padding, 0);
		tv.setLayoutParams(lp);
		tv.setTextColor(context.getResources().getColor(
				R.color.gray_text_color));
		// COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the value is not
		// scaled a second time.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
				.getDimension(R.dimen.college_tag_text_size));
		tv.setText(name);
		return tv;
	}

	/**
	 * 获得组的状态
	 *
	 * @param groupPosition
	 *            组位置
	 * @return Int
	 */
	@Override
	public int getGroupState(int groupPosition) {
		// Unknown and negative positions report MODE_HIDDEN, which is how every group starts until
		// setGroupState records it.
		if (groupPosition >= 0 && groupStates.indexOfKey(groupPosition) >= 0) {
			return groupStates.get(groupPosition);
		}
		return MODE_HIDDEN;
	}

	/**
	 * 返回悬停头部对应的显示模式
	 *
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// childPosition is -1 when the first visible row is the group row itself. For example, a
		// group of 5 gives MODE_LAST at child 4. The group row of a collapsed group gives
		// MODE_HIDDEN. An empty group also matches MODE_LAST at -1, because 0 - 1 = -1.
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			return MODE_LAST;
		}
		if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
			return MODE_HIDDEN;
		}
		return MODE_NORMAL;
	}

	/**
	 * 数据绑定
	 */
	@Override
	public void bindGroupHeader(View headerView, int groupPosition,
			int childPosition, int alpha) {
		// A negative group means the first visible row is not a group or a child, such as the
		// list's own header row. In that case only the background is set.
		if (groupPosition < 0) {
			headerView.setBackgroundResource(R.color.category_more_content_list_color);
		} else {
			headerView.setBackgroundResource(R.color.vip_layou_title_out_bg);
			CollegeGroup group = (CollegeGroup) getGroup(groupPosition);
			((TextView) headerView.findViewById(R.id.recomment_item_text))
					.setText(group.title);
			((TextView) headerView.findViewById(R.id.recomment_item_num))
					.setText(group.count + "所");
			// This uses the same state-to-icon rule as getGroupView, so the floating header
			// matches the group row it covers.
			if (getGroupState(groupPosition) == MODE_NORMAL) {
				((ImageView) headerView.findViewById(R.id.recomment_item_icon))
						.setImageResource(R.drawable.seach_profess_secondrotate_icon);
			} else {
				((ImageView) headerView.findViewById(R.id.recomment_item_icon))
						.setImageResource(R.drawable.seach_profess_first_second);
			}
		}
	}

	/**
	 * The caller's list is kept by reference rather than copied. Passing null clears the list
	 * already held.
	 */
	public void setGroups(List<CollegeGroup> groups) {
		if (groups == null) {
			this.groups.clear();
		} else {
			this.groups = groups;
		}
		notifyDataSetChanged();
	}

	/**
	 * 设置组的状态
	 */
	@Override
	public void setGroupState(int groupPosition, int state) {
		// Only the state is recorded. Expanding or collapsing the list is left to the caller,
		// which must keep the two in step.
		groupStates.put(groupPosition, state);
	}

	/**
	 * GetChild
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null instead of throwing when the group is missing, its college list is null, or
		// the child index is past the end.
		CollegeGroup group = (CollegeGroup) getGroup(groupPosition);
		if (group == null) {
			return null;
		} else {
			if (group.colleges == null
					|| childPosition >= group.colleges.size()) {
				return null;
			} else {
				return group.colleges.get(childPosition);
			}
		}
	}

	/**
	 * GetChild Id
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder viewHolder;
		// A new row is inflated only when there is no view to recycle. A recycled row carries its
		// holder in the view tag.
		if (convertView == null) {
			viewHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.item_college_list_layout,
					null);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.college_icon);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.college_name);
			viewHolder.probabilityView = (TextView) convertView
					.findViewById(R.id.admisson_prob);
			viewHolder.scoreView = (TextView) convertView
					.findViewById(R.id.admission_score);
			viewHolder.followView = (TextView) convertView
					.findViewById(R.id.interest_add);
			viewHolder.tagContainer = (LinearLayout) convertView
					.findViewById(R.id.tag_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}
		College college = (College) getChild(groupPosition, childPosition);
		// A college with no icon object passes a null URL, so the placeholder drawable is shown.
		String iconUrl = college.college_icon == null ? null
				: college.college_icon.url;
		UniversalImageLoader.getInstance().displayImage(viewHolder.iconView, iconUrl,
				R.drawable.ranking_school_logo);
		viewHolder.nameView.setText(college.college_name);
		// An expected score of zero or below is shown as "--".
		viewHolder.scoreView
				.setText(college.expect_line <= 0 ? "--" : String
						.valueOf(college.expect_line));
		int prob = ScoreUtil.toPercent(college.possibility);
		String percentStr = prob + "%";
		// Percentages at or below 10 show a fixed "<10%" label. For example, 8 gives "<10%" and 45
		// gives "45%".
		viewHolder.probabilityView.setText(prob <= 10 ? "<10%" : percentStr);

		if (college.tags != null && college.tags.size() >= 1) {
			viewHolder.tagContainer.setVisibility(View.VISIBLE);
			// Old chips are removed first because a recycled row still holds the tags of the
			// college it showed before.
			viewHolder.tagContainer.removeAllViews();
			for (String tag : college.tags) {
				View tagView = createTagView(tag);
				viewHolder.tagContainer.addView(tagView);
			}
		} else {
			// With no tags the container is hidden, so the row takes no space for it.
			viewHolder.tagContainer.setVisibility(View.GONE);
		}

		viewHolder.followView.setText(college.followed ? "取消" : "关注");
		viewHolder.followView.setCompoundDrawablesWithIntrinsicBounds(
				college.followed ? R.drawable.list_attention_done
						: R.drawable.list_attention_un, 0, 0, 0);
		// A new listener is attached on every bind so that a recycled row acts on the college it
		// currently shows.
		viewHolder.followView.setOnClickListener(new FollowClickListener(this,
				college));
		return convertView;
	}

	/**
	 * GetChild Count
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// A missing group or a null college list counts as zero children.
		CollegeGroup group = (CollegeGroup) getGroup(groupPosition);
		if (group == null) {
			return 0;
		} else {
			if (group.colleges == null) {
				return 0;
			} else {
				return group.colleges.size();
			}
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Out-of-range positions, including the -1 group used for non-group rows, return null
		// instead of throwing.
		if (groups == null || groupPosition >= groups.size() || groupPosition < 0) {
			return null;
		}
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (groups == null) {
			return 0;
		}
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 绑定组的图标
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.paper_recommendedcollege_view, null);
			viewHolder = new GroupViewHolder();
			viewHolder.titleView = ((TextView) convertView.findViewById(R.id.recomment_item_text));
			viewHolder.countView = ((TextView) convertView.findViewById(R.id.recomment_item_num));
			viewHolder.iconView = ((ImageView) convertView.findViewById(R.id.recomment_item_icon));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}

		CollegeGroup group = groups.get(groupPosition);
		if (group != null) {
			viewHolder.titleView.setText(group.title);
			viewHolder.countView.setText(group.count + "所");
			// The arrow icon follows groupStates rather than the isExpanded argument, so the row
			// agrees with the pinned header.
			if (getGroupState(groupPosition) == MODE_NORMAL) {
				viewHolder.iconView.setImageResource(R.drawable.seach_profess_secondrotate_icon);
			} else {
				viewHolder.iconView.setImageResource(R.drawable.seach_profess_first_second);
			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
