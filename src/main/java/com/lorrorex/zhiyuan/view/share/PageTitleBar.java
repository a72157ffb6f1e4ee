/*
 * A row of tab titles that share the width equally, with one title marked as selected by its text
 * style and a selected image. setTitles stores the titles and the default index and rebuilds the
 * tabs. Each tab carries a PageTitleBarHolder tag that selectTitle and the indicator methods read
 * back by child position. A tap moves the selection unless lockSelection was called, and it
 * notifies the PageTitleSelectListener in either case. Each tab also has an indicator icon that
 * callers can set, show or hide by index.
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

/**
 * page title bar
 * API:setTitles , setSelectedIndex , selectTitle
 */
public class PageTitleBar extends RelativeLayout {

    private PageTitleSelectListener titleClickListener;
    private String[] titles;
    /**
     * selected title 's helper class
     */
    private PageTitleBarHolder selectedHolder;
    /**
     * title bar container
     */
    private LinearLayout titleContainer;
    /**
     * current selected index
     */
    private int selectedIndex;
    /**
     * Margin in pixels before the first tab and after the last; it is read from the first
     * styleable attribute or from setTitlePadding and applied only during a rebuild.
     */
    private float titlePadding = 0;
    /**
     * lock title cannot change
     */
    private boolean selectionLocked;

    /**
     * 是否是vip报告
     */
    private boolean vipReport;

    /**
     * When true, tabs use the color_131313 and color_808080 scheme, and this takes priority over
     * vipReport.
     */
    private boolean collegeDetail;

    public PageTitleBar(Context context) {
        super(context);
        initView(context, null);
    }

