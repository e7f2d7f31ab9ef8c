/*
 * Splits a string into consecutive pieces of a fixed number of characters, with the last piece
 * holding whatever remains.
 */
package com.melvonor.http;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    /**
     * 按段分割字符串
     *
     * @param str 需要分割的字符
     * @param segmentation 分割长度
     * @return 分割后列表
     */
    public static List<String> getStrList(String str, int segmentation){
        // Rounds the piece count up: length 10 with size 4 gives 10/4=2 with remainder 2, so 3
        // pieces cover 0-4, 4-8 and 8-10. A size of 0 throws ArithmeticException here.
        int countSize = str.length()/segmentation;
        countSize = str.length() % segmentation == 0 ? countSize : countSize+1;
        return getStrList(str, segmentation, countSize);
    }

    /**
     * 按段分割字符串
     *
     * @param str 需要分割的字符
     * @param segmentation 分割长度
     * @param countSize 分割次数
     * @return 分割后列表
     */
    public static List<String> getStrList(String str, int segmentation, int countSize){
        List<String> list = new ArrayList<>();
        for (int i = 0; i < countSize; i++) {
            list.add(substring(str,i*segmentation,(i+1)*segmentation));
        }
        return list;
    }

    public static String substring(String s, int start, int end){
        String newStr;
        // Returns null only when start is past the end; the counts computed above never go that
        // far.
        if (start > s.length()){
            newStr = null;
        }else if (end > s.length()){
            newStr = s.substring(start,s.length());
        }else{
            newStr = s.substring(start,end);
        }
        return newStr;
    }
}
