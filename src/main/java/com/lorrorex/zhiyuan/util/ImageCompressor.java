/*
 * Shrinks image files to fit a maximum width and height and writes the result as JPEG or PNG.
 * resizeImage works in two steps: a cheap power-of-two subsample while decoding
 * (calculateInSampleSize), then an exact scale so both sides fit. compress picks a fresh file name
 * in a directory. The async variants hand the work to BackgroundTaskRunner through CompressTask.
 * Once decoded, a bitmap is recycled on every path after use.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按最大宽高缩小后存成 JPEG；原图是 PNG 或目标文件名为 .png 时存成 PNG
 */
public class ImageCompressor {

    /**
     * 没有指定大小时，压缩后图片的最大边长（像素）
     */
    public static final int DEFAULT_MAX_SIZE = 1280;
    /**
     * JPEG 质量
     */
    public static final int JPEG_QUALITY = 80;

    private ImageCompressor() {
    }

    /**
     * 把 sourcePath 的图片缩小到 maxWidth x maxHeight 之内，存到 targetPath（PNG 图或 .png 文件存成 PNG）
     *
     * @return 成功时为 true
     */
    public static boolean resizeImage(String sourcePath, String targetPath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only decode reads width and height without allocating pixels; missing or
        // unreadable files leave both at zero or below and fail early.
        BitmapFactory.decodeFile(sourcePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        // The format is chosen before the full decode; PNG is lossless, so JPEG_QUALITY only
        // matters for JPEG output.
        Bitmap.CompressFormat format = isPng(sourcePath) || targetPath.endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // E.g. a 4000x3000 photo with a 1280x1280 limit: halving once keeps 2000x1500, but halving
        // again would give 750 in height, so the sample size is 2.
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            return false;
        }
        // Continuing that example, 2000x1500 gives min(1, 0.64, 0.853) = 0.64 and a 1280x960
        // result; images already inside the limits keep scale 1 and are not resized.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same object, and recycling it then would destroy
            // the image about to be saved.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(targetPath);
            return bitmap.compress(format, JPEG_QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            // The bitmap is recycled here on success and failure alike, so its pixels are freed
            // before the method returns.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // 忽略
                }
            }
        }
    }

    /**
     * 文件以 PNG 的签名（0x89 'P' 'N' 'G'）开头
     */
    private static boolean isPng(String path) {
        byte[] head = new byte[4];
        // A file shorter than four bytes, or one that cannot be opened, counts as not PNG.
        try (FileInputStream in = new FileInputStream(path)) {
            return in.read(head) == 4 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G';
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 压缩到 targetDir 中的一个新文件
     *
     * @return 新文件的路径，失败时为 null
     */
    public static String compress(String sourcePath, String targetDir, int maxWidth, int maxHeight) {
        // Current milliseconds plus eight random characters keeps names apart when several images
        // are compressed in the same millisecond.
        File target = new File(targetDir, System.currentTimeMillis() + StringUtil.randomString(8) + ".jpg");
        return resizeImage(sourcePath, target.getAbsolutePath(), maxWidth, maxHeight) ? target.getAbsolutePath() : null;
    }

    /**
     * 在后台压缩，完成后在主线程回调
     *
     * @param target 目标文件；是目录时在其中新建文件
     */
    public static void compressAsync(Context context, File source, File target, CropCallback callback) {
        // Returns at once; the work and the callback run through CompressTask on the shared
        // BackgroundTaskRunner.
        BackgroundTaskRunner.getInstance().execute(new CompressTask(source, target, callback));
    }

    public static void compress(Context context, File source, File target, CropCallback callback) {
        compressAsync(context, source, target, callback);
    }

    public static void compressPhoto(Context context, File source, File target, CropCallback callback) {
        compressAsync(context, source, target, callback);
    }

    /**
     * 图片的宽高，读不到时为 null
     */
    public static Point getImageSize(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the header, so large images can be measured without decoding their pixels.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * 解码时的采样率：2 的幂，使解码后的宽高都不小于要求的宽高
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // A non-positive requirement means no subsampling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Doubling stops before either side would drop below the request, so the image is never
        // undersampled; a 1000x800 image asked for 300x300 ends at 2, because a factor of 4 would
        // give 200 in height.
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
