/*
 * Converts temperatures between Celsius and Fahrenheit and rounds numbers to a chosen count of
 * decimals, as floats or as text. The float conversions round to one decimal through
 * roundingToFloat, which formats with String.format under Locale.US and parses the text back. For
 * 0 to 3 digits a 0.000005 bias is added before formatting. The same singleton also maps the
 * default locale to a language code, turns "HH:mm" text into minutes and reads the current minute
 * of the day.
 */
package com.ixmelix.FlagFitPro.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public class TempratureUtils {

    /**
     * Digit counts matching the first four cases accepted by roundingToFloat and
     * roundingToFloatString.
     */
    public final static int ROUNDING_0 = 0;
    public final static int ROUNDING_1 = 1;
    public final static int ROUNDING_2 = 2;
    public final static int ROUNDING_3 = 3;

    private static TempratureUtils instance;

    public static TempratureUtils getInstance(){
        if(instance == null){
            instance = new TempratureUtils();
        }
        return instance;
    }

    private TempratureUtils(){
    }

    /**
     * 华氏转摄氏-int
     * @param fahrenheit 华氏0-100
     * @return 摄氏度°-int
     */
    public int fahrenheitToCelsius(int fahrenheit){
        // Example: 100 °F gives 68 * 5/9 = 37.78, and roundingToInt formats it with "%.0f" as
        // "38", so the result is 38; 0 °F gives -17.78 and then -18.
        return roundingToInt((fahrenheit - 32)*(5.0f/9.0f));
    }

    /**
     * 摄氏度转华氏度-float
     * @param celsius   摄氏度-float
     * @return  华氏度
     */
    public float celsiusToFahrenheitF(float celsius){
        if(Math.abs(celsius) <= 0.000001){
            return 0.0f;
        }
        // Example: 37.0 °C gives 66.6 + 32 = 98.6, formatted with "%.1f" as "98.6" and parsed back
        // to 98.6f.
        return roundingToFloat(1,(9.0F*celsius) / 5.0f + 32);
    }

    /**
     * 华氏度转摄氏度-float
     * @param fahrenheit 华氏度
     * @return  摄氏度
     */
    public float fahrenheitToCelsiusF(float fahrenheit){
        // Example: 98.6 °F gives 66.6 * 5/9 = 37.0, returned as 37.0f after one-decimal rounding.
        return roundingToFloat(1,(fahrenheit - 32)*(5.0f/9.0f));
    }

    /**
     * 对一个浮点数进行四舍五入保留整数
     */
    public int roundingToInt(double d){
        //对浮点数进行四舍五入
        return Integer.parseInt(String.format(Locale.US,"%.0f",d + 0.000005f));
    }

    /**
     * 对一个浮点数进行四舍五入
     * @param digit         保留的位数
     * @param d             保留的浮点数
     * @return              处理后的数据
     */
    public float roundingToFloat(int digit,double d){
        //对浮点数进行四舍五入
        String formatS = "%.0f";
        // The bias is kept only for 0 to 3 digits; digits 4 to 10 add nothing, and any other digit
        // value falls to default, which keeps "%.0f" with no bias. Example for digit 1: 36.55
        // becomes 36.550005, which "%.1f" prints as "36.6".
        float addF = 0.000005f;
        switch (digit) {
            case 0:
                formatS = "%.0f";
                addF = 0.000005f;
                break;
            case 1:
                formatS = "%.1f";
                addF = 0.000005f;
                break;
            case 2:
                formatS = "%.2f";
                addF = 0.000005f;
                break;
            case 3:
                formatS = "%.3f";
                addF = 0.000005f;
                break;

            case 4:
                formatS = "%.4f";
                addF = 0;
                break;
            case 5:
                formatS = "%.5f";
                addF = 0;
                break;
            case 6:
                formatS = "%.6f";
                addF = 0;
                break;
            case 7:
                formatS = "%.7f";
                addF = 0;
                break;
            case 8:
                formatS = "%.8f";
                addF = 0;
                break;
            case 9:
                formatS = "%.9f";
                addF = 0;
                break;
            case 10:
                formatS = "%.10f";
                addF = 0;
                break;
            default:
                addF = 0;
                break;
        }

        // With 0 digits this path rounds half up through NumberFormat: 2.9 gives 3.0
        // and -2.1 gives -2.0.
        if(digit == 0){
            // Grouping is switched off so that 12345 prints as "12345" rather than "12,345", which
            // Float.parseFloat would reject.
            NumberFormat fomat=NumberFormat.getNumberInstance(Locale.US);
            fomat.setGroupingUsed(false);
            fomat.setMaximumFractionDigits(0);
            fomat.setRoundingMode(RoundingMode.HALF_UP);
            return Float.parseFloat(fomat.format(d));
        }


        // Locale.US fixes the decimal separator as a dot. Under a German default locale "%.1f"
        // would print "98,6", which Float.valueOf cannot parse.
        String valueStr = String.format(Locale.US,formatS, d + addF);
        return Float.valueOf(valueStr);
    }

    /**
     * 对一个浮点数进行四舍五入保留整数
     */
    public String roundingToIntString(double d){
        //对浮点数进行四舍五入
        return String.format(Locale.US,"%.0f",d + 0.000005f);
    }

    /**
     * 对一个浮点数进行四舍五入
     * @param digit         保留的位数
     * @param d             保留的浮点数
     * @return              处理后的数据
     */
    public String roundingToFloatString(int digit,double d){
        //对浮点数进行四舍五入
        String formatS = "%.0f";
        // Same table as roundingToFloat, but here digit 0 rounds through "%.0f" instead of
        // NumberFormat.
        float addF = 0.000005f;
        switch (digit) {
            case 0:
                formatS = "%.0f";
                addF = 0.000005f;
                break;
            case 1:
                formatS = "%.1f";
                addF = 0.000005f;
                break;
            case 2:
                formatS = "%.2f";
                addF = 0.000005f;
                break;
            case 3:
                formatS = "%.3f";
                addF = 0.000005f;
                break;

            case 4:
                formatS = "%.4f";
                addF = 0;
                break;
            case 5:
                formatS = "%.5f";
                addF = 0;
                break;
            case 6:
                formatS = "%.6f";
                addF = 0;
                break;
            case 7:
                formatS = "%.7f";
                addF = 0;
                break;
            case 8:
                formatS = "%.8f";
                addF = 0;
                break;
            case 9:
                formatS = "%.9f";
                addF = 0;
                break;
            case 10:
                formatS = "%.10f";
                addF = 0;
                break;
            default:
                addF = 0;
                break;
        }

        // The text is returned as formatted, so trailing zeros stay: digit 2 and 3.1 give "3.10",
        // while roundingToFloat would give the float 3.1.
        return String.format(Locale.US,formatS, d + addF);
    }

    /**
     * 获取当前系统语言
     */
    public  String getPhoneLanguage(){
        // The "de" start value is always replaced, because the final else sets "en". Unlike
        // StringUtil.getPhoneLanguage, any "zh" locale outside TW, MO and HK, such as "zh_SG",
        // yields "zh" here.
        String language="de";
        String data = Locale.getDefault().toString();
        // The traditional-Chinese regions are tested first because the broader "zh" test below
        // would otherwise catch them.
        if(data.contains("zh_TW") || data.contains("zh_MO") || data.contains("zh_HK")){
            language = "hk";//繁体
        }else if (data.contains("zh_CN") || data.contains("zh")) {
            language = "zh";
        }else if (data.contains("ar")){//阿拉伯语
            language = "ar";
        } else if (data.contains("cs")){//捷克语
            language = "cs";
        }  else if (data.contains("de")){//德语
            language = "de";
        } else if (data.contains("el")){//希腊语
            language = "el";
        } else if (data.contains("es")){//西班牙
            language = "es";
        } else if (data.contains("fr")){//法语
            language = "fr";
        } else if (data.contains("hi")){//印地语
            language = "hi";
        } else if (data.contains("in")){//印尼语
            language = "id";
        } else if (data.contains("it")){//意大利语
            language = "it";
        } else if (data.contains("ja")){//日语
            language = "ja";
        } else if (data.contains("ko")){//韩语
            language = "ko";
        } else if (data.contains("ms")){//马来语
            language = "ms";
        } else if (data.contains("pl")){//波兰语
            language = "pl";
        } else if (data.contains("pt")){//葡萄牙语
            language = "pt";
        } else if (data.contains("ru")){//俄语
            language = "ru";
        } else if (data.contains("th")){//泰语
            language = "th";
        } else if (data.contains("tr")){//土耳其语
            language = "tr";
        } else if (data.contains("vi")){//越南语
            language = "vi";
        }else {
            language = "en";//其他
        }
        return language;
    }

    /**
     * 将时间段转成分钟
     * @param timeString 00:00
     * @return
     */
    public int timeStringToMinite(String timeString){
        // Example: "07:30" gives 7 * 60 + 30 = 450. Null, empty or colon-less text returns 0. The
        // split limit of 2 leaves "07:30:15" as "07" and "30:15", and parseInt then throws
        // NumberFormatException, as it does for any non-numeric part.
        int totalMinite = 0;
        if (timeString == null || timeString.equals("")) {
            return totalMinite;
        }

        //按冒号分割成时和分
        String[] data = timeString.split(":",2);

        if (data == null || data.length != 2) {
            return totalMinite;
        }

        int hour = Integer.parseInt(data[0]);
        int minute = Integer.parseInt(data[1]);

        totalMinite = hour * 60 + minute;
        return totalMinite;

    }
    /**
     * 获取当前时间分钟数
     * @return
     */
    public int getPhoneCurrentMinute(){
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        int hour = ca.get(Calendar.HOUR_OF_DAY); //获取当前的小时数
        int minute = ca.get(Calendar.MINUTE) ;//获取当前的分钟数
        // Minute of the current local day, in the range 0 to 1439; 14:05 gives 845.
        return hour*60+minute;
    }
    /**
     * 将摄氏度转为华氏度
     * @param c_value 摄氏度
     * @return  华氏度
     */
    public  int celsiusToFahrenheit(int c_value){
        // The cast truncates toward zero rather than rounding: 37 °C gives 98.6 and returns 98.
        return (int) (c_value*9.0f/5.0f+32);
    }

}
