/*
 * Shows a row of equal-width clickable titles, marking one as selected with a text color and an
 * indicator image. setTitles stores the titles and selected index and rebuilds every row; each
 * row's views live in an OldTitleHolder kept as the row view's tag, and selectedHolder tracks the
 * selected row so a later selection can reset it. Clicks go through PageTitleBarOldClickListener
 * to onTitleClicked, which moves the selection unless lockTitleClicks was called, then reports the
 * index to the PageTitleClickListener. setTitles must run before the selection methods, which read
 * titles and selectedHolder.
 */
package com.lorrorex.zhiyuan.view.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.StyleableAttrs;

public class PageTitleBarOld extends RelativeLayout {
    private String[] titles;
    /**
     * Index of the selected row; setTitles accepts any value, and getCurrentSelectedTitle maps
     * out-of-range values to 0.
     */
    private int selectedIndex;
    /**
     * Set by lockTitleClicks; while true, clicks only notify the listener and leave the selection
     * as it is.
     */
    private boolean titleClicksLocked;
    private PageTitleClickListener titleClickListener;
    /**
     * Left margin of the first row and right margin of the last; applied only when rows are built.
     */
    private float titlePadding = 0.0f;
    private LinearLayout container;
    /**
     * Holder of the selected row; only assigned when populateTitles builds a row whose index
     * equals selectedIndex.
     */
    private OldTitleHolder selectedHolder;
    private boolean isVipReport;

    public PageTitleBarOld(Context context) {
        super(context);
        this.initView(context, null);
    }

    public PageTitleBarOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    public PageTitleBarOld(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(this.getContext(), R.layout.view_shared_pagetitlebar, this);
        this.container = (LinearLayout) this.findViewById(R.id.page_title_bar_container);
        // The padding comes from the first entry of StyleableAttrs.PageTitleBar and defaults to 0.
        TypedArray sa = context.obtainStyledAttributes(attrs, StyleableAttrs.PageTitleBar);
        this.titlePadding = sa.getDimension(0, 0.0f);
    }

    //   获取当前选择的标题
    public int getCurrentSelectedTitle() {
        // Covers indexes stored by setTitles without a range check, e.g. -1 or 7 with three titles
        // both yield 0.
        if (selectedIndex < 0 || selectedIndex >= titles.length) {
            return 0;
        }
        return selectedIndex;
    }

    public boolean getIsVipReport() {
        return isVipReport;
    }

    /**
     * Subclasses can override this to give populateTitles a different row layout.
     */
    protected int getTitleLayoutId() {
        return R.layout.view_shared_pagetitlebarrow;
    }

//   设置是不是VIP报告
    public void setIsVipReport(boolean isVipReport) {
        this.isVipReport = isVipReport;
    }

    public void hideIndicator(int index) {
        // Out-of-range indexes are ignored; a negative index makes getChildAt return null, which
        // the next check also skips. The row's titleIcon becomes INVISIBLE, so it keeps its space.
        if (this.container != null && this.container.getChildCount() > index) {
            View titleView = this.container.getChildAt(index);
            if (titleView != null) {
                ((OldTitleHolder)titleView.getTag()).titleIcon.setVisibility(4);
            }
        }
    }

    public boolean isIndicatorVisible(int index) {
        if (this.container != null && this.container.getChildCount() > index) {
            View titleView = this.container.getChildAt(index);
            if (titleView != null) {
                // Compares titleIcon with VISIBLE (0); this is the same view that setTitleIcon and
                // setIndicatorVisible change.
                return ((OldTitleHolder)titleView.getTag()).titleIcon.getVisibility() == 0;
            }
        }

        return false;
    }

    public void lockTitleClicks() {
        this.titleClicksLocked = true;
    }

    private void populateTitles() {
        // Old rows are cleared first, so repeated setTitles calls replace rows instead of adding
        // to them.
        this.container.removeAllViews();
        if (this.titles != null && this.titles.length != 0) {
            String[] titles = this.titles;
            int length = titles.length;
            for (int i = 0; i < length; i++) {
                int index = i;
                String title = titles[i];
                OldTitleHolder titleHolder = new OldTitleHolder(this);
                // Inflated without a parent; its layout params are supplied when the row is added
                // below.
                View titleView = View.inflate(this.getContext(), this.getTitleLayoutId(), null);
                titleHolder.titleLayout = (RelativeLayout)titleView.findViewById(R.id.title_layout);
                titleHolder.titleText = (TextView)titleView.findViewById(R.id.title_textview);
                titleHolder.titleIcon = (ImageView)titleView.findViewById(R.id.indicator_title_icon);
                titleHolder.selectedIndicator = (ImageView)titleView.findViewById(R.id.indicator_selected_imageview);
                titleHolder.titleText.setText(title);
                // updateTitleColor gives each row its selected or unselected text color and
                // indicator state.
                this.updateTitleColor(titleHolder, index == this.selectedIndex);
                if (index == this.selectedIndex) {
                    titleHolder.selectedIndicator.setVisibility(0);
                }

                titleHolder.index = index;
                // Every row gets its own listener routing to onTitleClicked, which finds the
                // holder through the tag set next.
                titleView.setOnClickListener(new PageTitleBarOldClickListener(this));
                titleView.setTag(titleHolder);
                if (index == this.selectedIndex) {
                    this.selectedHolder = (OldTitleHolder)titleHolder;
                }

                // Width 0, match-parent height and weight 1 make the rows share the width equally.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
                this.container.addView(titleView, index, layoutParams);
                // Padding goes only on the outer edges: the first row gets it on the left and the
                // last on the right. A single row gets only the left margin, because the second
                // branch needs index > 0.
                if (index == 0) {
                    ((LinearLayout.LayoutParams)titleView.getLayoutParams()).leftMargin = (int)this.titlePadding;
                } else if (index == this.titles.length - 1 && index > 0) {
                    ((LinearLayout.LayoutParams)titleView.getLayoutParams()).rightMargin = (int)this.titlePadding;
                }
            }

        }
    }

