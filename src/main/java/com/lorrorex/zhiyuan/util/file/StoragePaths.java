/*
 * Builds absolute directory paths for the app's storage. Most getters append a fixed relative
 * suffix to the root that DeviceInfoUtil.getStorageRootPath reports for the application context.
 * They recompute that root on every call and create nothing. getAudioDir instead sits under the
 * cache path from AppUtils and creates its folder on demand.
 */
package com.lorrorex.zhiyuan.util.file;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;

import java.io.File;

/**
 * 缓存文件夹名称
 */
public class StoragePaths {

    /**
     * Shared prefix of every suffix except the course image one; each suffix starts and ends with
     * a slash, so the results end in a separator.
     */
    private static final String rootDirName = "/zhiyuan/";

    /**
     * 程序根目录
     * 
     * @return
     */
    public static String getRootDir() {
        // For a storage root of /storage/emulated/0 this returns /storage/emulated/0/zhiyuan/.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DeviceInfoUtil.getStorageRootPath(ZhiyuanApplication.getContext()));
        stringBuilder.append(rootDirName);
        return stringBuilder.toString();
    }

    /**
     * 下载文件夹
     */
    public static final String downloadDir = "/zhiyuan/.download/";

    public static String getDownloadDir() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DeviceInfoUtil.getStorageRootPath(ZhiyuanApplication.getContext()));
        stringBuilder.append(downloadDir);
        return stringBuilder.toString();
    }

    /**
     * 更新文件夹
     */
    public static final String updateDir = "/zhiyuan/update/";

    public static String getUpdateDir() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DeviceInfoUtil.getStorageRootPath(ZhiyuanApplication.getContext()));
        stringBuilder.append(updateDir);
        return stringBuilder.toString();
    }

    /**
     * 图片缓存文件夹
     */
    public static final String imageCacheDir = "/zhiyuan/image/cache/";

    private static final String webviewCacheDir = "/zhiyuan/webview/cache/";

    /**
     * webview缓存资源地址
     * 
     * @return
     */
    public static String getWebviewCacheDir() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DeviceInfoUtil.getStorageRootPath(ZhiyuanApplication.getContext()));
        stringBuilder.append(webviewCacheDir);
        return stringBuilder.toString();
    }

    /**
     * 存放下载的课程图片位置
     */
    public static final String courseImageDownloadDir = "/courser/image/download/";

    /**
     * This suffix does not begin with /zhiyuan/, so the directory lands beside the root directory
     * rather than inside it.
     */
    public static String getCourseImageDownloadDir() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DeviceInfoUtil.getStorageRootPath(ZhiyuanApplication.getContext()));
        stringBuilder.append(courseImageDownloadDir);
        return stringBuilder.toString();
    }

    public static String getAudioDir() {
        // The name is appended with no separator, so the cache path is expected to end in one
        // already.
        String path = AppUtils.getCacheDirPath(ZhiyuanApplication.getContext()) + "audio";
        File dir = new File(path);
        // The folder and any missing parents are created only when absent; the result of mkdirs is
        // not checked, so the path is returned even if creation fails.
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(path);
        // The returned path always ends with the platform separator, so callers can append file
        // names directly.
        stringBuilder.append(File.separator);
        return stringBuilder.toString();
    }

}
