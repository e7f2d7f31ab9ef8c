/*
 * Encrypts and decrypts bytes with RSA/ECB/PKCS1Padding using a public key held as a Base64
 * string. Input longer than one RSA block is processed in fixed-size chunks, each passed to its
 * own doFinal, and the results are concatenated. The Base64 wrappers turn strings into bytes, run
 * the chunked cipher and convert the result back, printing any exception instead of throwing it.
 */
package com.melvonor.http;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA 加解密工具类，支持分段加解密超长数据
 */
public class RSAUtils{

    /**
     * 245 is 256 minus the 11 bytes that PKCS#1 v1.5 padding adds, so each plaintext chunk
     * encrypts to one 256-byte block, which is the chunk length decryptByRSA1 reads back.
     */
    private static final int MAX_ENCRYPT_BLOCK = 245;
    private static final int MAX_DECRYPT_BLOCK = 256;


    private static String PublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsi31CDD+A8tFe9PoHRh6WY5Mbpag7PWudiyjN8gv2K1Lr8Qs2K/1U3ZSnLCJI5IJOKvTkq15gU8uD7HjiQjdi+jkyQpBdNPUS2NywPQs7C0uQJqEoKlpq4S2fxkN1bauqQSGroLtvSibjqA27svDEQEtJLF+rcXp19DrLPIJQez+l6mjX8Cjx7kQ3+8sTfAvXUDVTqd9iVwUrn3aqREqcGuNK2UYjPxz2Yv3WednnULkBKAd7ebuF0ib0wiM9+bU3HL0o8Mb0M4SMPChRv8ewLi31HBZHCoRm79MugBlIPjxZaP0HE1XBxMZNvtZSAUvndzAAsbvQRBJAQvi5EE+4QIDAQAB";

    /**
     * Rebuilt from the string on every call: line breaks are removed, then the text is
     * Base64-decoded and parsed as an X.509 SubjectPublicKeyInfo structure.
     */
    private static PublicKey getPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] decode = Base64.decode(PublicKey.replaceAll("\r\n","")
                        .replaceAll("\r","")
                        .replaceAll("\n","")
                        .getBytes(),
                Base64.DEFAULT);
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(decode);
        KeyFactory keyFactory;
        keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(publicKeySpec);
    }


    /**
     * 解密<br>
     * 用公钥解密
     *
     * @param encryptedData 已加密数据
     * @return 解密后数据
     * @throws InvalidKeyException          异常
     * @throws NoSuchAlgorithmException     异常
     * @throws InvalidKeySpecException      异常
     * @throws NoSuchPaddingException       异常
     * @throws IllegalBlockSizeException    异常
     * @throws BadPaddingException          异常
     */
    public static byte[] decryptByRSA1(byte[] encryptedData) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, IOException {
        PublicKey publicKey = getPublicKey();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The next offset is derived from the chunk count rather than added to. For example,
            // 512 bytes of input gives offsets 0, 256 and 512, so the loop stops after two blocks.
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        out.close();
        return out.toByteArray();
    }

    /**
     * Base64方式
     */
    public static String base64Decrypt(String content)  {
        byte[] decode = new byte[0];
        try {
            decode = decryptByRSA1(Base64.decode(content.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If decryption failed, the empty array gives an empty string; the bytes are decoded with
        // the platform default charset.
        return new String(decode);
    }

    /**
     * Base64方式
     */
    public static String base64Encrypted(String content)  {
        byte[] dataByte = new byte[0];
        try {
            // getBytes() uses the platform default charset, not an explicit UTF-8.
            dataByte = encrypted(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NO_WRAP keeps the output on one line with no newline characters; on failure an empty
        // array is encoded.
        return Base64.encodeToString(dataByte, Base64.NO_WRAP);
    }

    /**
     * 加密<br>
     * 用公钥加密
     *
     * @param data 需要加密的数据
     * @return 已加密数据
     */
    private static byte[] encrypted(byte[] data)
            throws Exception {
        PublicKey publicKey = getPublicKey();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                // The last chunk takes whatever remains: 500 bytes are encrypted as chunks of 245,
                // 245 and 10, giving three 256-byte blocks, 768 bytes in all.
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }

        out.close();
        return out.toByteArray();
    }
}
