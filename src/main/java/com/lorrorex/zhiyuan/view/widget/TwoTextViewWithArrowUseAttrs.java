/*
 * Row view that inflates a title, a message text and an arrow into itself, and reports taps to an
 * OnItemClickCallback. The attribute constructors read the title, message, clickable flag and
 * message background and store them, then inflate the layout, and applyContent copies the stored
 * values into the views. After that, setTitle and setMessage update the views directly. Every
 * touch is intercepted and handled here, so the children never receive touches.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.StyleableAttrs;

public class TwoTextViewWithArrowUseAttrs extends RelativeLayout {
    private CharSequence title;

    /**
     * Null or empty titles are stored but leave the view's text unchanged. During construction
     * titleView is still null, so only the field is set.
     */
    public void setTitle(CharSequence title) {
        this.title = title;

        if (titleView != null && !TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
        }

    }

    private CharSequence message;
    private Drawable messageBg;

    /**
     * Only stores the drawable. applyContent reads it once during init, so later calls have no
     * visible effect.
     */
    public void setMessageBg(Drawable messageBg) {
        this.messageBg = messageBg;
    }

    private Intent intent;
    private boolean clickable = false;

    /**
     * Does not call init, so no layout is inflated and every view field stays null; getArrowId and
     * getTitleId then throw.
     */
    public TwoTextViewWithArrowUseAttrs(Context context) {
        super(context);
    }

    public TwoTextViewWithArrowUseAttrs(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.TwoTextViewUserWithArrow);
        // TwoTextViewUserWithArrow indexes: 0 is the title, 1 the message, 2 clickable (default
        // true) and 3 the message background.
        setTitle(a.getString(0));
        setMessage(a.getString(1));
        setMessageBg(a.getDrawable(3));
        setClickable(a.getBoolean(2, true));
        a.recycle();
        init(context);
    }

    public TwoTextViewWithArrowUseAttrs(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.TwoTextViewUserWithArrow);
        setTitle(a.getString(0));
        setMessage(a.getString(1));
        setMessageBg(a.getDrawable(3));
        setClickable(a.getBoolean(2, true));
        a.recycle();
        init(context);
    }

    private TextView titleView;
    private TextView contentView;
    private LayoutInflater inflater;
    private Context context;
    private ImageView arrowView;

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.two_text_with_arrow, this, true);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        arrowView = (ImageView) findViewById(R.id.arrow);
        applyContent();
    }

    private void applyContent() {
        if (titleView != null && !TextUtils.isEmpty(getmTitle())) {
            titleView.setText(getmTitle());
        }
        if (contentView != null && !TextUtils.isEmpty(getmContent())) {
            contentView.setText(getmContent());
        }

        if (messageBg != null) {
            contentView.setBackgroundDrawable(messageBg);
        }

        // The arrow is only touched when clickable is true, so a false value keeps the visibility
        // the layout gives it.
        if (isClickableEnabled()) {
            arrowView.setVisibility(isClickableEnabled() ? VISIBLE : INVISIBLE);
        }
    }

    private OnItemClickCallback listener = null;

    private OnItemClickCallback getListener() {
        return listener;
    }

    public int getArrowId() {
        return arrowView.getId();
    }

    public TextView getContentView() {
        return contentView;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getTitleId() {
        return titleView.getId();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public CharSequence getmContent() {
        return message;
    }

    public CharSequence getmTitle() {
        return title;
    }

    public boolean isClickableEnabled() {
        return this.clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        // Stores the flag only and does not call the View implementation, so the view's own
        // clickable state is unchanged. View.setOnClickListener calls setClickable(true) when the
        // view is not clickable, which lands here and sets this field.
        this.clickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The callback fires on every ACTION_UP, wherever the finger ended, and true is returned
        // for all events. super.onTouchEvent is not called, so touches never run performClick, and
        // the listener installed by setListener is reached only through an explicit performClick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onItemClick(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setListener(OnItemClickCallback listener) {
        this.listener = listener;
        // The forwarding click listener covers clicks that arrive through performClick; a touch up
        // already calls the callback directly in onTouchEvent.
        this.setOnClickListener(new ForwardingClickListener(this, listener));
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (contentView != null && !TextUtils.isEmpty(message)) {
            contentView.setText(message);
        }
    }

}
