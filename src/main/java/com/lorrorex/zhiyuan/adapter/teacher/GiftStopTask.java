/*
 * Runnable that GiftAdapter posts while flashing is on. When run, it calls resetGift on the gift
 * item view it was created with.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import com.lorrorex.zhiyuan.view.teacher.GiftItemView;

class GiftStopTask implements Runnable {

  final GiftAdapter adapter;
  final GiftItemView itemView;

  /**
   * 目标 礼物
   *
   * @param adapter
   * @param itemView
   */
  GiftStopTask(GiftAdapter adapter, GiftItemView itemView) {
    this.adapter = adapter;
    this.itemView = itemView;
  }

  @Override
  public void run() {
    itemView.resetGift();
  }
}
