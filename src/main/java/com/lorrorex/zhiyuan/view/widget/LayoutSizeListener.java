/*
 * One-shot layout listener. After the first global layout it unregisters itself and sets
 * enlargeFrag to screenWidth divided by firstRingView's width. Because it is removed before the
 * check, a width of 0 leaves enlargeFrag unchanged from then on.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.ViewTreeObserver;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final GenerateVipAnimView animView;

    LayoutSizeListener(GenerateVipAnimView animView)
    {
        this.animView = animView;
    }

    @Override
    public void onGlobalLayout()
    {
        // 布局设置完成会调用这个方法
        animView.firstRingView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (animView.firstRingView.getWidth() != 0)
        {
            // 根据屏幕宽度和第一个圆环的宽度计算放大比例
            animView.enlargeFrag = animView.screenWidth / animView.firstRingView.getWidth();
        }
    }
}
