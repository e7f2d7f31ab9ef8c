package com.ixmelix.FlagFitPro.http;

/**
 * 接口管理
 */

public class ApiManagement {
    //获取用户信息
    public static final String getUserInfo = "api/user/getuser";
    //设置用户信息
    public static final String setUserInfo = "api/user/setuser";
    //密码登陆
    public static final String Passwords_LOGIN = "api/user/getuserkey";
    //删除用户
    public static final String RemoverUser = "api/user/removeuser";
    //校验邮箱验证码
    public static final String check_email_code = "api/user/checkemailcaptcha";
    //用户是否是新用户
    public static final String issetUser = "api/user/issetuser";
    //OSS获取token
    public static final String stsGettoke = "api/user/getstskey";
    //获取最新版本
    public static final String getAPPUpdate = "api/client/getApplicationUpdate";
    //获取最新固件
    public static final String getAllBtVersionUpdate = "api/client/getAllBtVersionUpdate";
    //第三方平台数据绑定
    public static final String getAuthorize = "app/device/authorize";
    //意见反馈
    public static final String postnewnfeedback = "api/user/postnewnfeedback";
    //获取表盘列表数据
    public static final String getWatchs = "api/client/getWatchs";
    //获取WebToken
    public static final String webToken = "api/user/getwebtoken";
    //获取邮箱验证码
    public static final String send_email_code = "api/user/getemailcaptcha";
}
