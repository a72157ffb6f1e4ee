/*
 * Receives the outcome of a follow request started from a row and keeps the adapter's pendingIds
 * in step with it: onStart adds the college id, and onSuccess and onFailed remove it. On success
 * it flips the college's followed flag, redraws the list, shows a follow or unfollow toast, and
 * posts a CollegeChangeFollowedEvent on the default EventBus.
 */
package com.lorrorex.zhiyuan.adapter.college;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.CollegeChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class CollegeAndMajorFollowListener implements NetRequestUtil.RequestInterestingListener {
    final CollegeAndMajorFollowClickListener clickListener;

    CollegeAndMajorFollowListener(CollegeAndMajorFollowClickListener collegeAndMajorFollowClickListener) {
        this.clickListener = collegeAndMajorFollowClickListener;
    }

    public void onFailed(int i) {
        // Boxes the id with Integer.valueOf so that remove(Object) is chosen, not remove(int
        // index), which a bare int would select.
        if (this.clickListener.adapter.pendingIds.contains(Integer.valueOf(this.clickListener.college.college_id))) {
            this.clickListener.adapter.pendingIds.remove(Integer.valueOf(this.clickListener.college.college_id));
        }
        // A failure code of 0 shows no toast. Any other code shows the common failure tip.
        if (i != 0) {
            ((BaseActivity) this.clickListener.adapter.context).showToast(R.string.api_common_failed_tip, ToastType.ERROR);
        }
    }

    public void onStart(int i) {
        this.clickListener.adapter.pendingIds.add(Integer.valueOf(this.clickListener.college.college_id));
    }

    public void onSuccess(int i) {
        // The flag flips only once the request succeeds, so the row keeps its old icon until then.
        this.clickListener.college.followed = !this.clickListener.college.followed;
        if (this.clickListener.adapter.pendingIds.contains(Integer.valueOf(this.clickListener.college.college_id))) {
            this.clickListener.adapter.pendingIds.remove(Integer.valueOf(this.clickListener.college.college_id));
        }
        this.clickListener.adapter.notifyDataSetChanged();
        ((BaseActivity) this.clickListener.adapter.context).showToast(this.clickListener.college.followed ? R.string.focus_result_success : R.string.unfocus_result_success, ToastType.DONE);
        // Posted after the flip, so the event carries the new followed state.
        EventBus.getDefault().post(CollegeChangeFollowedEvent.build(this.clickListener.college, this.clickListener.college.followed));
    }
}
