/*
 * Rewrites outgoing request bodies when RSA encryption is on in HttpConfig. The body is copied
 * into an okio Buffer, read as UTF-8 text, encrypted and Base64-encoded by RSAUtils, and the
 * request is rebuilt as a POST with an application/json type. A nonzero section size first cuts
 * the text into pieces of that many characters, encrypts each piece on its own and joins them with
 * the configured separator.
 */
package com.melvonor.http;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 加密拦截器，将原生json请求转换成加密形式
 */
public class EncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;
        // Only when RSA is on and the request has a body is the body read and replaced; otherwise
        // the request passes through unchanged.
        if (HttpConfig.getInstance().isRSAEncrypt() && chain.request().body() != null){
            Request old = chain.request();
            RequestBody body = old.body();
            Buffer buffer = new Buffer();
            // Copying into a Buffer is how the body's bytes are obtained; a new body is built from
            // the resulting text and the old one is not reused.
            body.writeTo(buffer);
            String json = "";
            if (HttpConfig.getInstance().isRSAEncrypt() && HttpConfig.getInstance().getRSASectionSize()!=0){
                String bodyStr = buffer.readByteString().utf8();
                json = getRSASectionJson(bodyStr);
            }else if (HttpConfig.getInstance().isRSAEncrypt()){
                String bodyStr = buffer.readByteString().utf8();
                json = RSAUtils.base64Encrypted(bodyStr);
            }
            if (HttpConfig.getInstance().isOpenLog()){
                Log.i(Constant.APP_LOG,"加密的json请求: "+ json);
            }
            // post() sets the method to POST whatever the original method was.
            request = old.newBuilder().post(RequestBody.create(MediaType.parse("application/json"),json)).build();
        }else{
            request = chain.request();
        }
        return chain.proceed(request);
    }

    /**
     * 将原生json拆分加密，拼接成一个可识别的json
     *
     * @param json 未加密的json
     * @return 分段加密后的json
     */
    public String getRSASectionJson(String json){
        List<String> list = StringUtil.getStrList(json, HttpConfig.getInstance().getRSASectionSize());
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(RSAUtils.base64Encrypted(s)).append(HttpConfig.getInstance().getSplit());
        }
        // Drops the last character, which is the trailing separator when the split is one
        // character such as the default comma: pieces A and B give "A,B," and then "A,B".
        builder.deleteCharAt(builder.length()-1);
        return builder.toString();
    }
}
