package com.lorrorex.zhiyuan.adapter.photoalbum;

/**
 * Adapter Listener
 */
public interface DeletablePhotoListener {

    /**
     * Item被点击事件
     * @param index
     */
    public void onPhotoClick(int index);

    /**
     * 删除图片事件
     * @param index
     */
    public void onPhotoDelete(int index);
}
