/*
 * Shows a list of Tag objects as TextViews placed left to right and wrapped into rows. setTags
 * copies the list, and rebuild turns each tag into a view with a pressed and a normal background
 * and a click listener holding its index. onMeasure and onLayout walk the children with the same
 * wrapping rule, so their rows agree as long as the width laid out equals the one measured.
 * spacing separates tags both within a row and between rows.
 */
package com.zsz.volunteerlibrary.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap at the view's width. A tap reports the tag to the listener.
 */
public class TagView extends ViewGroup {

    final List<Tag> tags = new ArrayList<Tag>();
    TagClickListener listener;
    private int textPaddingLeft = 8;
    private int textPaddingRight = 8;
    private int textPaddingTop = 5;
    private int textPaddingBottom = 5;
    private final int spacing;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp, fixed at construction.
        spacing = dp(8);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 5dp at density 1.5 gives (int)(7.5 + 0.5) = 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows these tags in place of the ones shown before.
     */
    public void setTags(ArrayList<Tag> newTags) {
        // The given list is copied, so later changes to it do not reach this view; null clears all
        // tags.
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
        rebuild();
    }

    /**
     * Also replaces: a list row that binds again must not pile its tags up.
     */
    public void addTags(ArrayList<Tag> newTags) {
        setTags(newTags);
    }

    /**
     * Paddings in dp.
     */
    public void setTextPaddingLeft(int padding) {
        textPaddingLeft = padding;
    }

    public void setTextPaddingRight(int padding) {
        textPaddingRight = padding;
    }

    public void setTextPaddingTop(int padding) {
        textPaddingTop = padding;
    }

    public void settextPaddingBottom(int padding) {
        textPaddingBottom = padding;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            TextView view = new TextView(getContext());
            view.setText(tag.text);
            view.setTextColor(tag.labelColor());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.labelSize());
            // The paddings are converted here, so the padding setters take effect only at the next
            // setTags or addTags.
            view.setPadding(dp(textPaddingLeft), dp(textPaddingTop), dp(textPaddingRight), dp(textPaddingBottom));
            StateListDrawable background = new StateListDrawable();
            // The pressed state is added first because a StateListDrawable uses the first matching
            // entry, and the empty state set matches every state.
            background.addState(new int[]{android.R.attr.state_pressed}, shape(tag, tag.layoutColorPress));
            background.addState(new int[]{}, shape(tag, tag.fillColor()));
            view.setBackgroundDrawable(background);
            view.setOnClickListener(new TagItemClickListener(this, i));
            addView(view);
        }
        requestLayout();
    }

    private GradientDrawable shape(Tag tag, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dp(tag.cornerRadius()));
        if (tag.layoutBorderSize > 0 || tag.strokeColor() != Tag.DEFAULT_BORDER_COLOR) {
            // The border width is at least 0.5dp and at least 1px: at density 2, a zero size gives
            // dp(0.5) = 1px.
            shape.setStroke(Math.max(1, dp(Math.max(tag.layoutBorderSize, 0.5f))), tag.strokeColor());
        }
        return shape;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width puts every tag on one row, because no row ever fills.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag may be at most the inner width, so one long tag is cut to the row rather
            // than running past it.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Wraps when the tag would pass the right edge, but never before the first tag of a
            // row, so an oversized tag still gets a row of its own. With inner width 200, spacing
            // 8 and tags 90, 90 and 50: the second tag fits at 98 (98 + 90 = 188), while the third
            // at 196 would end at 246 and wraps.
            if (x > 0 && x + child.getMeasuredWidth() > innerWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // The width takes the whole offer only when it is EXACTLY; otherwise it is the widest row
        // plus padding, capped at the offer.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(maxWidth, usedWidth + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, which can differ from the measured one; the same rule then decides
        // the rows.
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > innerWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
