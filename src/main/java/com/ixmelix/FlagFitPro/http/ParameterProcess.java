/*
 * Turns request parameter maps into the signed JSON payload sent to the server. Each method writes
 * the common map as JSON string fields and computes an MD5 "sig" over the other map's entries,
 * sorted by key and joined as key=value pairs with "&". The sig is appended as the last field. Two
 * methods then RSA-encrypt the JSON through RSAUtils in 32-character chunks;
 * PaseKeyValueNotEncrypt returns it as plain text.
 */
package com.ixmelix.FlagFitPro.http;

import com.ixmelix.FlagFitPro.MyApplication;

import java.util.Map;
import java.util.TreeMap;

public class ParameterProcess {

    private static String escapeJson(String s) {
        if (s == null) return null;
        StringBuilder out = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    public static String PaseKeyValue(Map<String, String> _keyvalue,Map<String, String> _commondata) {

        // TreeMap orders keys in natural String order, so the signature does not depend on the
        // caller's map iteration order.
        Map<String,String> produceParameterMap  = new TreeMap<String, String>();
        StringBuilder sb = new StringBuilder();
        StringBuilder resultRequestParameter = new StringBuilder();

        for (Map.Entry<String,String> entry:_commondata.entrySet()){

            // Every field ends with a comma, which is why sig is appended last without one.
            resultRequestParameter = resultRequestParameter.append("\""+escapeJson(entry.getKey()) + "\"" + ":\"" + escapeJson(entry.getValue())+ "\"" + ",");
        }


        for (Map.Entry<String, String> entry: _keyvalue.entrySet() ) {
            produceParameterMap.put(entry.getKey(),entry.getValue());
        }

        // 按键排序后拼成 key=value& 串，用于计算签名
        for (Map.Entry<String, String> entry: produceParameterMap.entrySet() ) {
            sb = sb.append(entry.getKey()+ "=" +entry.getValue()+ "&");
        }


        // Drops the trailing "&"; e.g. {b=2, a=1} signs "a=1&b=2". An empty key map leaves sb
        // empty, and substring(0, -1) throws StringIndexOutOfBoundsException.
        String sig= MD5Sig.md5(sb.toString().substring(0, sb.toString().length()-1));
        resultRequestParameter = resultRequestParameter.append("\"sig\":\""+ sig +"\"}");



        //------------------------------------ 加密请求参数的形式 -------------------------------------

        //把请求参数转为json

        String datas = "{"+ resultRequestParameter.toString();

        //对json进行加密
        String encryptdatas = "";
        encryptdatas = RSAUtils.encryptByPublicKeyForSplitForChinese(datas);

         MyApplication.LogE("加密后="+encryptdatas);
         MyApplication.LogE("sig ="+sig);

        return encryptdatas;
    }

    public static String PaseKeyValueNotEncrypt(Map<String, String> _keyvalue,Map<String, String> _commondata) {

        Map<String,String> produceParameterMap  = new TreeMap<String, String>();
        StringBuilder sb = new StringBuilder();
        StringBuilder resultRequestParameter = new StringBuilder();

        for (Map.Entry<String,String> entry:_commondata.entrySet()){

            // Unlike PaseKeyValue, keys and values are inserted without escaping.
            resultRequestParameter = resultRequestParameter.append("\""+entry.getKey() + "\"" + ":\"" + entry.getValue()+ "\"" + ",");
        }


        for (Map.Entry<String, String> entry: _keyvalue.entrySet() ) {
            produceParameterMap.put(entry.getKey(),entry.getValue());
        }

        for (Map.Entry<String, String> entry: produceParameterMap.entrySet() ) {
            sb = sb.append(entry.getKey()+ "=" +entry.getValue()+ "&");
        }


        String sig= MD5Sig.md5(sb.toString().substring(0, sb.toString().length()-1));
        resultRequestParameter = resultRequestParameter.append("\"sig\":\""+ sig +"\"}");

        //把请求参数转为json

        String datas = "{"+ resultRequestParameter.toString();



        MyApplication.LogE("sig ="+sig);

        return datas;
    }

    /**
     * Object values become strings through toString(), so a null key or value in either map throws
     * NullPointerException.
     */
    public static String PaseObjectKeyValue(Map<String, Object> _keyvalue,Map<String, Object> _commondata) {

        Map<String,String> produceParameterMap  = new TreeMap<String, String>();
        StringBuilder sb = new StringBuilder();
        StringBuilder resultRequestParameter = new StringBuilder();

        for (Map.Entry<String,Object> entry:_commondata.entrySet()){

            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            // datas 的值已是 json，不加引号
            if (key.equals("datas")){
                resultRequestParameter = resultRequestParameter.append("\""+ key + "\"" + ":"+ value + "" + ",");
            }else {
                resultRequestParameter = resultRequestParameter.append("\""+ key + "\"" + ":\""+ value + "\"" + ",");
            }

        }


        for (Map.Entry<String, Object> entry: _keyvalue.entrySet() ) {
            produceParameterMap.put(entry.getKey(),entry.getValue().toString());
        }

        for (Map.Entry<String, String> entry: produceParameterMap.entrySet() ) {
            sb = sb.append(entry.getKey()+ "=" +entry.getValue()+ "&");
        }

        String sig= MD5Sig.md5(sb.toString().substring(0, sb.toString().length()-1));
        resultRequestParameter = resultRequestParameter.append("\"sig\":\""+ sig +"\"}");



        //------------------------------------ 加密请求参数的形式 -------------------------------------

        //把请求参数转为json

        String datas = "{"+ resultRequestParameter.toString();

        //对json进行加密
        String encryptdatas = "";
        // The result is the concatenated Base64 ciphertext of every 32-character chunk, as in
        // PaseKeyValue.
        encryptdatas = RSAUtils.encryptByPublicKeyForSplitForChinese(datas);

        MyApplication.LogE("加密后="+encryptdatas);
        MyApplication.LogE("sig ="+sig);

        return encryptdatas;
    }




}