    public PageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PageTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * With null attrs the typed array holds only defaults, so the padding stays 0.
     */
    private void initView(Context context, AttributeSet attrs) {
        View.inflate(getContext(), R.layout.view_shared_pagetitlebar, this);
        this.titleContainer = (LinearLayout) findViewById(R.id.page_title_bar_container);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.PageTitleBar);
        //holder边边距
        titlePadding = typedArray.getDimension(0, 0);
    }

    /**
     * Called from each tab's click listener; the view's tag must be the holder that buildTitles
     * set on it.
     */
    void onTitleClicked(View v) {
        PageTitleBarHolder holder = (PageTitleBarHolder) v.getTag();

        if (selectedIndex == holder.index) return;

        if (!selectionLocked) {

            if (selectedHolder.selectedImage.getVisibility() == View.VISIBLE)
                selectedHolder.selectedImage.setVisibility(View.INVISIBLE);

            selectTitle(holder.index);
        }
        // The listener hears about the tapped index even when the lock leaves the selection
        // unchanged.
        if (titleClickListener != null)
            titleClickListener.onPageTitleSelected(holder.index);

    }

    /**
     * Recreates one tab per title in order, so each tab's child position equals its holder's
     * index.
     */
    private void buildTitles() {

        titleContainer.removeAllViews();

        if (this.titles == null || this.titles.length == 0) return;

        int index = 0;

        for (String title : this.titles) {
            final PageTitleBarHolder holder = new PageTitleBarHolder(this);
            final View itemView = View.inflate(getContext(), getTitleLayoutId(), null);

            holder.titleLayout = (RelativeLayout) itemView.findViewById(R.id.title_layout);
            holder.titleText = (TextView) itemView.findViewById(R.id.title_textview);
            holder.titleIcon = (ImageView) itemView.findViewById(R.id.indicator_title_icon);
            holder.selectedImage = (ImageView) itemView.findViewById(R.id.indicator_selected_imageview);
            holder.titleText.setText(title);

            updateTitleStyle(holder, index == selectedIndex);
            if (index == selectedIndex)

                holder.selectedImage.setVisibility(View.VISIBLE);

            holder.index = index;

            itemView.setOnClickListener(new PageTitleBarClickListener(this));

            itemView.setTag(holder);

            // If the default index is out of range, no tab matches and selectedHolder keeps its
            // previous value.
            if (index == selectedIndex)
                selectedHolder = holder;

            // A zero width with weight 1 splits the row equally; for example, 4 titles in a 1000
            // px row with no padding get 250 px each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0
                    , LinearLayout.LayoutParams.MATCH_PARENT, 1f);

            titleContainer.addView(itemView, index, layoutParams);

            /**
             * 添加头尾padding
             */
            if (index == 0) {
                // A single title matches this first branch, so it gets only the left margin.
                LinearLayout.LayoutParams mLP = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                mLP.leftMargin = (int) titlePadding;
            } else if (index == this.titles.length - 1 && index > 0) {
                LinearLayout.LayoutParams mRP = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                mRP.rightMargin = (int) titlePadding;
            }


            index++;
        }
    }

    /**
     * manual to select a title
     *
     * @param position title index
     */
    public void selectTitle(int position) {

        // Reselecting the current tab changes nothing.
        if (position == this.selectedIndex) return;

        if (selectedHolder.selectedImage.getVisibility() == View.VISIBLE)
            selectedHolder.selectedImage.setVisibility(View.INVISIBLE);

        titleContainer.getChildAt(this.selectedIndex);

        updateTitleStyle(selectedHolder, false);

        // The position must name a built tab and selectedHolder must exist, so titles must already
        // be set with a valid index.
        selectedHolder = (PageTitleBarHolder) titleContainer.getChildAt(position).getTag();

        this.selectedIndex = position;

        updateTitleStyle(selectedHolder, true);
    }

    /**
     * set title indicator icon
     *
     * @param position    the index position
     * @param iconResName icon resource id
     */
    public void setIndicatorIcon(int position, int iconResName) {
        // Positions at or past the child count are ignored.
        if (titleContainer != null && titleContainer.getChildCount() > position) {
            View curTab = titleContainer.getChildAt(position);
            if (curTab != null) {
                PageTitleBarHolder holder = (PageTitleBarHolder) curTab.getTag();
                holder.titleIcon.setVisibility(View.VISIBLE);
                holder.titleIcon.setImageResource(iconResName);
            }
        }
    }

    /**
     * set indicator visible
     *
     * @param position the index position
     * @param visible  whether the indicator is shown
     */
    public void setIndicatorVisible(int position, boolean visible) {
        // Hidden icons use GONE here, while hideIndicator uses INVISIBLE, which keeps the icon's
        // space.
        if (titleContainer != null && titleContainer.getChildCount() > position) {
            View curTab = titleContainer.getChildAt(position);
            if (curTab != null) {
                PageTitleBarHolder holder = (PageTitleBarHolder) curTab.getTag();
                holder.titleIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Selected tabs get size 16 and other tabs size 15, in sp because setTextSize(float) is used.
     * The colors depend on collegeDetail first and then vipReport. The selected image follows the
     * state.
     */
    protected void updateTitleStyle(PageTitleBarHolder holder, boolean isSelected) {
        if (isSelected) {

            if (collegeDetail) {
                holder.titleText.setTextColor(getContext().getResources().getColor(R.color.color_131313));
                holder.titleText.setTextSize(16);
            } else if (getIsVipReport()) {
                holder.titleText.setTextColor(getContext().getResources().getColor(R.color.page_info_title_bar_selected_text_color));
                holder.titleText.setTextSize(16);
            } else {
                holder.titleText.setTextColor(getContext().getResources().getColor(R.color.page_info_title_bar_selected_text_color));
                holder.titleText.setTextSize(16);
            }

            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            if (collegeDetail) {
                holder.titleText.setTextColor(getContext().getResources().getColor(R.color.color_808080));
                holder.titleText.setTextSize(15);
            } else {
                holder.titleText.setTextColor(getContext().getResources().getColor(R.color.color_131313));
                holder.titleText.setTextSize(15);
            }

            holder.selectedImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param titles   titles
     * @param position default selected title index
     */
    public void setTitles(String[] titles, int position) {
        // Storing the index before the rebuild makes that tab the selected one without going
        // through selectTitle.
        this.titles = titles;
        this.selectedIndex = position;
        buildTitles();
    }

    /**
     * lock titles cannot be selected
     */
    public void lockSelection() {
        // Only taps are blocked; selectTitle and setSelectedIndex still change the selection.
        selectionLocked = true;
    }

    /**
     * hide indicator
     *
     * @param position index position
     */
    public void hideIndicator(int position) {
        if (titleContainer != null && titleContainer.getChildCount() > position) {
            View curTab = titleContainer.getChildAt(position);
            if (curTab != null) {
                PageTitleBarHolder holder = (PageTitleBarHolder) curTab.getTag();
                holder.titleIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * whether the indicator is visible
     *
     * @param position index position
     */
    public boolean isIndicatorVisible(int position) {
        // Returns false for positions that have no tab.
        boolean visible = false;
        if (titleContainer != null && titleContainer.getChildCount() > position) {
            View curTab = titleContainer.getChildAt(position);
            if (curTab != null) {
                PageTitleBarHolder holder = (PageTitleBarHolder) curTab.getTag();
                visible = holder.titleIcon.getVisibility() == View.VISIBLE;
            }
        }
        return visible;
    }

    public int getCurrentSelectedTitle() {
        // Clamps an out-of-range index to 0; titles must have been set first.
        return selectedIndex >= 0 && selectedIndex < titles.length ? selectedIndex : 0;
    }

    protected int getTitleLayoutId() {
        return R.layout.view_shared_pagetitlebarrow;
    }

    /**
     * The new padding takes effect on the next setTitles.
     */
    public void setTitlePadding(float titlePadding) {
        this.titlePadding = titlePadding;
    }

    public void setOnTitleClickListener(PageTitleSelectListener listener) {
        this.titleClickListener = listener;
    }

    /**
     * 手动设置选中
     *
     * @param selectIndex
     */
    public void setSelectedIndex(int selectIndex) {

        // Indexes outside the titles are ignored; this call bypasses the lock and does not notify
        // the listener.
        if (selectIndex >= 0 && selectIndex < titles.length) {
            selectTitle(selectIndex);
        }
    }

    /**
     * The value goes to setBackgroundColor, so it is used as a color int.
     */
    public void setPageTitleBackground(int resId) {
        if (titleContainer != null) {
            titleContainer.setBackgroundColor(resId);
        }
    }

    public boolean getIsVipReport() {
        return vipReport;
    }

    /**
     * Read on each restyle, so tabs that are already built keep their look until they are
     * restyled.
     */
    public void setIsVipReport(boolean isVipReport) {
        vipReport = isVipReport;
    }

    public boolean isCollegeDetail() {
        return collegeDetail;
    }

    /**
     * Read on each restyle, so set it before setTitles for the built tabs to use it.
     */
    public void setCollegeDetail(boolean collegeDetail) {
        this.collegeDetail = collegeDetail;
    }
}
