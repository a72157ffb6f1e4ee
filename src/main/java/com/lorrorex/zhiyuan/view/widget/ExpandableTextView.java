/*
 * A vertical LinearLayout that, after new text, measures twice: unlimited to count lines and take
 * the full text height, then folded to MAX_COLLAPSED_LINES with the toggle shown when the text is
 * longer. onClick flips collapsed and animates the whole view between its current height and
 * either the saved folded height or the full one, with the animating flag blocking touches
 * meanwhile.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

/**
 * 可折叠的TextView: shows at most MAX_COLLAPSED_LINES lines of its text (child expandable_text);
 * a tap on the toggle (child expand_collapse) animates between the folded and the full height.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 8;

    TextView contentView;
    private View toggleView;
    int animationDuration = 300;
    /**
     * Height of this view outside the content view, measured after a folded layout.
     */
    int collapsedOffset;
    /**
     * Alpha the content starts from while animating.
     */
    float progress = 0.7f;
    /**
     * Set when an animation starts; while true, touches are intercepted and onClick returns early.
     */
    boolean animating;
    private boolean collapsed = true;
    /**
     * Set by setText so the next measure recounts lines; cleared once that measure runs.
     */
    private boolean relayout;
    /**
     * Measured height of the whole view when folded, the target when collapsing.
     */
    private int collapsedHeight;
    /**
     * Pixel height of all text lines plus the text view's vertical compound padding.
     */
    private int fullTextHeight;

    public ExpandableTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = (TextView) findViewById(R.id.expandable_text);
        toggleView = findViewById(R.id.expand_collapse);
        // A layout without the two children gets a text and a "展开/收起" toggle of its own.
        if (contentView == null) {
            contentView = new TextView(getContext());
            contentView.setId(R.id.expandable_text);
            contentView.setLineSpacing(0, 1.2f);
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (toggleView == null) {
            TextView toggle = new TextView(getContext());
            toggle.setId(R.id.expand_collapse);
            toggle.setText(R.string.expandable_text_expand);
            toggle.setTextColor(0xFF0277FB);
            toggle.setGravity(android.view.Gravity.RIGHT);
            // Starts hidden; onMeasure shows it only for text longer than the fold.
            toggle.setVisibility(View.GONE);
            addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            toggleView = toggle;
        }
        if (toggleView != null) {
            toggleView.setOnClickListener(this);
        }
        // A tap on the text toggles too, through the same onClick.
        contentView.setOnClickListener(this);
    }

    void applyProgress(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void setText(CharSequence text) {
        relayout = true;
        contentView.setText(text);
        // Empty or null text hides the whole view; onMeasure then skips, leaving relayout set
        // until it is visible again.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No taps reach the children while the height is animating.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout || getVisibility() == View.GONE || contentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        if (toggleView != null) {
            // Hidden for the first pass so that pass measures the text alone.
            toggleView.setVisibility(View.GONE);
        }
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Eight lines or fewer need no fold, so the toggle stays hidden and the unlimited measure
        // stands.
        if (contentView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        // getLineTop of the line count is the bottom of the last line; 12 lines of 40 px plus 10
        // px padding top and bottom give 500.
        fullTextHeight = contentView.getLayout().getLineTop(contentView.getLineCount())
                + contentView.getCompoundPaddingTop() + contentView.getCompoundPaddingBottom();
        if (collapsed) {
            contentView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        if (toggleView != null) {
            toggleView.setVisibility(View.VISIBLE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            contentView.post(new ExpandLayoutRunnable(this));
            // Recorded only while folded, so it is the height the collapse animation returns to.
            collapsedHeight = getMeasuredHeight();
        }
    }

    @Override
    public void onClick(View v) {
        // Short text has a hidden toggle, so taps on the text do nothing; a tap during an
        // animation is dropped.
        if (toggleView == null || toggleView.getVisibility() != View.VISIBLE || animating) {
            return;
        }
        collapsed = !collapsed;
        toggleView.setSelected(!collapsed);
        if (toggleView instanceof TextView) {
            ((TextView) toggleView).setText(collapsed ? R.string.expandable_text_expand : R.string.expandable_text_collapse);
        }
        animating = true;
        Animation animation;
        if (collapsed) {
            animation = new ExpandAnimation(this, this, getHeight(), collapsedHeight);
        } else {
            // Target is the current height with the visible text swapped for the full text: 400
            // total, 320 text and 560 full give 640.
            animation = new ExpandAnimation(this, this, getHeight(),
                    getHeight() + fullTextHeight - contentView.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        clearAnimation();
        startAnimation(animation);
    }
}
