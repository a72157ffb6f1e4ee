/*
 * Switches the input type between hidden and visible password and puts the matching icon in the
 * right compound drawable slot. The constructors set no icon, so setPasswordIcons must be called
 * before any shows; each tap on the icon flips passwordShown and reapplies both.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A password input with an eye icon at its right end; a tap on the icon shows or hides the
 * password.
 */
public class EditTextWithSeePassword extends EditText {

    private Drawable hiddenIcon;
    private Drawable shownIcon;
    /**
     * False at start, so the password begins hidden.
     */
    private boolean passwordShown;

    public EditTextWithSeePassword(Context context) {
        super(context);
    }

    public EditTextWithSeePassword(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithSeePassword(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * invisibleIcon shows while the password is hidden, visibleIcon while it is shown.
     */
    public void setPasswordIcons(Drawable invisibleIcon, Drawable visibleIcon) {
        hiddenIcon = invisibleIcon;
        shownIcon = visibleIcon;
        updateState();
    }

    private void updateState() {
        // The cursor end is saved before setInputType and restored after, keeping the caret where
        // the user left it.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (passwordShown
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        Drawable icon = passwordShown ? shownIcon : hiddenIcon;
        // A null icon for the current state leaves the right slot empty.
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], icon, d[3]);
        // Restored only if still within the text, as setSelection throws on an out-of-range index.
        if (selection >= 0 && selection <= length()) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any right drawable in place counts as the toggle; the hit zone is its width inside the
        // right padding.
        Drawable icon = getCompoundDrawables()[2];
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - icon.getBounds().width()) {
            passwordShown = !passwordShown;
            updateState();
            // Returning true keeps the base class from handling this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
