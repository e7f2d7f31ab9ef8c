package com.melvonor.http;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
    /**
     * 通过指定编码方式，返回base64编码字符串
     * @param content 待转换内容
     * @return base64密文
     */
    public static String encodeToString(String content){
        // DEFAULT inserts line breaks into long output; decodeToString decodes with the same flag,
        // so the two round-trip.
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * 通过上一步加密的方式逆向解密base64
     * @param str base64密文
     * @return 解密后结果
     */
    public static String decodeToString(String str){
        return new String(Base64.decode(str.getBytes(StandardCharsets.UTF_8),Base64.DEFAULT));
    }
}
