/*
 * A Runnable posted with a delay; when it runs, it asks the major detail activity to refresh its
 * rate bars and does nothing else.
 */
package com.lorrorex.zhiyuan.activity.major;

/**
 * 详情数据绑定后500ms执行：页面稳定后再播放男女比例圆环的动画
 */
class MajorDetailNewLatePostLoadTask implements Runnable {

    final MajorDetailNewActivity activity;

    MajorDetailNewLatePostLoadTask(MajorDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshRateBars();
    }
}
