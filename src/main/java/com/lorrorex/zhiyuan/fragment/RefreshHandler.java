/*
 * Connects a CustomListView pull-to-refresh gesture to a RefreshLoadMoreListFragment. Each gesture
 * triggers onReload, which starts a full reload through the fragment's model.
 */
package com.lorrorex.zhiyuan.fragment;

import com.lorrorex.zhiyuan.view.widget.CustomListView;
import com.lorrorex.zhiyuan.view.widget.OnRefreshListener;

class RefreshHandler implements OnRefreshListener {
    final RefreshLoadMoreListFragment fragment;

    RefreshHandler(RefreshLoadMoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(CustomListView view) {
        fragment.onReload();
    }
}
