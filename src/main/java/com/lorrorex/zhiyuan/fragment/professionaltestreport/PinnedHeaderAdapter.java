/*
 * Defines the contract between the pinned-header list view and its adapter: per-group expand
 * states, the header mode for a row, and header binding.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.view.View;

public interface PinnedHeaderAdapter {
	int MODE_HIDDEN = 0;
	int MODE_NORMAL = 1;
	int MODE_LAST = 2;

	int getGroupState(int group);

	int getChildType(int group, int child);

	void setGroupState(int group, int state);

	void bindGroupHeader(View headerView, int group, int child, int alpha);
}
