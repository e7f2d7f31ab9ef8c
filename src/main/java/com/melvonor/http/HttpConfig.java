/*
 * Holds the process-wide settings read by EncryptInterceptor, HttpHelper and ReqHttpHandler: base
 * URL, logging switch, RSA switch, piece size and separator. A single instance is created on the
 * first getInstance() call through the holder class, and each setter returns it so calls can be
 * chained. Fields are plain and unsynchronized and are read at the time of use, except the URL,
 * which HttpHelper copies into Retrofit once.
 */
package com.melvonor.http;

/**
 * 全局配置类写这
 */
public class HttpConfig {
    /**
     * 打开日志开关
     */
    private boolean isOpenLog;

    /**
     * 接口请求地址
     */
    private String url;

    /**
     * 是否打开RSA加密
     */
    private boolean isRSAEncrypt;

    /**
     *  RSA公钥
     */
    private String RSAPublicKey;

    /**
     *  RSA分段加密度
     */
    private int RSASectionSize;
    /**
     * RSA分段加密字符串分割符
     */
    private String split = ",";

    private HttpConfig(){}

    /**
     * The JVM initializes this nested class only when getInstance() first touches it, so creation
     * is lazy and runs once, even across threads.
     */
    private static class HttpConfigHolder{
        private final static HttpConfig INSTANCE = new HttpConfig();
    }

    public static HttpConfig getInstance(){
        return HttpConfigHolder.INSTANCE;
    }

    public String getUrl() {
        return url;
    }

    public HttpConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isOpenLog() {
        return isOpenLog;
    }

    public HttpConfig setOpenLog(boolean openLog) {
        isOpenLog = openLog;
        return this;
    }

    public boolean isRSAEncrypt() {
        return isRSAEncrypt;
    }

    public HttpConfig setRSAEncrypt(boolean RSAEncrypt) {
        isRSAEncrypt = RSAEncrypt;
        return this;
    }

    public HttpConfig setRSAEncrypt(boolean RSAEncrypt,String publicKey) {
        isRSAEncrypt = RSAEncrypt;
        RSAPublicKey = publicKey;
        return this;
    }

    public HttpConfig setRSAEncrypt(boolean RSAEncrypt,int sectionSize) {
        setRSAEncrypt(RSAEncrypt);
        setRSASectionSize(sectionSize);
        return this;
    }

    public HttpConfig setRSAEncrypt(boolean RSAEncrypt,int sectionSize,String split) {
        setRSAEncrypt(RSAEncrypt);
        setRSASectionSize(sectionSize);
        setSplit(split);
        return this;
    }

    public String getRSAPublicKey() {
        return RSAPublicKey;
    }

    /**
     * Zero, the default, makes EncryptInterceptor encrypt the whole body in one call. Any other
     * value is the piece length in characters passed to StringUtil.getStrList.
     */
    public HttpConfig setRSASectionSize(int RSASectionSize) {
        this.RSASectionSize = RSASectionSize;
        return this;
    }

    public int getRSASectionSize() {
        return RSASectionSize;
    }

    public HttpConfig setSplit(String split) {
        this.split = split;
        return this;
    }

    public String getSplit() {
        return split;
    }
}
