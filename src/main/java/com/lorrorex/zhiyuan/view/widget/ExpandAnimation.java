/*
 * Animates a view's height between two values over ExpandableTextView's animationDuration. On
 * every frame it writes the new height to the view's layout params. It also keeps the content
 * view's max height and the progress value in step with that height.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation
{
    final ExpandableTextView expandableTextView;
    /**
     * 目标View高度变化。可以是折叠或者展开
     */
    private final View targetView;
    /**
     * 目标View的初始高度
     */
    private final int startHeight;
    /**
     * 目标View的最终高度
     */
    private final int endHeight;

    public ExpandAnimation(ExpandableTextView expandableTextView, View targetView, int startHeight, int endHeight)
    {
        this.expandableTextView = expandableTextView;
        this.targetView = targetView;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        setDuration(expandableTextView.animationDuration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Linear interpolation: with a start of 100, an end of 300 and interpolatedTime 0.5, the
        // new height is 200. Collapsing simply swaps the start and end values.
        int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        // The content is capped at the frame height minus collapsedOffset, which is the space the
        // rest of the view takes, so the text fits the frame being resized.
        expandableTextView.contentView.setMaxHeight(newHeight - expandableTextView.collapsedOffset);
        // Progress below 1 is carried toward 1 along with the height: a progress of 0.4 at time
        // 0.5 gives 0.7.
        if (Float.compare(expandableTextView.progress, 1f) != 0)
        {
            float value = expandableTextView.progress + (1 - expandableTextView.progress) * interpolatedTime;
            expandableTextView.applyProgress(expandableTextView.contentView, value);
        }

        final ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.height = newHeight;
        // Without requestLayout the changed height would not be measured and laid out on this
        // frame.
        targetView.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds()
    {
        // Tells the framework that this animation changes the view's bounds.
        return true;
    }
}
