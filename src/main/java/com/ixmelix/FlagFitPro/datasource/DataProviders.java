/*
 * Supplies fixed lists of UI labels and option values, plus small factory methods that build dial
 * entries, a selection map and a list of height strings. Everything is static, so callers use it
 * without an instance.
 */
package com.ixmelix.FlagFitPro.datasource;

import android.app.Activity;

import com.ixmelix.FlagFitPro.bean.DialDataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataProviders extends Activity {

    public static String[] dialTabs = {"表盘中心", "我的表盘", "自定义表盘"};
    public static String[] login = {"登录", "注册"};
    public static String[] female_health = {"月经期", "排卵期", "安全期"};
    public static String[] homeTabs = {"计步", "睡眠", "心率", "血压", "体温", "血氧"};
    public static String[] detialTabs = {"计步", "睡眠", "心率", "血压"};
    public static String[] dialFiles = {"D062401_pix360x360_rgb565.bin", "D368801_pix360x360_rgb565.bin"};
    public static List<String> targetDistances = Arrays.asList("1公里", "5公里", "10公里", "半程马拉松21.0975公里", "马拉松42.195公里", "自定义");
    public static List<String> targetTimes = Arrays.asList("10分钟", "12分钟", "30分钟", "60分钟", "120分钟", "180分钟", "自定义");
    public static List<String> targetCalories = Arrays.asList("300大卡", "600大卡", "900大卡", "1200大卡", "1500大卡", "1800大卡", "自定义");

    /**
     * Builds a new list on every call with two dial beans, ids 1 and 2, each pointing at a remote
     * image; the second constructor argument is true only for the first.
     */
    public static List<DialDataBean> dialsModel() {
        List<DialDataBean> dialDataBeen = new ArrayList<DialDataBean>();
        dialDataBeen.add(new DialDataBean(1, true, "https://www.hihonor.com/content/dam/honor/cn/product/wear/honor-watch-gs3/img/plate1.png", false));
        dialDataBeen.add(new DialDataBean(2, false, "https://www.hihonor.com/content/dam/honor/cn/product/wear/honor-watch-gs3/img/plate2.png", false));
        return dialDataBeen;
    }

    /**
     * Every label maps to false. Duplicate labels collapse into one key, and since this is a
     * HashMap, iterating the result does not keep the list order.
     */
    public static Map<String, Boolean> getTargetData(List<String> data) {
        Map<String, Boolean> map = new HashMap<>();
        for (String string : data) {
            map.put(string, false);
        }
        return map;
    }


    /**
     * The loop covers 3 through 102, giving 100 decimal strings from "3" to "102", in ascending
     * order.
     */
    public static List<String> getHeights() {
        List<String> heights = new ArrayList<>();
        for (int i = 3; i < 103; i++) {
            heights.add(i + "");
        }
        return heights;
    }


}
