/*
 * Stores the header's measured height as scrollY and gives the content area a minimum height of
 * the window content height minus the minimum header height. It then scrolls back to the top.
 */
package com.lorrorex.zhiyuan.activity.college;

class CollegeDetailLayoutTask implements Runnable {
    final CollegeDetailActivity activity;

    CollegeDetailLayoutTask(CollegeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollY = activity.headerView.getMeasuredHeight();
        activity.contentContainer.setMinimumHeight(activity.findViewById(
                android.R.id.content).getHeight() - activity.minHeaderHeight);
        // setScrollY exists only from API 14, so older devices skip the reset.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            activity.scrollContainer.setScrollY(0);
        }
    }

}
