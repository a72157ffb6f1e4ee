/*
 * Static file helpers: recursive deletion that either removes a path or only empties it, a
 * buffered stream copy shared by file copying and asset reading, and naming of new files in an
 * image directory under the app cache path. The three deleteX methods are aliases of delete. The
 * image-file helpers all go through createTempFile, which creates the directory but never the file
 * itself.
 */
package com.lorrorex.zhiyuan.util.file;

import android.content.Context;

import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作：删除、复制、临时图片文件、读取 assets
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 删除文件或目录（目录递归删除其内容）
     *
     * @param path       路径，不存在时不做任何事
     * @param deleteSelf 是否删除 path 本身；为 false 时只清空目录内容
     */
    public static void delete(String path, boolean deleteSelf) throws IOException {
        // A null path is ignored silently, just like a path that does not exist.
        if (path == null) {
            return;
        }
        delete(new File(path), deleteSelf);
    }

    /**
     * Depth-first: children are always removed with deleteSelf true, so only the top level follows
     * the caller's flag. A missing file returns early, so deleting the same path twice is
     * harmless.
     */
    private static void delete(File file, boolean deleteSelf) throws IOException {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles can return null when the listing fails; the children are then skipped.
            if (children != null) {
                for (File child : children) {
                    delete(child, true);
                }
            }
        }
        // File.delete returns false on failure, which becomes an exception naming the path;
        // because it propagates out of the parent's loop, the remaining siblings are left in
        // place.
        if (deleteSelf && !file.delete()) {
            throw new IOException("cannot delete " + file.getAbsolutePath());
        }
    }

    public static void deleteDirectory(String path, boolean deleteSelf) throws IOException {
        delete(path, deleteSelf);
    }

    public static void deleteFiles(String path, boolean deleteSelf) throws IOException {
        delete(path, deleteSelf);
    }

    public static void deleteFile(String path, boolean deleteSelf) throws IOException {
        delete(path, deleteSelf);
    }

    /**
     * 复制文件
     *
     * @param overwrite 目标已存在时是否覆盖
     */
    public static void copyFile(String sourcePath, String targetPath, boolean overwrite) throws IOException {
        File target = new File(targetPath);
        // An existing target with overwrite false is left untouched and no error is raised, even
        // if the source is missing.
        if (target.exists() && !overwrite) {
            return;
        }
        File parent = target.getParentFile();
        // Missing parent directories are created here; the result of mkdirs is not checked, so a
        // failure surfaces as an exception when the output stream is opened.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The nested try blocks close the output before the input, and each stream is closed even
        // if the copy throws; if opening the target fails, the input is still closed.
        InputStream in = new FileInputStream(sourcePath);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8192-byte chunks until end of stream; neither stream is closed here, because
        // the callers own them.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * 图片缓存目录（不存在时创建）
     */
    public static File getImageDir(Context context) {
        // The cache path is joined directly to "image", so it must end with a separator for the
        // directory to land inside the cache directory.
        File dir = new File(AppUtils.getCacheDirPath(context) + "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 图片目录中一个新的文件（文件名随机）
     *
     * @param extension 扩展名，不带 "."
     */
    public static File createTempFile(Context context, String extension) {
        // The name is the current time in milliseconds followed by StringUtil.randomString(8) and
        // the extension; only the File object is built and nothing is written to disk.
        return new File(getImageDir(context), System.currentTimeMillis() + StringUtil.randomString(8) + "." + extension);
    }

    public static File createTempImageFile(Context context) {
        return createTempFile(context, "jpg");
    }

    public static File getImageFile(Context context, String extension) {
        return createTempFile(context, extension);
    }

    /**
     * 读取 assets 中的文本文件（UTF-8）
     */
    public static String readAsset(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The whole asset is held in memory before being decoded as UTF-8; the asset stream is
            // closed even when reading fails.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
