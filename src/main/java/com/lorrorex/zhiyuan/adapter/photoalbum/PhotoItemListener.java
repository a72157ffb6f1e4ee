package com.lorrorex.zhiyuan.adapter.photoalbum;

/**
 * Adapter Listener
 */
public interface PhotoItemListener {

    /**
     * Item被点击事件
     * @param index
     */
    public void onItemClick(int index);
}
