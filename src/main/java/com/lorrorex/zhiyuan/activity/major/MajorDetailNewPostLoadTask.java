/*
 * Adds no behaviour of its own: running it runs MajorDetailNewScrollRunnable's logic against the
 * same activity.
 */
package com.lorrorex.zhiyuan.activity.major;

/**
 * 详情数据绑定后100ms执行：列表撑开页面后回到顶部（同MajorDetailNewScrollRunnable）
 */
class MajorDetailNewPostLoadTask extends MajorDetailNewScrollRunnable {

    MajorDetailNewPostLoadTask(MajorDetailNewActivity activity) {
        super(activity);
    }
}
