/*
 * Static helpers for image encoding, location and small conversions. Bitmaps are re-encoded as
 * JPEG and Base64-encoded, and getBase64 adds a data-URI prefix and strips whitespace.
 * getHeadPhotoBase64 chains these: it picks a bitmap, encodes it and wraps it. getAddress calls
 * getNautica once for longitude and once for latitude, then reverse-geocodes the pair. The rest
 * turn dates, "HHmm" text and files into numbers or bytes and match language codes.
 */
package com.ixmelix.FlagFitPro.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;

import androidx.core.app.ActivityCompat;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TjqUtils {

    /**
     * 根据file的文件路径把图片转换成Base64字符串
     * @param imgPath
     * @return
     */
    public static String pathToBase64(String imgPath) {
        // Returns "" when the file cannot be opened or read, or when BitmapFactory cannot decode
        // it. Otherwise the image is recompressed as JPEG at quality 100 before encoding.
        String base64 = "";
        try {
            BufferedInputStream bufEn1 = new BufferedInputStream(new FileInputStream(imgPath));
            Bitmap bitmap = BitmapFactory.decodeStream(bufEn1);
            bufEn1.close();
            if (bitmap == null) {
                return "";
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            byte[] newByteArray = outputStream.toByteArray();
            // URL_SAFE swaps '+' and '/' for '-' and '_' but still wraps lines, unlike the Bitmap
            // overload, which uses DEFAULT. getBase64 removes the line breaks either way.
            base64 = Base64.encodeToString(newByteArray, Base64.URL_SAFE);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return base64;
    }

    /**
     * bitmap转 base64
     * @param bitmap
     * @return
     */
    public static String pathToBase64(Bitmap bitmap) {
        String base64 = "";
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        if (byteArray == null) {
            return null;
        }
        // DEFAULT uses the standard alphabet and inserts a line break every 76 characters.
        base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return base64;
    }

    /**
     * 拼接string集合
     * @param base64
     * @return
     */
    public static String getBase64(String base64) {
        // Prefixes the data-URI header, then strips all whitespace, including the line breaks left
        // by Base64 encoding.
        String path = "data:image/png;base64," + base64;
        return replaceBlank(path);
    }

    /**
     * 根据图片数量
     * @param base64
     * @param picCount
     * @return
     */
    public static String getBase64(String[] base64,int picCount) {
        // Example: picCount 1 gives data:image/png;base64,A, and picCount 2 gives
        // data:image/png;base64,A","data:image/png;base64,B, with no outer quotes added. picCount
        // 0 gives "". base64 must hold at least picCount entries, or indexing throws
        // ArrayIndexOutOfBoundsException.
        String path = "";
        for (int i=0;i<picCount;i++){
            int len = i + 1;
            if (len < picCount) {
                path = path + "data:image/png;base64," + base64[i] + "\",";
                continue;
            }
            if(picCount>1){
                path = path + "\"data:image/png;base64," + base64[i];
            }else {
                path = path + "data:image/png;base64," + base64[i];
            }
        }

        return replaceBlank(path);
    }

    /**
     * 替换所有空格为空
     *
     * @param filterString
     * @return
     */
    public static String replaceBlank(String filterString) {
        // \s already covers tab, CR and LF, so every whitespace character is removed: "a b\nc"
        // becomes "abc". Null input returns "".
        String regEx = "\t|\r|\n|\\s*";
        String dest = "";
        if (filterString != null) {
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(filterString);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 获得头像转base64字符串
     *
     * @param context
     * @return
     */
    public static String getHeadPhotoBase64(Context context) {
        // The stored type defaults to 3. Only type 0 uses a bundled avatar, chosen by the stored
        // gender flag, with true picking the male drawable. Every other type loads the saved file
        // from the app's external pictures directory. If that load yields null, pathToBase64
        // returns "" and the result is just the bare "data:image/png;base64," prefix.
        int type = PrefUtils.getInt(context,"pictype_profile",3);
        Bitmap bitmap;
        String bitmapPath;
        if (type==0) {
            boolean sex = PrefUtils.getBoolean(context, "user_gender", false);
            if (sex) {//男
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.head_portrait_default_male);
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.head_portrait_default_female);
            }
            String bitmapBsae64 = pathToBase64(bitmap);
            return TjqUtils.getBase64(bitmapBsae64);
        }else {
            bitmapPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_flagfit.jpg";
            File tjqFile = new File(bitmapPath);
            bitmap = GetBitmapFromFile.getBitmapFromFile(tjqFile, 200, 200, context);
            return TjqUtils.getBase64(TjqUtils.pathToBase64(bitmap));
        }
    }

    /**
     * 获取经纬度
     *
     * @return 得到经度和纬度
     */
    public static double getNautica(Context context,int x) {
        // x == 0 returns longitude and any other x returns latitude. The GPS last-known fix is
        // used when GPS is enabled, and the network one otherwise. Without either location
        // permission, or without a stored fix, the result is 0.0, the same as a real zero
        // coordinate.
        double longitude = 0.0, latitude = 0.0;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return 0.0;
            }
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                // 从gps获取经纬度
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

        } else {// 从网络获取经纬度
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return 0.0;
            }
            // Asks for a single network update. The listener only logs; the
            // returned value comes from getLastKnownLocation.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
                    new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            if (location != null) {
                                MyApplication.LogE("Map TjqUtils 经纬度  " + "Location changed : Lat: "
                                        + location.getLatitude() + " Lng: "
                                        + location.getLongitude());
                            }
                        }

                        public void onProviderDisabled(String provider) {
                        }

                        public void onProviderEnabled(String provider) {
                        }

                        public void onStatusChanged(String provider, int status,
                                                    Bundle extras) {
                        }
                    }, null);

            // Read immediately after the request, so this fix is the one stored before the single
            // update can arrive.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }
        }
        if (x==0){
            return longitude;//返回经度
        }else {
            return latitude;//返回纬度
        }
    }
    /**
     * 获取国家
     *
     * @param x 0-表示国家  1-表示省份
     */
    public static String getAddress(Context context,int x) {
        String country = null;
        String province = null;
        List<Address> addressList = null;
        Address address = null;
        // Each getNautica call repeats the provider check, and when GPS is off each one also
        // issues its own single network update request.
        double longitude = getNautica(context,0);
        double latitude = getNautica(context,1);
        Geocoder geocoder = new Geocoder(context);
        try {
            addressList = geocoder.getFromLocation(latitude, longitude, 1);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The loop leaves address set to the last list element. With maxResults 1 that is the only
        // one.
        if (addressList != null && addressList.size() > 0) {
            for (int i = 0; i < addressList.size(); i++) {
                address = addressList.get(i);
            }
        }
        if (address != null) {
            // x == 0 returns the country name and any other x returns the admin area. When
            // geocoding throws IOException or finds nothing, the method returns null.
            if (x==0){
                country = address.getCountryName();
                return country;
            }else {
                province = address.getAdminArea();
                return province;
            }

        } else {
            return province;
        }
    }

    //将时间转换为时间戳
    public static Long getTimestamp(Date time){
        if(time == null){
            return 0L;
        }
        // Same value as time.getTime(), passed through its decimal text. A null date gives 0.
        String timeStamp = String.valueOf(time.getTime()) ;
        return Long.valueOf(timeStamp);
    }

    /**
     * HHmm
     *
     * @param timestamp
     * @return
     */
    public static int getTimeStringToInt(String timestamp) {
        // Example: "0730" gives 7 * 60 + 30 = 450. Text shorter than four characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        int houes = Integer.valueOf(timestamp.substring(0, 2));
        int minute = Integer.valueOf(timestamp.substring(2, 4));
        return houes * 60 + minute;
    }


    /**
     * 将文件转换成Byte数组
     * @param tradeFile
     * @return
     * @throws IOException
     */
    public static byte[] getBytesByFile(File tradeFile) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(tradeFile);
            byte[] b = new byte[1000];
            int n;
            // Copies the file in 1000-byte chunks until read returns -1; an empty file gives an
            // empty array.
            while ((n = inputStream.read(b)) != -1){
                bos.write(b,0,n);
            }
            return bos.toByteArray();
        } catch (Exception e) {

            // A failure to open or read is only logged, and null is returned below. An IOException
            // from the close calls in finally propagates through the throws clause.
            MyApplication.LogE("将文件转换成Byte数组失败");
        }finally {
            if (inputStream!=null){
                inputStream.close();
            }
            bos.close();
        }
        return null;
    }

    //截取第4-6位和第6位之后的字符，以/拼接
    public static String getNewData(String oldData){
        String newData="";
        // Example: "12345678" gives "56/78". Input shorter than six characters throws
        // StringIndexOutOfBoundsException.
        newData=oldData.substring(4,6)+"/"+oldData.substring(6);
        return newData;
    }

    /**
     * 返回英文简写语言，方便定位使用哪种语言标记
     * 例如：英文返回en
     * @param str
     * @return
     */
    public static String getLanguageTwo(String str) {
        String[] array = new String[26];
        array[0] = "en";
        array[1] = "ar";
        array[2] = "hk";
        array[3] = "mo";
        array[4] = "tw";
        array[5] = "cs";
        array[6] = "fr";
        array[7] = "de";
        array[8] = "el";
        array[9] = "hi";
        array[10] = "in";
        array[11] = "it";
        array[12] = "ja";
        array[13] = "ko";
        array[14] = "ms";
        array[15] = "mn";
        array[16] = "pl";
        array[17] = "pt";
        array[18] = "ro";
        array[19] = "ru";
        array[20] = "sk";
        array[21] = "es";
        array[22] = "th";
        array[23] = "tr";
        array[24] = "uk";
        array[25] = "vi";
        String s="";
        // Codes are tried in array order, and the first one found as a case-sensitive substring is
        // returned. Input containing both "en" and "fr" therefore yields "en", and input with no
        // match yields "".
        for (int i = 0; i < array.length; i++) {
           if (str.contains(array[i])){
                 return array[i];
            }
        }
        return s;
    }
}
