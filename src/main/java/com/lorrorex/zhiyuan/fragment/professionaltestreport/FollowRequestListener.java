/*
 * Receives the outcome of a follow request started by FollowClickListener and keeps the adapter's
 * pending set, the college's followed flag and the list in step. onStart marks the college as
 * pending. onFailed and onSuccess both remove that mark, so a later tap can send a new request. On
 * success the flag is flipped, the rows are redrawn, a toast confirms the new state and a
 * CollegeChangeFollowedEvent is posted on EventBus.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.paper.ProfessionalTestReportActivity;
import com.lorrorex.zhiyuan.bean.CollegeChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.NetRequestUtil.RequestInterestingListener;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class FollowRequestListener implements RequestInterestingListener {
    final FollowClickListener owner;

    FollowRequestListener(FollowClickListener owner) {
        this.owner = owner;
    }

    /**
     * 关注行为开始时调用
     *
     * @param status
     */
    @Override
    public void onStart(int status) {
        // Adding the id here blocks FollowClickListener from sending a second request for the same
        // college.
        owner.adapter.pendingCollegeIds.add(owner.college.college_id);
    }

    /**
     * 关注行为请求失败时调用
     *
     * @param status
     *            失败状态
     */
    @Override
    public void onFailed(int status) {
        if (owner.adapter.pendingCollegeIds.contains(owner.college.college_id)) {
            // Integer.valueOf selects List.remove(Object). Passing a plain int would select
            // remove(int index) instead.
            owner.adapter.pendingCollegeIds.remove(Integer.valueOf(owner.college.college_id));
        }
        // A status of zero clears the pending mark without showing a toast.
        if (status != 0) {
            // 弹出失败信息
            ((ProfessionalTestReportActivity) owner.adapter.context).showToast(R.string.api_common_failed_tip,
                    ToastType.ERROR);
        }
    }

    /**
     * 关注行为请求成功后调用
     *
     * @param status
     */
    @Override
    public void onSuccess(int status) {
        // The flag is flipped first, so the redraw, the toast text and the posted event all
        // reflect the new state.
        owner.college.followed = !owner.college.followed;
        if (owner.adapter.pendingCollegeIds.contains(owner.college.college_id)) {
            owner.adapter.pendingCollegeIds.remove(Integer.valueOf(owner.college.college_id));
        }
        // A redraw rebinds the follow label and icon from the changed flag.
        owner.adapter.notifyDataSetChanged();
        ((ProfessionalTestReportActivity) owner.adapter.context).showToast(
                owner.college.followed ? R.string.focus_result_success : R.string.unfocus_result_success,
                ToastType.DONE);
        // The event carries the college and its new state for any EventBus subscriber.
        EventBus.getDefault().post(CollegeChangeFollowedEvent.build(owner.college, owner.college.followed));
    }
}
