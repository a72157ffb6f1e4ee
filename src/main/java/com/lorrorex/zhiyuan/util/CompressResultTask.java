/*
 * CompressTask posts this to the main handler so onFileReceived runs on the main thread. callback
 * must not be null; CompressTask checks this before posting.
 */
package com.lorrorex.zhiyuan.util;

import java.io.File;

/**
 * 在主线程把压缩好的文件交给回调
 */
class CompressResultTask implements Runnable {

    final CropCallback callback;
    final File file;

    CompressResultTask(CropCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        callback.onFileReceived(file);
    }
}
