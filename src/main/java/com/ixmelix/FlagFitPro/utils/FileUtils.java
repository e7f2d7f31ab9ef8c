/*
 * Measures a file or, recursively, a directory tree and formats the byte count with a B, KB, MB or
 * GB unit. Any exception while measuring leaves the total at 0, shown as "0B". getFileSize creates
 * a missing file as an empty file, and it counts as 0.
 */
package com.ixmelix.FlagFitPro.utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileUtils {
    /**
     * 获取文件或文件夹的大小，并且自动格式化单位
     *
     * @param path 路径
     * @return 大小
     */
    public static String getAutoFileOrFilesSize(String path) {
        File file = new File(path);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FormetFileSize(blockSize);
    }

    /**
     * 格式化单位
     *
     * @param size 大小
     * @return 格式化后的字符串
     */
    private static String FormetFileSize(long size) {
        // Always two decimals: 512 bytes gives "512.00B".
        DecimalFormat df = new DecimalFormat("#.00"); //保留2位小数
        String fileSizeString = "";
        if (size == 0) {
            return "0B";
        }
        // Units step at powers of 1024, so 1,572,864 bytes gives "1.50MB".
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取文件大小，文件不存在时创建空文件
     *
     * @param file 文件
     * @return 获取文件大小
     * @throws Exception
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            // The size comes from File.length(); the stream is only opened and closed around it.
            size = file.length();
            fis.close();
        } else {
            file.createNewFile();
        }
        return size;
    }


    /**
     * 获取文件夹及文件夹下面的总大小
     *
     * @param f 文件夹
     * @return
     * @throws Exception
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // listFiles returns null for an unreadable folder or a non-directory, which counts as 0.
        if (flist == null) {
            return size;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                // Subfolders are summed by recursion, and files through getFileSize.
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

}
