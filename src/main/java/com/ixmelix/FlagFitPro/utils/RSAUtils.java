/*
 * Encrypts and decrypts strings with RSA in ECB mode with PKCS#1 padding, using one public key
 * held as Base64 X.509 text. encryptByPublicKey and decryptByPublicKey each handle a single block.
 * They rebuild the key from PUCLIC_KEY on every call and convert between text and Base64. The
 * three split methods cut longer input into fixed-size character chunks, pass each chunk through a
 * single-block method and join the results, removing the newlines Base64.DEFAULT inserts.
 * decryptByPublicKeyForSplit reads a joined string back in 172-character segments.
 */
package com.ixmelix.FlagFitPro.utils;

import android.util.Base64;

import com.ixmelix.FlagFitPro.MyApplication;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA工具类
 */
public class RSAUtils {

    public static final String RSA = "RSA";
    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";

    private static String PUCLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC57TJWQJc+vSp+Lq5ctZIhT3tZAWJMsgHLexnPUkix6ci52M9lIKglwthipBlExFs8TN/1eY6Y56oJce+AMlIakVEg+UZJ1kHFRDwzJdpG/Lb8hi61fknkhROu6sB3xcG9jUWpWTLRl3KTAd4AGiEgPdDS3bdA+oFr6lygvj9SlQIDAQAB";

    private static String TAG = "RSAUtils";

    /**
     * Takes the Base64 text of one ciphertext block and returns the recovered bytes as a string in
     * the platform default charset. Any failure in decoding, key parsing or decryption propagates
     * to the caller.
     */
    public static String decryptByPublicKey(String data) throws Exception {
        // Base64 解码
        byte[] encryptedData = Base64.decode(data, Base64.DEFAULT);
        byte[] publicKeyBytes = Base64.decode(PUCLIC_KEY, Base64.DEFAULT);

        // 取公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

        // 对数据解密
        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);


        byte[] decryptedData = cipher.doFinal(encryptedData);

        return new String(decryptedData);
    }

    /**
     * 公钥加密
     * @param data
     * @return
     * @throws Exception
     */
    public static String encryptByPublicKey(String data) throws Exception {

        // Converted with the default charset. With this padding, the byte count rather than the
        // character count has to fit in one block, or doFinal throws.
        byte[] dataBytes = data.getBytes();

        // 对公钥解码
        byte[] publicKeyBytes = Base64.decode(PUCLIC_KEY, Base64.DEFAULT);

        // 取公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

        // 对数据加密
        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // Base64.DEFAULT output contains line breaks and ends with a newline; the split methods
        // strip these after joining.
        String ee = Base64.encodeToString(cipher.doFinal(dataBytes),Base64.DEFAULT);

        return ee;
    }

    /*分段加密*/
    public static String encryptByPublicKeyForSplit(String data) {
// 支持加密数据的最大长度
        int MAX_ENCRYPT_BLOCK = 117;

//        如果加密的内容长度超过了MAX_ENCRYPT_BLOCK  会报错

        float xx10 = (float) data.length() / MAX_ENCRYPT_BLOCK;

        // 加密后的内容
        String encodedData = "";
        // Runs (int)xx10 + 1 times. For 250 characters xx10 is about 2.14, giving full chunks
        // [0,117) and [117,234) and a tail [234,250). For exactly 234 characters xx10 is 2.0, so
        // the third pass finds no tail and does nothing. An empty string returns "".
        for (int i = 0; i < (int) xx10 + 1; i++) {
//            如果正整数部分=动态用i做开始截取，总长度截取作为结束，取值
            if (i == (int) xx10) {
                if (xx10 > (int) xx10) {
                    String bb = (data.substring(i * MAX_ENCRYPT_BLOCK, data.length()));
                    try {
                        // A tail chunk that fails is logged and the call returns "".
                        encodedData = encodedData + encryptByPublicKey(bb);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.LogE("DDD=" + e);
                        return "";
                    }
                }
            } else {
                String bb = (data.substring(i * MAX_ENCRYPT_BLOCK, (i + 1) * MAX_ENCRYPT_BLOCK));
                try {
                    // A full chunk that fails is logged and skipped, and the loop continues with
                    // the next chunk.
                    encodedData = encodedData + encryptByPublicKey(bb);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.LogE("XXX=" + e);
                }
            }
        }
        // Removes the line breaks from every joined segment, so the result is one continuous
        // Base64 string.
        encodedData = encodedData.replace("\n", "");
        return encodedData;
    }
   /*汉字分段加密*/
    public static String encryptByPublicKeyForSplitForChinese(String data) {

// 支持加密数据的最大长度
        int MAX_ENCRYPT_BLOCK = 32;

        // Same chunking as encryptByPublicKeyForSplit but with 32-character chunks; here a failing
        // tail chunk is only logged and left out, instead of ending the call.
        float xx10 = (float) data.length() / MAX_ENCRYPT_BLOCK;

        // 加密后的内容
        String encodedData = "";
        for (int i = 0; i < (int) xx10 + 1; i++) {
//            如果正整数部分=动态用i做开始截取，总长度截取作为结束，取值
            if (i == (int) xx10) {
                if (xx10 > (int) xx10) {
                    String bb = (data.substring(i * MAX_ENCRYPT_BLOCK, data.length()));
                    try {
                        encodedData = encodedData + encryptByPublicKey(bb);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.LogE("DDD=" + e);
                    }
                }
            } else {
                String bb = (data.substring(i * MAX_ENCRYPT_BLOCK, (i + 1) * MAX_ENCRYPT_BLOCK));
                try {
                    encodedData = encodedData + encryptByPublicKey(bb);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.LogE("XXX=" + e);
                }
            }
        }
        encodedData = encodedData.replace("\n", "");
        return encodedData;
    }
    /*公钥分段解密*/

    public static String decryptByPublicKeyForSplit(String data) {

// 每段密文的长度
        int MAX_ENCRYPT_BLOCK = 172;

        // For two joined segments, 344 characters, xx10 is 2.0, so both full segments are
        // decrypted and the tail pass is skipped.
        float xx10 = (float) data.length() / MAX_ENCRYPT_BLOCK;

        // 解密后的内容
        String encodedData = "";
        // Each segment is 172 chars, the Base64 length of a 128-byte block: 43 groups of 4 chars,
        // with the last group padded. The same tail handling applies; a full segment that fails to
        // decrypt returns "", and a failing tail segment is dropped.
        for (int i = 0; i < (int) xx10 + 1; i++) {
//            如果正整数部分=动态用i做开始截取，总长度截取作为结束，取值
            if (i == (int) xx10) {
                if (xx10 > (int) xx10) {
                    String bb = (data.substring(i * MAX_ENCRYPT_BLOCK, data.length()));
                    try {
                        encodedData = encodedData + decryptByPublicKey(bb);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.LogE("DDD2=" + e);
                    }
                }
            } else {
                String bb = (data.substring(i * MAX_ENCRYPT_BLOCK, (i + 1) * MAX_ENCRYPT_BLOCK));
                try {
                    encodedData = encodedData + decryptByPublicKey(bb);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.LogE("XXX2=" + e);
                    return "";
                }
            }
        }
        // Also removes any newline characters that the decrypted plaintext itself contained.
        encodedData = encodedData.replace("\n", "");
        return encodedData;
    }
}
