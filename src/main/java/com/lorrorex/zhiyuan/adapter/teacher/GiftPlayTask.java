/*
 * Runnable that GiftAdapter posts to the application handler. When run, it passes the stored
 * animation time to the gift item view's onPositionChanged.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import com.lorrorex.zhiyuan.view.teacher.GiftItemView;

class GiftPlayTask implements Runnable {

  final GiftAdapter adapter;
  final GiftItemView itemView;
  final int animationTime;

  /**
   * 播放礼物动画
   *
   * @param adapter
   * @param itemView
   * @param animationTime
   */
  GiftPlayTask(GiftAdapter adapter, GiftItemView itemView, int animationTime) {
    this.adapter = adapter;
    this.itemView = itemView;
    this.animationTime = animationTime;
  }

  @Override
  public void run() {
    itemView.onPositionChanged(animationTime);
  }
}
