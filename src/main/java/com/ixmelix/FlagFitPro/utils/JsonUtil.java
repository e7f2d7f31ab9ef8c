/*
 * Pulls single values out of JSON text. Each getter parses the whole string again on every call,
 * then reads a key either at the top level or inside a nested object named imei1 through imei5.
 * Failures of parsing or lookup print a stack trace and return -1 for numeric getters or null for
 * string and array getters. Nothing is cached between calls, so reading several keys from one
 * string parses it once per key. getResultKeys only writes the keys to the log.
 */
package com.ixmelix.FlagFitPro.utils;

import android.util.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析json.
 */

public class JsonUtil {


    /**
     * Cuts the text at its last comma and appends "}", so `{"a":1,"b":2,"c` becomes
     * `{"a":1,"b":2}` and logs keys a and b under tag "asd". Text with no comma makes lastIndexOf
     * return -1, and substring then throws StringIndexOutOfBoundsException, which the catch below
     * does not handle.
     */
    public static void getResultKeys(String strLongJson){
        String json = strLongJson.substring(0, strLongJson.lastIndexOf(','));
        json += "}";
        JSONObject json2 = null;
        try {
            json2 = new JSONObject(json);
            Iterator<String> iterator = json2.keys();
            while (iterator.hasNext()) {
                Log.i("asd", "keys:" + iterator.next().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The -1 fallback shares its value with a stored -1, so callers cannot tell a real -1 from a
     * missing key or bad JSON by the result alone.
     */
    public static int getResult(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            return json2.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Returns -1 on any failure, the same as getResult, so a stored -1.0 and a failed lookup look
     * alike.
     */
    public static double getResultDouble(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            return json2.getDouble(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Returns null if the text does not parse or the key is absent. JSONObject.getString also
     * returns non-string values in string form, so a stored number comes back as its text.
     */
    public static String getResultString(String key,String strJson){
        String  result = null;
        try {
            JSONObject json2 = new JSONObject(strJson);
            result = json2.getString(key);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns the array stored under key, or null when the text fails to parse or the value is
     * missing or not an array.
     */
    public static JSONArray getResultJSONArray(String key,String strJson){
        JSONArray  result = null;
        try {
            JSONObject json2 = new JSONObject(strJson);
            result = json2.getJSONArray(key);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses the whole text as a top-level array rather than reading a key. Returns null when the
     * text is not a JSON array.
     */
    public static JSONArray getResultJSONArray(String strJson){
        JSONArray  result = null;
        try {
            JSONArray json2 = new JSONArray(strJson);
            return json2;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Reads key from the nested object "imei1". A missing "imei1" object and a missing key both
     * end in the same -1.
     */
    public static int getResultForImei1(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei1");
            return temp.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Nested counterpart of getResultDouble for "imei1": -1 when the object, the key or a numeric
     * value is absent.
     */
    public static double getResultDoubleForImei1(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei1");
            return temp.getDouble(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Returns null when "imei1" or the key is missing; otherwise the value is returned in string
     * form.
     */
    public static String getResultStringForImei1(String key,String strJson){
        String  result = null;
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei1");
            result = temp.getString(key);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }






    /**
     * Same lookup as getResultForImei1, but inside "imei2".
     */
    public static int getResultForImei2(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei2");
            return temp.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Double read inside "imei2"; a failed lookup gives the same -1 as the other numeric getters.
     */
    public static double getResultDoubleForImei2(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei2");
            return temp.getDouble(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * String read inside "imei2", null on any failure.
     */
    public static String getResultStringForImei2(String key,String strJson){
        String  result = null;
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei2");
            result = temp.getString(key);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }







    /**
     * Integer read inside "imei3", -1 on any failure.
     */
    public static int getResultForImei3(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei3");
            return temp.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Double read inside "imei3", -1 on any failure.
     */
    public static double getResultDoubleForImei3(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei3");
            return temp.getDouble(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * String read inside "imei3", null on any failure.
     */
    public static String getResultStringForImei3(String key,String strJson){
        String  result = null;
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei3");
            result = temp.getString(key);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }









    /**
     * Integer read inside "imei4", -1 on any failure.
     */
    public static int getResultForImei4(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei4");
            return temp.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Double read inside "imei4", -1 on any failure.
     */
    public static double getResultDoubleForImei4(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei4");
            return temp.getDouble(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * String read inside "imei4", null on any failure.
     */
    public static String getResultStringForImei4(String key,String strJson){
        String  result = null;
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei4");
            result = temp.getString(key);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }







    /**
     * Integer read inside "imei5", the last of the five nested groups; -1 on any failure.
     */
    public static int getResultForImei5(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei5");
            return temp.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Double read inside "imei5", -1 on any failure.
     */
    public static double getResultDoubleForImei5(String key,String strJson){
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei5");
            return temp.getDouble(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * String read inside "imei5", null on any failure.
     */
    public static String getResultStringForImei5(String key,String strJson){
        String  result = null;
        try {
            JSONObject json2 = new JSONObject(strJson);
            JSONObject temp = json2.getJSONObject("imei5");
            result = temp.getString(key);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
