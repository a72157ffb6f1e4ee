/*
 * Turns the filter picks made in the college list's filter view into query parameters on the list
 * fragment. Each callback writes its parameters, updates the matching label text, switches the
 * fragment to its loading state and then calls onReload. Because the reload call comes after every
 * parameter write, it runs with the new query values. The major parameters use three separate
 * keys, and the code keeps at most one of them set at a time.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.text.TextUtils;

import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.college.CollegeFilterListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

/**
 * 院校列表筛选接口
 *
 */
class CollegeListFilterListener implements CollegeFilterListener {

    final CollegeListFragment listFragment;
    CollegeListFilterListener(CollegeListFragment listFragment) {
        this.listFragment = listFragment;
    }

    /**
     * @see com.lorrorex.zhiyuan.view.college.CollegeFilterListener#onMajorSelected(com.lorrorex.zhiyuan.model.contact.Major, int)
     */
    @Override
    public void onMajorSelected(Major major, int type) {
        // A null major clears the label text.
        listFragment.setMajorText(major == null ? null : major.major_name);
        // All three major keys are cleared first, so a new pick never leaves an older major key
        // behind. type 3 then stores the major id under "major", type 2 stores the encoded name
        // under "major2", and type 1 stores it under "major1". Any other type leaves all three
        // keys null. A null major stores an empty string under the chosen key instead of null.
        listFragment.putQueryParam("major", null);
        listFragment.putQueryParam("major1", null);
        listFragment.putQueryParam("major2", null);
        if ( type == 3) {
            listFragment.putQueryParam("major", major == null ? "": String.valueOf(major.major_id));
        } else if (type == 2) {
            listFragment.putQueryParam("major2", major == null ? "": StringUtil.encode(major.major_name));
        } else if (type == 1) {
            listFragment.putQueryParam("major1", major == null ? "": StringUtil.encode(major.major_name));
        }
        listFragment.showError(ErrorType.Loading);
        listFragment.onReload();
    }

    /**
     * @see com.lorrorex.zhiyuan.view.college.CollegeFilterListener#onProvinceSelected(String)
     */
    @Override
    public void onProvinceSelected(String province) {
        listFragment.putQueryParam("college_province", StringUtil.encode(province));
        listFragment.setAreaText(province);
        listFragment.showError(ErrorType.Loading);
        listFragment.onReload();
    }


    /**
     * @see com.lorrorex.zhiyuan.view.college.CollegeFilterListener#onFilterChanged(String, String, String, boolean)
     */
    @Override
    public void onFilterChanged(String province, String tags, String type, boolean resetMajor) {
        listFragment.putQueryParam("college_province", StringUtil.encode(province));
        listFragment.putQueryParam("college_type", StringUtil.encode(type));
        // An empty or null tags string removes the "tag" parameter.
        if (TextUtils.isEmpty(tags)) {
            listFragment.putQueryParam("tag", null);
        } else {
            // Splitting and rejoining on commas drops trailing empty entries. For example,
            // "211,985," splits into two entries before they are joined.
            String arr[] = tags.split(",");
            listFragment.putQueryParam("tag", StringUtil.join(arr, ","));
        }

        // Only when resetMajor is true are the major keys and the major label cleared; otherwise
        // the current major filter survives the change.
        if (resetMajor) {
            //清空
            listFragment.putQueryParam("major", null);
            listFragment.putQueryParam("major1", null);
            listFragment.putQueryParam("major2", null);
            listFragment.setMajorText(null);
        }
        listFragment.setAreaText(province);
        listFragment.setCollegeTypeText(type);
        listFragment.showError(ErrorType.Loading);
        listFragment.onReload();
    }

    /**
     * @see com.lorrorex.zhiyuan.view.college.CollegeFilterListener#onCollegeTypeSelected(String)
     */
    @Override
    public void onCollegeTypeSelected(String collegeType) {
        listFragment.putQueryParam("college_type", StringUtil.encode(collegeType));
        listFragment.showError(ErrorType.Loading);
        listFragment.setCollegeTypeText(collegeType);
        listFragment.onReload();
    }

}
