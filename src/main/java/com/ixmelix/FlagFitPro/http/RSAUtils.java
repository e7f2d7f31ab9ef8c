/*
 * RSA helpers that load an X.509-encoded public key from a built-in Base64 string and apply
 * RSA/ECB/PKCS1Padding. The single-block methods turn text into Base64 ciphertext, or one Base64
 * block back into text. The split methods cut long input into fixed-length slices, run the
 * single-block method on each and join the results with newlines removed. ParameterProcess uses
 * the 32-character split variant on request JSON.
 */
package com.ixmelix.FlagFitPro.http;

import android.util.Base64;

import com.ixmelix.FlagFitPro.MyApplication;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    private static String TAG = "RSAUtils";
    public static final String RSA = "RSA";
    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";//加密填充方式

    /**
     * Base64 of an X.509 public key encoding, decoded afresh on every call.
     */
    private static String PUCLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC57TJWQJc+vSp+Lq5ctZIhT3tZAWJMsgHLexnPUkix6ci52M9lIKglwthipBlExFs8TN/1eY6Y56oJce+AMlIakVEg+UZJ1kHFRDwzJdpG/Lb8hi61fknkhROu6sB3xcG9jUWpWTLRl3KTAd4AGiEgPdDS3bdA+oFr6lygvj9SlQIDAQAB";

    // 公钥加密
    public static String encryptByPublicKey(String data) throws Exception {

        // getBytes() uses the platform default charset, UTF-8 on Android; PKCS#1 v1.5 padding
        // takes 11 bytes of the block, so only a byte count that fits the rest can be encrypted.
        byte[] dataBytes = data.getBytes();
        //1，转换密钥
        byte[] keyBytes = Base64.decode(PUCLIC_KEY, Base64.DEFAULT);

        //2，转换密钥时要新建一个公钥key
        X509EncodedKeySpec x508KeySpec = new X509EncodedKeySpec(keyBytes);

        //3，根据密钥加密算法获取转换算法，通过转换算法获取公钥
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey publicKey = keyFactory.generatePublic(x508KeySpec);

        //4，初始化加密算法类型
        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        //5，加密数据
        byte[] retuByte = cipher.doFinal(dataBytes);
        // Base64.DEFAULT inserts line breaks, which the split methods strip after joining.
        String totalForEncrypt = Base64.encodeToString(retuByte, Base64.DEFAULT);

        return totalForEncrypt;


    }


    /**
     * 公钥解密
     *
     * @param data
     * @return
     * @throws Exception
     */
    public static String decryptByPublicKey(String data) throws Exception {
        //1，转换密钥
        byte[] keyBytes = Base64.decode(data, Base64.DEFAULT);
        // The Base64 input decoded into keyBytes is the ciphertext block; the key spec is built
        // from the decoded key string.
        byte[] encryptedData = Base64.decode(PUCLIC_KEY, Base64.DEFAULT);
        //2，转换密钥时要新建一个公钥key
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(encryptedData);

        //3，根据密钥加密算法获取转换算法，通过转化算法获取公钥
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

        //4，初始化加密算法类型
        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        byte[] dedata = cipher.doFinal(keyBytes);

        String orignstr = new String(dedata);
        return orignstr;

    }

    //----------------------------------------------- 分段加密 / 解密 -------------------------------------------------------------------------

    /**
     * 分段加密：每段117个字符
     **/
    public static String encryptByPublicKeyForSplit(String data) {
        int splitnum = 117;
        float datalength = data.length();
        float totalLength = datalength / splitnum;
        int forbody = (int) totalLength;
        String totalStr = "";
        // Slices are counted in characters. For length 250 and size 117, totalLength is about 2.14
        // and forbody 2: passes 0 and 1 take 0-117 and 117-234, and pass 2 takes the last 16
        // characters. At an exact multiple, the last pass sees totalLength equal to forbody and
        // adds nothing.
        for (int i = 0; i < forbody + 1; i++) {
            if (i == forbody) {
                if (totalLength > forbody) {
                    String splitData = data.substring(i * splitnum, (int) datalength);
                    try {
                        // A slice that fails to encrypt is logged and left out of the result.
                        totalStr = totalStr + encryptByPublicKey(splitData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.LogE("DDD="+e);
                    }
                }
            } else {
                String splitData = data.substring(i * splitnum, (i + 1) * splitnum);
                try {
                    totalStr = totalStr + encryptByPublicKey(splitData);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.LogE("XXX="+e);
                }
            }
        }
        return totalStr.replace("\n", "");
    }

    /**
     * 分段加密：每段32个字符（中文为多字节）
     * **/
    public static String encryptByPublicKeyForSplitForChinese(String data) {
        // Slicing by characters bounds the bytes per block: 32 UTF-16 characters of UTF-8 text
        // take at most 96 bytes.
        int splitnum = 32;
        float datalength = data.length();
        float totalLength = datalength / splitnum;
        int forbody = (int) totalLength;
        String totalStr = "";
        for (int i = 0; i < forbody + 1; i++) {
            if (i == forbody) {
                if (totalLength > forbody) {
                    String splitData = data.substring(i * splitnum, (int) datalength);
                    try {
                        totalStr = totalStr + encryptByPublicKey(splitData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.LogE("DDD="+e);
                    }
                }
            } else {
                String splitData = data.substring(i * splitnum, (i + 1) * splitnum);
                try {
                    totalStr = totalStr + encryptByPublicKey(splitData);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.LogE("XXX="+e);
                }
            }
        }
        return totalStr.replace("\n", "");
    }


    /**
     * 分段解密：每段172个字符
     **/
    public static String decryptByPublicKeyForSplit(String data) {
        // Each 172-character slice is decoded and decrypted as one block, so slice boundaries must
        // fall exactly between ciphertext blocks.
        int splitnum = 172;
        float datalength = data.length();
        float totalLength = datalength / splitnum;
        int forbody = (int) totalLength;
        String totalStr = "";
        for (int i = 0; i < forbody + 1; i++) {
            if (i == forbody) {
                if (totalLength > forbody) {
                    String splitData = data.substring(i * splitnum, (int) datalength);
                    try {
                        totalStr = totalStr + decryptByPublicKey(splitData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.LogE("DDD2="+e);
                    }
                }
            } else {
                String splitData = data.substring(i * splitnum, (i + 1) * splitnum);
                try {
                    totalStr = totalStr + decryptByPublicKey(splitData);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.LogE("XXX2="+e);
                    // Unlike a failure on the final partial slice, a failure on a full slice
                    // abandons the whole result and returns an empty string.
                    return "";
                }
            }
        }
        return totalStr.replace("\n", "");
    }


}
