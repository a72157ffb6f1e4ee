/*
 * Turns filter choices on the college list screen into query parameters and updates the matching
 * labels, then shows the loading view and reloads the list. Text values are encoded with
 * StringUtil.encodeParam before they are stored. The major filter uses three keys, and
 * onMajorSelected clears all of them before setting one.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.text.TextUtils;

import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.college.CollegeFilterListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class CollegeListFilterCallback implements CollegeFilterListener {
    final CollegeListActivity activity;

    CollegeListFilterCallback(CollegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMajorSelected(Major major, int typeId) {
        // 专业选择
        activity.setMajorText(major == null ? null : major.major_name);
        // All three major keys are cleared first, so only the level matching typeId remains. A
        // typeId other than 1, 2 or 3 leaves no major filter at all.
        activity.putQueryParam("major", null);
        activity.putQueryParam("major1", null);
        activity.putQueryParam("major2", null);
        // Type 3 filters by numeric id, while types 2 and 1 filter by encoded name. A null major
        // stores an empty string rather than removing the key.
        if (typeId == 3) {
            activity.putQueryParam("major", major == null ? "" : String.valueOf(major.major_id));
        } else if (typeId == 2) {
            activity.putQueryParam("major2", major == null ? "" : StringUtil.encodeParam(major.major_name));
        } else if (typeId == 1) {
            activity.putQueryParam("major1", major == null ? ""
                    : StringUtil.encodeParam(major.major_name));
        }
        activity.showErrorView(ErrorType.Loading);
        activity.loadData();
    }

    @Override
    public void onProvinceSelected(String name) {
        activity.putQueryParam("college_province", StringUtil.encodeParam(name));
        activity.setAreaText(name);

        activity.showErrorView(ErrorType.Loading);
        activity.loadData();

    }

    @Override
    public void onFilterChanged(String provice, String tags, String collegeType, boolean change) {
        activity.putQueryParam("college_province", StringUtil.encodeParam(provice));

        activity.putQueryParam("college_type", StringUtil.encodeParam(collegeType));
        // Empty or null tags remove the tag parameter entirely instead of storing an empty value.
        if (TextUtils.isEmpty(tags)) {
            activity.putQueryParam("tag", null);
        } else {
            String[] tagList = tags.split(",");
            activity.putQueryParam("tag", StringUtil.join(tagList, ","));
        }

        // When change is true, every major key and the major label are cleared along with the new
        // province, type and tag filters.
        if (change) {
            activity.putQueryParam("major", null);
            activity.putQueryParam("major1", null);
            activity.putQueryParam("major2", null);
            activity.setMajorText(null);
        }

        activity.setAreaText(provice);
        activity.setCollegeTypeText(collegeType);
        activity.showErrorView(ErrorType.Loading);
        activity.loadData();
    }

    @Override
    public void onCollegeTypeSelected(String name) {
        activity.putQueryParam("college_type", StringUtil.encodeParam(name));

        activity.showErrorView(ErrorType.Loading);
        activity.setCollegeTypeText(name);
        activity.loadData();
    }
}
