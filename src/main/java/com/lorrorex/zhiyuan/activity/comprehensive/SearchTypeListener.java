/*
 * Receives the search type chosen in the dropdown and updates the label and searchMode. If a
 * result list is showing, it swaps back to the hot-search fragment, clears the input and resets
 * pendingType.
 */
package com.lorrorex.zhiyuan.activity.comprehensive;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.SearchTypeCallback;

class SearchTypeListener implements SearchTypeCallback {

    final CollegeAndMajorActivity activity;

    SearchTypeListener(CollegeAndMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollegeSelected(String typeName) {
        activity.typeNameView.setText(typeName);
        activity.searchMode = 10086;
        // With pendingType -1, hot search is already showing, so only the label and mode change.
        // For example, switching type after a college search returns to hot search with an empty
        // box.
        if (activity.pendingType != -1) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_container, activity.hotSearchFragment).commit();
            activity.searchInput.setText("");
            activity.pendingType = -1;
        }
    }

    @Override
    public void onMajorSelected(String typeName) {
        activity.typeNameView.setText(typeName);
        activity.searchMode = 1001;
        // Same reset as for colleges, but the mode becomes 1001 for majors.
        if (activity.pendingType != -1) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_container, activity.hotSearchFragment).commit();
            activity.searchInput.setText("");
            activity.pendingType = -1;
        }
    }
}
