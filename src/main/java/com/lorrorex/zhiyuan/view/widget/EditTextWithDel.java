/*
 * A TextWatcher shows or hides the right compound drawable with the text, and onTouchEvent clears
 * the text when a release lands on it.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lesdge.cdgawb.R;

/**
 * An input with a clear icon at its right end, shown while it holds text; a tap on the icon empties
 * the input.
 */
public class EditTextWithDel extends EditText {

    private Drawable deleteIcon;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        deleteIcon = getResources().getDrawable(R.drawable.college_search_clear_icon);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set before it is
        // shown.
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        addTextChangedListener(new DeleteIconWatcher(this));
        updateDeleteIcon();
    }

    void updateDeleteIcon() {
        Drawable[] d = getCompoundDrawables();
        // Replaces only the right drawable, keeping the other three; a disabled view shows none.
        setCompoundDrawables(d[0], d[1], length() > 0 && isEnabled() ? deleteIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0 && isEnabled()
                && event.getX() > getWidth() - getPaddingRight() - deleteIcon.getBounds().width()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

}
