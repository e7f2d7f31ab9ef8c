/*
 * Parses fastjson response strings and reads a top-level retcode or msg, or a typed value from the
 * nested data object. Each getter parses the whole string again, so reading several keys costs one
 * parse per call. listToJSONString goes the other way and turns a list into a JSON array string.
 */
package com.ixmelix.FlagFitPro.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HttpResultHandler {
    public static String getRetcode(String json) {

        JSONObject obj = JSONObject.parseObject(json);

        String status = obj.getString("retcode");
        System.out.println("req retcode " + status);

        return status;
    }

    public static String getErrorLog(String json) {

        JSONObject obj = JSONObject.parseObject(json);
        // The literal "error" is returned only when parsing gives null; a parsed object with no
        // msg key yields null.
        String error = "error";
        if (obj != null) {
            error = obj.getString("msg");
        }
        return error;
    }

    private static JSONObject getDataObject(String json) {
        JSONObject obj = JSONObject.parseObject(json);
        return obj.getJSONObject("data");
    }

    public static String getStringInData(String json, String key) {
        JSONObject dataObject = getDataObject(json);
        return dataObject.getString(key);
    }

    public static int getIntInData(String json, String key) {
        JSONObject dataObject = getDataObject(json);
        return dataObject.getInteger(key);
    }

    public static boolean getBooleanInData(String json, String key) {
        JSONObject dataObject = getDataObject(json);
        return dataObject.getBoolean(key);
    }

    private static <T> List<T> getDataList(String json, String key, Class<T> clazz) {
        JSONObject dataObject = getDataObject(json);

        if (dataObject != null) {
            // The array is written back to text and parsed again as a list of clazz, so fastjson
            // rebuilds each element as a clazz instance; a missing data object gives an empty list
            // rather than null.
            return JSONObject.parseArray(JSONObject.toJSONString(dataObject.getJSONArray(key)), clazz);
        } else {
            return new ArrayList<>();
        }
    }

    public static <T> String listToJSONString(List<T> list) {
        return JSONArray.parseArray(JSON.toJSONString(list)).toJSONString();
    }
}
