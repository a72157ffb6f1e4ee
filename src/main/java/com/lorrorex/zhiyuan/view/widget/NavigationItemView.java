/*
 * Builds a vertical, centred tab from a fixed layout inflated into itself and keeps its icon,
 * title and new-message dot. setSelected is passed on to the icon and title, so any selected-state
 * styling on them follows the tab, and the dot is toggled on its own by setHasNewMessage.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

/**
 * One tab of the bottom navigation: an icon, a title and a new-message dot. Icon and title follow
 * the selected state.
 */
public class NavigationItemView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private View newMessageView;

    public NavigationItemView(Context context) {
        super(context);
        init(context, null);
    }

    public NavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NavigationItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(android.view.Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_item, this);
        iconView = (ImageView) findViewById(R.id.navigtion_item_icon);
        titleView = (TextView) findViewById(R.id.navigtion_item_title);
        newMessageView = findViewById(R.id.navigtion_item_new_msg);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationItemView);
            // A missing android:src gives 0, which leaves the inflated icon in place rather than
            // clearing it.
            int icon = a.getResourceId(R.styleable.NavigationItemView_android_src, 0);
            if (icon != 0) {
                iconView.setImageResource(icon);
            }
            // A missing android:text gives null, which leaves the title empty.
            titleView.setText(a.getString(R.styleable.NavigationItemView_android_text));
            a.recycle();
        }
        // The dot starts GONE whatever the layout says, so it appears only after
        // setHasNewMessage(true).
        setHasNewMessage(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iconView.setSelected(selected);
        titleView.setSelected(selected);
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        newMessageView.setVisibility(hasNewMessage ? View.VISIBLE : View.GONE);
    }
}
