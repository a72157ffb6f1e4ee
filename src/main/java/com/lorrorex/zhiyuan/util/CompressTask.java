/*
 * Resizes one image to at most ImageCompressor.DEFAULT_MAX_SIZE on each side. On success it posts
 * the output file to the main thread through CompressResultTask.
 */
package com.lorrorex.zhiyuan.util;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

import java.io.File;

/**
 * 后台压缩一张图片，成功后把结果交给主线程回调
 */
class CompressTask implements Runnable {

    final File source;
    final File target;
    final CropCallback callback;

    CompressTask(File source, File target, CropCallback callback) {
        this.source = source;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A directory target gets a new file named from the current millis, 8 random characters
        // and .jpg; any other target is written to as given.
        File output = target.isDirectory()
                ? new File(target, System.currentTimeMillis() + StringUtil.randomString(8) + ".jpg")
                : target;
        boolean done = ImageCompressor.resizeImage(source.getAbsolutePath(), output.getAbsolutePath(),
                ImageCompressor.DEFAULT_MAX_SIZE, ImageCompressor.DEFAULT_MAX_SIZE);
        // On success without a callback nothing more happens. On failure only a log line is
        // written, and the callback is never called.
        if (done && callback != null) {
            ZhiyuanApplication.getMainHandler().post(new CompressResultTask(callback, output));
        } else if (!done) {
            Logger.e("ImageCompressor", "compress failed: " + source.getAbsolutePath());
        }
    }
}
