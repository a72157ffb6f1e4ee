/*
 * PageTitleBar variant that inflates its own tab row layout and restyles tabs by text color and
 * selected image only. The text size is left to the tab layout, and the selection, lock and
 * indicator logic come unchanged from the parent.
 */
package com.lorrorex.zhiyuan.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lesdge.cdgawb.R;

public class PageTitleBar2 extends PageTitleBar {


    public PageTitleBar2(Context context) {
        super(context);
    }

    public PageTitleBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageTitleBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the parent styling completely, so collegeDetail and vipReport have no effect on
     * this bar.
     */
    @Override
    protected void updateTitleStyle(PageTitleBarHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.page_title_bar_selected_text_color2));
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.page_title_bar_normal_text_color));
            holder.selectedImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getTitleLayoutId() {
        // This layout must contain the view ids that the parent's buildTitles looks up.
        return R.layout.view_shared_pagetitlebarrow2;
    }

}
