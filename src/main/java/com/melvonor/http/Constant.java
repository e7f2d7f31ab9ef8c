package com.melvonor.http;

/**
 * 常量类，所有常量写在这
 */
public class Constant {
    /**
     * 日志tag
     */
    public static final String APP_LOG = "HttpApi";
}
