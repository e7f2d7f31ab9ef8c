/*
 * Holds shared constants: a base URL string and four int codes that select the day, week, month or
 * year detail screen.
 */
package com.ixmelix.FlagFitPro.datasource;

public class Constant {
    public static final String BASE_URL = "https://ucan.25pp.com/";

    public final static int DETAIL_WEEK = 0;//周界面
    public final static int DETAIL_MONTH = 1;//月界面
    public final static int DETAIL_YEAR = 2;//年界面
    public final static int DETAIL_DAY = 3;//日界面

}
