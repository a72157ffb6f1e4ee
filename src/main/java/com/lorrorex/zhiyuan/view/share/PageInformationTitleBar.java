/*
 * A horizontally scrolling row of tab titles built from a string array, with one title styled as
 * selected. setTitles stores the titles and the starting index and rebuilds the tabs, and each tab
 * is tagged with a PageInfoTitleHolder that later calls read back by child position. A tap goes
 * through onTitleClicked, which moves the selection and notifies the PageInfoSelectListener.
 * scrollToTitle also scrolls the row so that the target is visible.
 */
package com.lorrorex.zhiyuan.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DensityUtil;

public class PageInformationTitleBar extends RelativeLayout {

    private PageInfoSelectListener titleClickListener;

    private String[] titles;

    /**
     * selected title 's helper class
     */
    private PageInfoTitleHolder selectedHolder;

    /**
     * title bar container
     */
    private LinearLayout titleContainer;

    /**
     * title bar container's scroll view
     */
    private HorizontalScrollView scrollView;

    /**
     * current selected index
     */
    private int selectedIndex;

    /**
     * Margin in pixels placed before the first tab and after the last; it is truncated to int when
     * applied.
     */
    private float titlePadding = 0;

    private boolean scrollLocked;

    public void setOnTitleClickListener(PageInfoSelectListener listener) {
        this.titleClickListener = listener;
    }

    public PageInformationTitleBar(Context context) {
        super(context);
        initView(context, null);
    }

    public PageInformationTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PageInformationTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(getContext(), R.layout.view_shared_pagetitle_horizontal_scroll_bar, this);

        this.titleContainer = (LinearLayout) findViewById(R.id.page_title_bar_container);
        scrollView = (HorizontalScrollView) findViewById(R.id.title_scorll_view);
    }

    /**
     * Called from each tab's click listener; the view's tag must be the holder that buildTitles
     * set on it.
     */
    void onTitleClicked(View v) {
        PageInfoTitleHolder holder = (PageInfoTitleHolder) v.getTag();

        if (selectedIndex == holder.index) return;

        if (!scrollLocked)
            selectTitle(holder.index);
        if (titleClickListener != null)
            titleClickListener.onInfoTitleSelected(holder.index);

    }

    /**
     * Recreates one tab per title in order, so each tab's child position equals its holder's
     * index.
     */
    private void buildTitles() {

        titleContainer.removeAllViews();

        if (this.titles == null || this.titles.length == 0) return;

        int count = this.titles.length;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Uses 360dp in pixels if there is no window manager, and otherwise the display width.
        int width = DensityUtil.dpToPx(getContext(), 360);

        if (wm != null)
            width = wm.getDefaultDisplay().getWidth();
        int index = 0;

        for (String title : this.titles) {
            final PageInfoTitleHolder holder = new PageInfoTitleHolder(this);
            final View itemView = View.inflate(getContext(), getTitleLayoutId(), null);

            holder.titleLayout = (LinearLayout) itemView.findViewById(R.id.title_layout);
            holder.titleText = (TextView) itemView.findViewById(R.id.title_textview);
            holder.titleText.setText(title);

            updateTitleStyle(holder, index == selectedIndex);
            if (index == selectedIndex)
                updateTitleStyle(holder, true);

            holder.index = index;

            itemView.setOnClickListener(new PageInfoTitleBarClickListener(this));

            itemView.setTag(holder);

            // If the default index is out of range, no tab matches and selectedHolder keeps its
            // previous value.
            if (index == selectedIndex)
                selectedHolder = holder;

            // up to four titles share the width, more titles scroll at a quarter width each
            LinearLayout.LayoutParams layoutParams;
            // For example, on a 1080 px display 3 titles get 360 px each, while 6 titles get 270
            // px each and make the row 1620 px wide, so it scrolls.
            if (count <= 4) {
                layoutParams = new LinearLayout.LayoutParams(width / count, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            } else {
                layoutParams = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            // Adding at the index keeps the children in title order, which selectTitle and
            // scrollToTitle rely on.
            titleContainer.addView(itemView, index, layoutParams);
            /**
             * 添加头尾padding
             */
            if (index == 0) {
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
     * @param index title index
     */
    public void selectTitle(int index) {

        if (index == selectedIndex) return;

        titleContainer.getChildAt(selectedIndex);

        updateTitleStyle(selectedHolder, false);

        // The index must name a built tab and the old holder must exist, so titles must already be
        // set with a valid default index.
        selectedHolder = (PageInfoTitleHolder) titleContainer.getChildAt(index).getTag();

        selectedIndex = index;

        updateTitleStyle(selectedHolder, true);
    }

    /**
     * Sets the color and the pixel text size from resources; subclasses can override this to
     * restyle tabs.
     */
    protected void updateTitleStyle(PageInfoTitleHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.page_info_title_bar_selected_text_color));
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.page_info_title_bar_selected_text_size));
        } else {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.page_info_title_bar_normal_text_color));
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.page_info_title_bar_normal_text_size));
        }
    }

    /**
     * @param titles        titles
     * @param defaultSelect default selected title index
     */
    public void setTitles(String[] titles, int defaultSelect) {

        // Storing the index before the rebuild makes that tab the selected one without going
        // through selectTitle.
        this.titles = titles;
        this.selectedIndex = defaultSelect;

        buildTitles();
    }

    /**
     * The scroll direction is judged against the selection before it changes, and four or fewer
     * titles never scroll.
     */
    public void scrollToTitle(int index) {
        if (titles == null)
            return;

        boolean buttonRightScroll = index > selectedIndex;

        if (titles.length <= 4) {
            selectTitle(index);
        } else {

            View targetView = titleContainer.getChildAt(index);
            int tabWidth = targetView.getWidth();
            if (buttonRightScroll) {
                // The visible window is taken to be four tab widths from the scroll offset. For
                // example, with 270 px tabs and scrollX 0, tab 5 ends at 1620, which is past 1080,
                // so the row scrolls to 540.
                if (targetView.getRight() > scrollView.getScrollX() + (tabWidth * 4)) {
                    scrollView.smoothScrollTo(targetView.getRight() - tabWidth * 4, 0);
                }
            } else {
                // When moving left, a tab that starts before the scroll offset is brought to the
                // left edge.
                if (targetView.getLeft() < scrollView.getScrollX()) {
                    scrollView.smoothScrollTo(targetView.getLeft(), 0);
                }
            }

            selectTitle(index);
        }

    }

    public int getCurrentSelectedTitle() {
        // Clamps an out-of-range index to 0; titles must have been set first.
        return selectedIndex >= 0 && selectedIndex < titles.length ? selectedIndex : 0;
    }

    protected int getTitleLayoutId() {
        return R.layout.view_shared_pageinfomation_titlebar;
    }

    /**
     * 外部手动设置选中
     *
     * @param selectIndex
     */
    public void setSelectedIndex(int selectIndex) {
        // Indexes outside the titles are ignored, and unlike a tap this call does not notify the
        // listener.
        if (selectIndex >= 0 && selectIndex < titles.length) {
            selectTitle(selectIndex);
        }
    }

}
