/*
 * Sits between SwipeMenuListView and the caller's adapter. getView wraps each row in a
 * SwipeMenuItemLayout with a freshly created menu. Every other call, observer registration
 * included, goes straight to the wrapped adapter, so its change notifications reach the list.
 */
package com.lorrorex.zhiyuan.view.widget.swipemenu;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps each row of the list's adapter in a SwipeMenuItemLayout with its menu.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    private final ListAdapter adapter;
    private final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row hands its content view to the wrapped adapter as convertView.
        if (convertView instanceof SwipeMenuItemLayout) {
            SwipeMenuItemLayout old = (SwipeMenuItemLayout) convertView;
            View content = adapter.getView(position, old.getContentView(), parent);
            if (content == old.getContentView()) {
                // When the same content is reused, only the position is updated and the menu
                // closed, so the row does not appear swiped; a close is reported with the new
                // position.
                old.position = position;
                old.closeMenu();
                return old;
            }
            // Detaches the old content before the new view is wrapped in a fresh layout.
            old.removeView(old.getContentView());
            return wrap(content, position);
        }
        return wrap(adapter.getView(position, null, parent), position);
    }

    private View wrap(View content, int position) {
        // A new menu is made for each wrapped row; with no creator it stays empty and the row's
        // menu has zero width.
        SwipeMenu menu = new SwipeMenu(listView.getContext());
        if (listView.menuCreator != null) {
            listView.menuCreator.onCreateMenu(menu);
        }
        return new SwipeMenuItemLayout(content, menu, listView, position);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // Passed through unchanged; every row becomes a SwipeMenuItemLayout, and reuse relies on
        // the content check in getView.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