    void onTitleClicked(View titleView) {
        OldTitleHolder holder = (OldTitleHolder)titleView.getTag();
        // A click on the row that is already selected is ignored entirely, and the listener is not
        // called.
        if (this.selectedIndex != holder.index) {
            if (!this.titleClicksLocked) {
                if (this.selectedHolder.selectedIndicator.getVisibility() == 0) {
                    this.selectedHolder.selectedIndicator.setVisibility(4);
                }

                this.selectTitle(holder.index);
            }

            // The listener hears every click on another row even when locked, e.g. when locked at
            // 0, tapping row 2 reports 2 while row 0 stays selected.
            if (this.titleClickListener != null) {
                this.titleClickListener.onTitleClicked(holder.index);
            }
        }

    }

    public void selectTitle(int index) {
        // The previous holder is cleared, then the new holder is taken from the row's tag, so
        // index must name an existing row.
        if (index != this.selectedIndex) {
            if (this.selectedHolder.selectedIndicator.getVisibility() == 0) {
                this.selectedHolder.selectedIndicator.setVisibility(4);
            }

            View preTitleView = this.container.getChildAt(this.selectedIndex);
            this.updateTitleColor(this.selectedHolder, false);
            View currentTitleView = this.container.getChildAt(index);
            this.selectedHolder = (OldTitleHolder)currentTitleView.getTag();
            this.selectedIndex = index;
            this.updateTitleColor(this.selectedHolder, true);
        }

    }

    public void setTitleIcon(int index, int resId) {
        if (this.container != null && this.container.getChildCount() > index) {
            View titleView = this.container.getChildAt(index);
            if (titleView != null) {
                OldTitleHolder holder = (OldTitleHolder)titleView.getTag();
                // The icon is made visible here, so hideIndicator and setIndicatorVisible can
                // toggle it later.
                holder.titleIcon.setVisibility(0);
                holder.titleIcon.setImageResource(resId);
            }
        }
    }

    public void setIndicatorVisible(int index, boolean isVisible) {
        if (this.container != null && this.container.getChildCount() > index) {
            View titleView = this.container.getChildAt(index);
            if (titleView != null) {
                OldTitleHolder holder = (OldTitleHolder)titleView.getTag();
                // Hiding uses GONE (8), which frees the icon's space, whereas hideIndicator uses
                // INVISIBLE.
                holder.titleIcon.setVisibility(isVisible ? 0 : 8);
            }
        }
    }

    /**
     * Sets text color and indicator visibility together, so every caller keeps the two in step.
     */
    protected void updateTitleColor(OldTitleHolder holder, boolean selected) {
        if (selected) {
            if (this.getIsVipReport()) {
                holder.titleText.setTextColor(this.getContext().getResources().getColor(R.color.page_info_title_bar_selected_text_color));
            } else {
                holder.titleText.setTextColor(this.getContext().getResources().getColor(R.color.page_info_title_bar_selected_text_color));
            }

            holder.selectedIndicator.setVisibility(0);
        } else {
            holder.titleText.setTextColor(this.getContext().getResources().getColor(R.color.color_131313));
            holder.selectedIndicator.setVisibility(4);
        }

    }

    public void setOnTitleClickListener(PageTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    /**
     * Rebuilds every row at once; the index is not range-checked here.
     */
    public void setTitles(String[] titles, int selectedIndex) {
        this.titles = titles;
        this.selectedIndex = selectedIndex;
        this.populateTitles();
    }

    public void setPageTitleBackground(int color) {
        // Colors only the inflated row container, not the whole bar.
        if (this.container != null) {
            this.container.setBackgroundColor(color);
        }

    }

    public void setSelectedIndex(int index) {
        // The range check reads titles, so setTitles must come first; out-of-range indexes are
        // ignored.
        if (index >= 0 && index < this.titles.length) {
            this.selectTitle(index);
        }
    }

    public void setTitlePadding(float padding) {
        // Only rows built by a later setTitles use the new padding.
        this.titlePadding = padding;
    }
}
