package com.seldelin.psbc.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    private static Date date = new Date();
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS",
            Locale.getDefault());

    /**
     * Writes the asset to toDirPath under the same name and overwrites any existing file. It
     * returns false for a null context or empty arguments, and for any exception, such as a
     * missing asset or a subfolder inside filename that does not exist.
     */
    public static boolean copyAsset(Context context,String filename, String toDirPath) {
        if (context == null || TextUtils.isEmpty(filename) || TextUtils.isEmpty(toDirPath)) {
            return false;
        }
        AssetManager asset = context.getAssets();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File file = new File(toDirPath);
            if (!file.exists()) {
                // The result of mkdirs is ignored; if the folder cannot be made, the
                // FileOutputStream below throws and the method returns false.
                file.mkdirs();
            }
            is = asset.open(filename);
            File f = new File(toDirPath, filename);
            fos = new FileOutputStream(f);
            byte[] buf = new byte[1024];
            int count;
            while ((count = is.read(buf)) > 0) {
                fos.write(buf, 0, count);
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing path or a plain file is deleted directly. For a directory, its children are
     * removed first, because File.delete fails on a directory that is not empty. A null listFiles
     * result is treated as an empty directory, and every delete result is ignored.
     */
    public static void deleteRecursively(File path) {
        if (!path.exists() || !path.isDirectory()) {
            //文件/数据不存在或者不是文件夹时
            path.delete();
        } else {
            File[] paths = path.listFiles();
            for (File file : paths != null ? paths : new File[0]) {
                if (file.isFile()) {
                    //是文件，直接删除
                    file.delete();
                } else if (file.isDirectory()) {
                    //递归剔除文件夹
                    deleteRecursively(file);
                }
            }
            //最后再剔除此文件夹
            path.delete();
        }
    }

    /**
     * 删除文件, 如果是 目录/文件夹, 会递归删除
     */
    public static void deleteFile(String path) {
    File file = new File(path);
    deleteRecursively(file);
}

    public static String getPathFromUri(Uri uri) {
        String path = "";
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = UiUtils.getAppContext().getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    public static Uri getUriForFile(File f) {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared in the manifest; otherwise FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(UiUtils.getAppContext(),  UiUtils.getAppContext().getPackageName() + ".provider", f);
    }

    public static boolean hasEnoughStorage() {
        if (isExternalStorageMounted()) {
            File fs = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            long available = fs.getUsableSpace();
            // The threshold is 1024*1024 bytes, so this needs more than 1 MB of usable space and a
            // mounted external storage.
            return available > 1024 * 1024;
        } else {
            return false;
        }
    }

    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }

    public static String getFilePath(Uri uri) {
        return getPathFromUri(uri);
    }

    public static boolean isSdCardWritable() {
        return isExternalStorageMounted();
    }

    public static Uri getFileUri(File f) {
        return getUriForFile(f);
    }

    public static Uri getFileUriCompat(File f) {
        return getUriForFile(f);
    }

    /**
     * A file Uri (file://) for the path.
     */
    public static Uri getUriFromPath(String path) {
        return Uri.fromFile(new File(path));
    }

    public static void deleteFileByPath(String path) {
        deleteFile(path);
    }

    public static void deleteFile(File file) {
        deleteRecursively(file);
    }

    /**
     * The app's external cache directory, or the internal one when external storage is not there.
     */
    public static File getTempDirectory() {
        Context context = UiUtils.getAppContext();
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Size of the file in the unit given: 1 B, 2 KB, 3 MB, 4 GB, rounded to two decimals; 0 for a
     * missing file.
     */
    public static double getFileSize(String path, int unit) {
        // Each step above 1 divides by 1024, so unit 3 turns 5242880 bytes into 5.0, and a unit of
        // 1 or less leaves bytes. Rounding goes through hundredths: 1.23456 gives 123.456, which
        // rounds to 123 and becomes 1.23.
        double size = new File(path).length();
        for (int i = 1; i < unit; i++) {
            size /= 1024d;
        }
        return Math.round(size * 100) / 100d;
    }

    /**
     * The first frame of the video, or null when it cannot be read.
     */
    public static Bitmap getVideoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // The retriever is released in finally, so it is freed whether or not a frame was
                // read.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
