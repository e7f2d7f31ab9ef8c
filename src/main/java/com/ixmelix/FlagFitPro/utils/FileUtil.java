/*
 * Copies a bundled asset to disk, creates a file with its parent folders, and opens an APK with
 * the system installer. On Android N and above, the copy and open paths wrap the File in a
 * FileProvider content URI; below N they use a plain file URI. copyAssetsFile also asks the media
 * scanner to index the copy and returns its URI, or null when reading or writing fails. The two
 * openAPK overloads build the same install intent and differ only in whether it is started
 * directly or through an ActivityResultLauncher.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Authority used by copyAssetsFile; getUriForFile fails unless a provider with this authority
     * is declared in the manifest.
     */
    private static final String fileProvider = "com.ixmelix.furuikun.fileProvider";

    public static Uri copyAssetsFile(Context context, String fileName, String to_path) {
        InputStream is = null;
        FileOutputStream fos = null;
        File myfile;
        Uri fileUri = null;
        try {
            is = context.getAssets().open(fileName);
            File parent = new File(to_path);
            if (!parent.exists()) {// 判断路径是否存在
                // mkdir creates only the last level of to_path, and its result is only logged; the
                // copy goes on either way.
                if (parent.mkdir()) {// 不存在则创建
                    System.out.println("文件夹不存在，创建文件夹成功");
                } else {
                    System.out.println("文件夹不存在，创建文件夹失败");
                }
            }
            myfile = new File(to_path + File.separator + fileName);
            if (!myfile.exists()) {
                // An existing file is kept here but is truncated when the FileOutputStream opens
                // it.
                myfile.createNewFile();
            }
            Log.e("FileUtil", "开始拷贝");
            fos = new FileOutputStream(myfile);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            // Closed before the URI is built; the finally block closes them again, which has no
            // effect on streams already closed.
            is.close();
            fos.close();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(context, fileProvider, myfile);
                } else {
                    fileUri = Uri.fromFile(myfile);
                }
            } catch (ActivityNotFoundException e) {
                Log.e("FileUtil", e.getMessage());
            }
            // With null MIME types and a null callback, the scan runs asynchronously and is not
            // awaited.
            MediaScannerConnection.scanFile(context, new String[]{myfile.getAbsolutePath()}, null, null);
            Log.e("FileUtil", "拷贝完毕：" + fileUri);

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException happens before fileUri is set, so the method returns null.
            Log.e("FileUtil", fileName + "not exists" + "or" + "write err");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileUri;
    }

    /**
     * 创建文件
     *
     * @param file
     */
    public static void createFile(File file) {
        // Creates all missing parent levels. A failed createNewFile is logged, not thrown.
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openAPK(Context context, String zipPath) {
        Uri uri = Uri.parse(zipPath);
        File unZipFile = new File(uri.getPath());
        String unZipPath = unZipFile.getAbsolutePath();
        Uri openFileUri;
        Intent intentOpen = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileProvider"; setFlags grants the
            // installer read access to the content URI and replaces any earlier flags.
            openFileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(unZipPath));
            intentOpen.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            openFileUri = Uri.fromFile(unZipFile);
        }
        intentOpen.setDataAndType(openFileUri, "application/vnd.android.package-archive");
        // No FLAG_ACTIVITY_NEW_TASK is set, so context is expected to be an Activity;
        // ActivityNotFoundException reaches the caller if nothing handles the intent.
        context.startActivity(intentOpen);
    }

    public static void openAPK(FragmentActivity context, ActivityResultLauncher<Intent> launcher, String zipPath) {
        Uri uri = Uri.parse(zipPath);
        File unZipFile = new File(uri.getPath());
        String unZipPath = unZipFile.getAbsolutePath();
        Uri openFileUri;
        Intent intentOpen = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openFileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(unZipPath));
            intentOpen.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            openFileUri = Uri.fromFile(unZipFile);
        }
        intentOpen.setDataAndType(openFileUri, "application/vnd.android.package-archive");
        launcher.launch(intentOpen);
    }


}
