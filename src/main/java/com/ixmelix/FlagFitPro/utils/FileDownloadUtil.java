/*
 * Downloads a URL through the app's Retrofit API service and streams the body into a local file,
 * reporting to an optional listener. download enqueues the call asynchronously. A successful
 * response with a body creates the file, fires onStart and hands the stream to
 * writeResponseToDisk, which copies it in 2 KB chunks with a progress callback after each and then
 * fires onFinish. An HTTP error, a missing body, a network failure or an IOException ends in
 * onFail instead, and every callback is skipped when the listener is null.
 */
package com.ixmelix.FlagFitPro.utils;

import com.ixmelix.FlagFitPro.listener.OnDownloadListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloadUtil {
    /**
     * Bytes read per chunk, and so the spacing of progress callbacks.
     */
    private static final int CACHE_SIZE = 2048;

    /**
     * 下载文件
     *
     * @param fileUrl    文件路径
     * @param saveFile   文件路径对象
     * @param fileListen 进度接口
     */
    public static void download(String fileUrl, final File saveFile, final OnDownloadListener fileListen) {
        //通过Retrofit下载文件
        System.out.println("请求开始下载文件");

        HttpManager.getInstance().getApiService().download(fileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status or a null body reports, for example, "HTTP 404" and writes
                // nothing.
                if (!response.isSuccessful() || response.body() == null) {
                    if (fileListen != null) {
                        fileListen.onFail("HTTP " + response.code());
                    }
                    return;
                }
                //创建文件夹或文件
                FileUtil.createFile(saveFile);
                if (fileListen != null) {
                    fileListen.onStart();
                }
                // contentLength is -1 when the server sends no length, and writeResponseToDisk
                // then reports a total and a percent of 0.
                writeResponseToDisk(response.body().byteStream(), saveFile, response.body().contentLength(), fileListen);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("请求失败 地址：" + call.request().url());
                if (fileListen != null) {
                    fileListen.onFail(String.valueOf(t));
                }
            }
        });
    }


    /**
     * 将响应数据写入磁盘
     */
    private static void writeResponseToDisk(InputStream is, File saveFile, long countLenght, OnDownloadListener fileListen) {

        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream((saveFile));
            bos = new BufferedOutputStream(fos);
            byte[] bt = new byte[CACHE_SIZE];//缓存数组2kB
            int count;//当次读取的size
            long readSize = 0;//每次读取累计的size
            //文件总大小
            double lenght = countLenght > 0 ? getNumber(1.0 * countLenght / 1024 / 1024, 2) : 0;
            while ((count = is.read(bt, 0, CACHE_SIZE)) != -1) {
                fos.write(bt, 0, count);
                readSize += count;
                // Cumulative megabytes rounded to two places: 1,572,864 bytes read gives 1.5.
                double fileSize = getNumber(1.0 * readSize / 1024 / 1024, 2);
                System.out.println("当前下载长度: " + fileSize + "M, 总长度: " + lenght + "M");
                // Truncated by the int cast: 1,000 of 3,000 bytes gives 33.
                int percent = countLenght > 0 ? (int) ((readSize * 1.0 / countLenght) * 100) : 0;
                System.out.println("下载进度: " + percent + "%");
                if (fileListen != null) {
                    fileListen.onProgress(percent, fileSize, lenght);
                }
            }
            //回调文件保存地址
            if (fileListen != null) {
                fileListen.onFinish(saveFile.getAbsolutePath());
            }
        } catch (IOException e) {
            if (fileListen != null) {
                fileListen.onFail("IOException");
            }
            e.printStackTrace();
        } finally {
            // Closing the buffered wrapper also closes fos beneath it.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // The response stream is closed on success and on failure alike.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rounds half up to the given number of decimal places, so getNumber(3.14159, 2) gives 3.14;
     * new BigDecimal(double) takes the exact binary value, so a decimal that looks like a tie may
     * round down.
     */
    public static double getNumber(double number, int decimal) {
        BigDecimal bd = new BigDecimal(number);
        return bd.setScale(decimal, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
