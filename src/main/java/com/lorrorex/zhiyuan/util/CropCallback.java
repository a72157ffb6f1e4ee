/*
 * Single-method callback that receives the finished image file after cropping or compression.
 */
package com.lorrorex.zhiyuan.util;

import java.io.File;

/**
 * 裁剪/压缩后得到的图片文件
 */
public interface CropCallback {

    void onFileReceived(File file);
}
