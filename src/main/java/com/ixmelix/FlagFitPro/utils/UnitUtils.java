/*
 * Unit conversions for height, distance and weight, plus decimal formatting with a dot separator.
 * Integer results are rounded to nearest by adding 0.5 before the cast, which holds for
 * non-negative inputs. The float versions are not rounded, and the mile conversions pass their
 * rounding to TempratureUtils.roundingToFloat with factor 2.
 */
package com.ixmelix.FlagFitPro.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 单位转换
 */
public class UnitUtils {

    /**
     * 将cm转换为feet
     */
    public static String cmToFoot(int cm) {
        // Whole feet by truncation, then the leftover centimetres as inches rounded to nearest:
        // 180 cm gives 5 feet and 27.6 cm, which is 10.87 inches, rounded to 11, so 5'11".
        int feet = (int) ((float)cm / 30.48f);
        int inches = (int) ((float) (cm % 30.48f) / 30.48f * 12f + 0.5f);
        // Rounding can reach 12 inches, which carries into feet: 182 cm leaves 29.6 cm, or 11.65
        // inches, rounded to 12, so the result is 6'0".
        if(inches == 12) {
            feet++;
            inches = 0;
        }

        return String.valueOf(feet) + "'" + String.valueOf(inches) + "\"";
    }

    /**
     * 将feet转换为cm
     */
    public static int footToCm(String feet, String inches) {
        // Both strings must be whole numbers or Integer.valueOf throws NumberFormatException; 5
        // and 11 give 152.4 + 27.94 = 180.34, rounded to 180.
        return (int) ((float)Integer.valueOf(feet) * 30.48f + (float)Integer.valueOf(inches) * 2.54f + 0.5f);
    }

    /**
     * 将km转换为male
     */
    public static float kmToMale(float km) {
        // Values within 1e-6 of zero return exactly 0; otherwise the km value is rounded before
        // the factor is applied, and the product is rounded again.
        if(Math.abs(km) <= 1e-06) {
            return 0f;
        } else {
            int factor = 2;
            float data = TempratureUtils.getInstance().roundingToFloat(factor, km) * 0.6213712F;
            return TempratureUtils.getInstance().roundingToFloat(factor, data);
        }
    }

    /**
     * 将male转换为km
     */
    public static float maleToKm(float male) {
        if(Math.abs(male) <= 1e-06) {
            return 0f;
        } else {
            int factor = 2;
            float data = male * 1.609F;
            return TempratureUtils.getInstance().roundingToFloat(factor, data);
        }
    }

    public static String formatSimpleData(float data) {
        // Locale.US symbols keep the dot separator on any device locale; DecimalFormat rounds
        // half-even, so 2.25f gives 2.2.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足1位,会以0补足.
        String p = decimalFormat.format(data);//format 返回的是字符串
        return p;
    }

    public static String formatSimpleDataSports(float data) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(data);//format 返回的是字符串
        return p;
    }
    public static float formatSimpleData2(float data) {
        int factor = 2;
        float data2 = TempratureUtils.getInstance().roundingToFloat(factor, data);
        return data2;
    }


    public static String formatOneDotSimpleData(float data) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足1位,会以0补足.
        String p = decimalFormat.format(data);//format 返回的是字符串
        return p;
    }

    /**
     * 将cm转换为inch
     */
    public static int cmToInch(int cm) {
        return (int)((float)cm * 0.3937f + 0.5f);
    }

    /**
     * 将inch转换为cm
     */
    public static int inchToCm(int inch) {
        return (int)((float)inch * 2.54f + 0.5f);
    }

    /**
     * 将kg转换为pound
     */
    public static int kgToPound(int kg) {
        // For example, 70 kg is 154.32 pounds, which rounds to 154.
        return (int)((float)kg * 2.2046f + 0.5f);
    }

    /**
     * 将kg转为pound
     */
    public static float kgToPoundFloat(float kg) {
        return  kg * 2.2046f;
    }

    /**
     * 将kg转为pound
     */
    public static int kgToPoundInt(float kg) {
        return (int)(kg * 2.2046f + 0.5f);
    }

    /**
     * 将pound转换为kg
     */
    public static int poundToKg(int pound) {
        return (int)((float)pound * 0.4536f + 0.5f);
    }

    /**
     * 将pound转换为kg
     */
    public static float poundToKgFloat(float pound) {
        return  pound * 0.4536F;
    }

    /**
     * 将pound转换为kg
     */
    public static int poundToKgInt(float pound) {
        return (int)(pound * 0.4536f + 0.5f);
    }
}
