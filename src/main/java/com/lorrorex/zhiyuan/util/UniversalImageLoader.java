/*
 * Wraps the library's shared ImageLoader in a lazily created singleton, initialising the library
 * once with its default configuration built from the application context. Every public overload
 * funnels into the six-argument displayImage, which builds fresh DisplayImageOptions on each call
 * and hands the request to the library. The shorter forms default to disk caching on and no
 * listener, and the single-resource forms use one drawable for loading, empty URL and failure
 * alike. The display, loadImage, WithListener and WithDefaults methods are plain aliases, so
 * changing behaviour only needs the central method.
 */
package com.lorrorex.zhiyuan.util;

import android.widget.ImageView;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 网络图片加载（Universal Image Loader），第一次使用时初始化
 */
public class UniversalImageLoader {

    /**
     * Created on the first getInstance call and held for the life of the process; access is
     * guarded by the class lock of that synchronized method.
     */
    private static UniversalImageLoader instance;

    private final ImageLoader imageLoader;

    private UniversalImageLoader() {
        imageLoader = ImageLoader.getInstance();
        // The library keeps its own singleton, so init runs only when it reports not yet being
        // initialised; an earlier init elsewhere is kept as is.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(ZhiyuanApplication.getContext()));
        }
    }

    /**
     * Synchronized so two threads calling for the first time at once cannot each build an
     * instance.
     */
    public static synchronized UniversalImageLoader getInstance() {
        if (instance == null) {
            instance = new UniversalImageLoader();
        }
        return instance;
    }

    /**
     * 显示图片
     *
     * @param imageView   目标
     * @param url         图片地址，为空时显示 failResId
     * @param loadingResId 加载中显示的图片，0 为不显示
     * @param failResId    失败或地址为空时显示的图片，0 为不显示
     * @param cacheOnDisk  是否缓存到磁盘
     * @param listener     加载过程的回调，可为 null
     */
    public void displayImage(ImageView imageView, String url, int loadingResId, int failResId,
                             boolean cacheOnDisk, ImageLoadingListener listener) {
        // Memory caching is always on while disk caching follows the flag; the empty-URL and
        // failure states share failResId.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageForEmptyUri(failResId)
                .showImageOnFail(failResId)
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk)
                .build();
        // The request is handed to the library, which loads the image and reports progress to
        // listener when one is given.
        imageLoader.displayImage(url, imageView, options, listener);
    }

    /**
     * Same as the full form with disk caching on and no listener.
     */
    public void displayImage(ImageView imageView, String url, int loadingResId, int failResId) {
        displayImage(imageView, url, loadingResId, failResId, true, null);
    }

    /**
     * placeholderResId serves as the loading, empty-URL and failure image all at once.
     */
    public void displayImage(ImageView imageView, String url, int placeholderResId) {
        displayImage(imageView, url, placeholderResId, placeholderResId, true, null);
    }

    /**
     * Alias of displayImage with identical arguments and behaviour.
     */
    public void display(ImageView imageView, String url, int loadingResId, int failResId,
                        boolean cacheOnDisk, ImageLoadingListener listener) {
        displayImage(imageView, url, loadingResId, failResId, cacheOnDisk, listener);
    }

    public void display(ImageView imageView, String url, int loadingResId, int failResId) {
        displayImage(imageView, url, loadingResId, failResId);
    }

    public void display(ImageView imageView, String url, int placeholderResId) {
        displayImage(imageView, url, placeholderResId);
    }

    public void displayImageWithListener(ImageView imageView, String url, int loadingResId, int failResId,
                                         boolean cacheOnDisk, ImageLoadingListener listener) {
        displayImage(imageView, url, loadingResId, failResId, cacheOnDisk, listener);
    }

    public void displayImageWithDefaults(ImageView imageView, String url, int loadingResId, int failResId) {
        displayImage(imageView, url, loadingResId, failResId);
    }

    public void loadImage(ImageView imageView, String url, int loadingResId, int failResId,
                          boolean cacheOnDisk, ImageLoadingListener listener) {
        displayImage(imageView, url, loadingResId, failResId, cacheOnDisk, listener);
    }

    public void loadImage(ImageView imageView, String url, int loadingResId, int failResId) {
        displayImage(imageView, url, loadingResId, failResId);
    }
}
