/*
 * Holds a row's content and a right-aligned strip of buttons built from its SwipeMenu.
 * SwipeMenuListView drives it: swipe follows the finger by shifting the content, and settle snaps
 * the row open or closed when the finger lifts. openMenu and closeMenu animate the content and
 * report only real state changes to the list's SwipeMenuListener.
 */
package com.lorrorex.zhiyuan.view.widget.swipemenu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list row: the adapter's view (child 0) over its swipe menu (child 1), which shows as the
 * row slides left.
 */
public class SwipeMenuItemLayout extends FrameLayout {

    final View contentView;
    final LinearLayout menuView;
    final SwipeMenu menu;
    final SwipeMenuListView listView;
    /**
     * Updated by SwipeMenuAdapter when the row is reused, and read at click, open and close time.
     */
    int position;
    /**
     * Sum of the item widths in px, which is also the largest shift.
     */
    private int menuWidth;
    boolean open;

    public SwipeMenuItemLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView, int position) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menu = menu;
        this.listView = listView;
        this.position = position;
        Context context = getContext();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            button.setTextSize(item.getTitleSize());
            if (item.getBackground() != 0) {
                button.setBackgroundColor(context.getResources().getColor(item.getBackground()));
            }
            button.setOnClickListener(new SwipeMenuButtonClickListener(this, i));
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        // Kept hidden until the content moves, so it does not show behind a closed row.
        menuView.setVisibility(View.INVISIBLE);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * dx below 0 drags the row left, up to the menu's width.
     */
    void swipe(float dx) {
        // Clamped to -menuWidth..0 and measured from the open or closed position: with a width of
        // 240, a closed row dragged by -100 sits at -100, an open row dragged by +60 at -180, and
        // one dragged by +300 at 0.
        float offset = Math.max(-menuWidth, Math.min(0, dx + (open ? -menuWidth : 0)));
        contentView.setTranslationX(offset);
        menuView.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Snaps open when more than half the menu shows, else closed.
     */
    void settle() {
        // Reads the translation set by swipe: with a width of 240, -130 opens the menu and -100
        // closes it.
        if (-contentView.getTranslationX() > menuWidth / 2f) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    void openMenu() {
        boolean wasOpen = open;
        open = true;
        contentView.animate().translationX(-menuWidth).setDuration(150).start();
        menuView.setVisibility(View.VISIBLE);
        // Only a change from closed to open is reported.
        if (!wasOpen && listView.swipeListener != null) {
            listView.swipeListener.onMenuOpen(position);
        }
    }

    public void closeMenu() {
        boolean wasOpen = open;
        open = false;
        contentView.animate().translationX(0).setDuration(150).start();
        menuView.setVisibility(View.INVISIBLE);
        // Only a change from open to closed is reported, so closing a row that is already closed
        // is silent.
        if (wasOpen && listView.swipeListener != null) {
            listView.swipeListener.onMenuClose(position);
        }
    }
}
