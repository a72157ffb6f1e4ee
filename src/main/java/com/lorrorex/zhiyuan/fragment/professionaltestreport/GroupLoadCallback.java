/*
 * Lets the list view ask for the next page of a group's colleges.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

public interface GroupLoadCallback {
    void onGroupExpandRequested(int groupPosition);
}
