/*
 * Inflates a fixed layout into itself and keeps handles to its label, value text, icon container
 * and divider, so callers change the row through setters instead of finding child views. The
 * android:text attribute fills only the label; the value, its optional leading icon, its style and
 * the visibility of the icon container and divider are set in code. setRightText and
 * setRightTextWithIcon both write the value TextView's compound drawables, so whichever runs last
 * decides whether an icon shows.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

/**
 * A settings row: a label on the left, a value on the right, an arrow icon and a bottom divider.
 */
public class LeftRightView extends RelativeLayout {

    private TextView leftText;
    private TextView rightText;
    private View iconContainer;
    private View divider;

    public LeftRightView(Context context) {
        super(context);
        init(context, null);
    }

    public LeftRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LeftRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is merged in with this view as parent, so the ids below are found among its
        // own children; this must run before any setter, or those fields stay null.
        LayoutInflater.from(context).inflate(R.layout.view_shared_leftrightview, this);
        leftText = (TextView) findViewById(R.id.leftrightview_left_text);
        rightText = (TextView) findViewById(R.id.leftrightview_right_text);
        iconContainer = findViewById(R.id.leftrightview_icon_contianer);
        divider = findViewById(R.id.leftrightview_divider);
        // A view built from code has no attributes, so the label is left untouched.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeftRightView);
            leftText.setText(a.getString(R.styleable.LeftRightView_android_text));
            // The TypedArray goes back to its pool as soon as the label is read.
            a.recycle();
        }
    }

    public View getLeftView() {
        return leftText;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Clearing all four compound drawables removes an icon left by setRightTextWithIcon.
        rightText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * The value without the icon setRightTextWithIcon put before it.
     */
    public void setRightTextClearIcon(String text) {
        setRightText(text);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * Text, size in sp and a colour such as "#808080".
     */
    public void setRightTextStyled(String text, int sizeSp, String color) {
        rightText.setText(text);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and by
        // then the text and size are already set.
        rightText.setTextColor(Color.parseColor(color));
    }

    /**
     * The value with an icon before it, padding px apart.
     */
    public void setRightTextWithIcon(String text, int iconRes, int padding) {
        rightText.setText(text);
        Drawable icon = getResources().getDrawable(iconRes);
        // Drawables set through setCompoundDrawables need explicit bounds; the icon keeps its
        // intrinsic size, so a 24x24 drawable gets bounds 0, 0, 24, 24.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        rightText.setCompoundDrawables(icon, null, null, null);
        rightText.setCompoundDrawablePadding(padding);
    }

    public void setImageVisibility(int visibility) {
        // Takes any of VISIBLE, INVISIBLE or GONE as passed.
        iconContainer.setVisibility(visibility);
    }

    public void setDividerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
