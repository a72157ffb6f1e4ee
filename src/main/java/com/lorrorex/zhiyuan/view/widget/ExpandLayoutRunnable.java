package com.lorrorex.zhiyuan.view.widget;

/**
 * Records the height difference between the whole view and its content view.
 */
class ExpandLayoutRunnable implements Runnable
{
    final ExpandableTextView expandableTextView;

    ExpandLayoutRunnable(ExpandableTextView expandableTextView)
    {
        this.expandableTextView = expandableTextView;
    }

    /**
     * Stores the height outside the content view; ExpandAnimation subtracts it from every animated
     * height.
     */
    @Override
    public void run()
    {
        expandableTextView.collapsedOffset = expandableTextView.getHeight() - expandableTextView.contentView.getHeight();
    }
}
