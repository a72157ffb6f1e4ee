/*
 * Inflates its shared layout into this RelativeLayout, finds the left, title and right views, and
 * attaches a click listener to each side container. XML attributes give the title, both types and
 * the right text; the types live in style and rightStyle, which the click listeners read to choose
 * the HeadBarButton reported.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

/**
 * 页面顶部标题栏: a left button, a title and a right button or text.
 * Left types (style): 0 hidden, 1 and 5 Back (finish the activity when no listener is set),
 * 2 Menu, 3 Left, 4 and 7 Cancel, 6 Confirm. Right types: 0 and 2 report Right (text),
 * 1 Search, 3 Share, 6 More.
 */
public class HeadBar extends RelativeLayout {

    /**
     * Read by HeadBarRightClickListener, which reports nothing while it is null.
     */
    OnHeadBarClickListener listener;
    /**
     * Current left type, set by setLeftButtonType.
     */
    int style = 1;
    /**
     * Current right type; setRightBtnSrc may raise 0 or 2 to 1.
     */
    int rightStyle = 0;

    private View leftContainer;
    private ImageView leftButton;
    private TextView leftText;
    private TextView titleView;
    private View rightContainer;
    private ImageView rightButton;
    private TextView rightText;

    public HeadBar(Context context) {
        super(context);
        init(context, null);
    }

    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HeadBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_shared_headbar, this);
        // 48 dp in pixels, e.g. 144 px at density 3.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        // The superclass constructor has already applied any XML background, so the default colour
        // is used only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.shared_headbar_background);
        }
        leftContainer = findViewById(R.id.headbar_left_btn_container);
        leftButton = (ImageView) findViewById(R.id.headbar_left_btn);
        leftText = (TextView) findViewById(R.id.headbar_left_text);
        titleView = (TextView) findViewById(R.id.headbar_title);
        rightContainer = findViewById(R.id.headbar_right_btn_container);
        rightButton = (ImageView) findViewById(R.id.headbar_right_btn);
        rightText = (TextView) findViewById(R.id.headbar_right_text);
        leftContainer.setOnClickListener(new HeadBarClickListener(this));
        rightContainer.setOnClickListener(new HeadBarRightClickListener(this));

        // Defaults when built from code or when an attribute is missing: back arrow on the left,
        // right type 0.
        int leftType = 1;
        int rightType = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadBar);
            // A missing title attribute gives null, which leaves the title empty.
            titleView.setText(a.getString(R.styleable.HeadBar_headbar_title));
            leftType = a.getInt(R.styleable.HeadBar_headbar_left_type, 1);
            rightType = a.getInt(R.styleable.HeadBar_headbar_right_type, 0);
            String right = a.getString(R.styleable.HeadBar_headbar_right_text);
            // Without the attribute the layout's own right text stays.
            if (right != null) {
                rightText.setText(right);
            }
            // TypedArray is pooled, so it must be recycled once read.
            a.recycle();
        }
        // Applied after all views are found, since both setters touch them.
        setLeftButtonType(leftType);
        setRightButtonType(rightType);
    }

    public void setOnHeadBarClickListener(OnHeadBarClickListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBarTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackGroundImpl(int resId) {
        setBackgroundResource(resId);
    }

    public void setBackgroundColorImpl(int color) {
        setBackgroundColor(color);
    }

    /**
     * Types 3, 4, 6 and 7 show a text ("取消" for 4 and 7, "确定" for 6, "返回" for 3); the others
     * show the back arrow.
     */
    public void setLeftButtonType(int type) {
        style = type;
        // Type 0 hides the whole left side and skips the rest.
        if (type == 0) {
            leftContainer.setVisibility(View.GONE);
            return;
        }
        leftContainer.setVisibility(View.VISIBLE);
        if (type == 3 || type == 4 || type == 6 || type == 7) {
            leftButton.setVisibility(View.GONE);
            leftText.setVisibility(View.VISIBLE);
            // 6 is tested first, then 3, so 4 and 7 fall through to the cancel string.
            leftText.setText(type == 6 ? R.string.ok_text : type == 3 ? R.string.headbar_back_text : R.string.headbar_cancel_text);
        } else {
            // 1, 2, 5 and any other value show the image, whose picture comes from the layout or
            // setLeftBtnSrc.
            leftButton.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows custom text in place of the icon without changing style.
     */
    public void setLeftText(String text) {
        leftText.setText(text);
        leftText.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
    }

    public void setLeftBtnSrc(int resId) {
        leftButton.setImageResource(resId);
    }

    /**
     * Types 1, 3 and 6 show an icon (search, share, more); the others show the right text.
     */
    public void setRightButtonType(int type) {
        rightStyle = type;
        // Text types leave the right text as it is; only the icon's visibility changes.
        if (type == 1 || type == 3 || type == 6) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(type == 1 ? R.drawable.nav_search_btn_white_selector
                    : type == 3 ? R.drawable.headbar_share_icon : R.drawable.headbar_more_icon);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * An icon on the right reports Search unless a right type was given.
     */
    public void setRightBtnSrc(int resId) {
        // Types 3 and 6 are kept, so a custom icon set on a Share bar still reports Share.
        if (rightStyle == 0 || rightStyle == 2) {
            rightStyle = 1;
        }
        rightButton.setImageResource(resId);
        rightButton.setVisibility(View.VISIBLE);
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public void setRightTextEnable(boolean enabled) {
        // The container is disabled too; HeadBarRightClickListener then ignores taps.
        rightText.setEnabled(enabled);
        rightContainer.setEnabled(enabled);
    }

    public void setRightTextPadding(int left, int top, int right, int bottom) {
        rightText.setPadding(left, top, right, bottom);
    }

    public void setRightVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
    }
}
