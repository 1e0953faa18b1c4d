/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using Base64 text for the
 * encrypted side. The static encrypt and decrypt take the key and IV as strings. encodeAES and
 * encryptData instead use a key stored in an instance, together with a fixed IV taken from VIPARA.
 * Keys must encode to 16, 24 or 32 bytes and IVs to 16 bytes, or cipher setup throws.
 */
package com.calvoria.zbase.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * 算法
     */
    private static final String ALGORITHM = "AES";
    private static final String ALGORITHM_STR = "AES/CBC/PKCS5Padding";
    private SecretKeySpec key;
    public static final String VIPARA = "w2wJCnctEG09danPPI7SxQ==";

    public AESUtils(String privateKey) {
        key = new SecretKeySpec(privateKey.getBytes(), ALGORITHM);
    }

    public static String decrypt(String keyStr, String iv, String content)
    {
        try {

            byte[] raw = keyStr.getBytes("utf-8");

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);



            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

            byte[] encrypted1 = Base64.decode(content.getBytes(),android.util.Base64.DEFAULT);

            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original,"utf-8");
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a wrong key, wrong IV or bad padding, yields null instead of an
            // exception.
            return null;
        }
    }

    public static String encodeAES(String data, String keyStr) throws Exception {
        AESUtils aes = new AESUtils(keyStr);
        return aes.encryptData(data);
    }

    public static String encrypt(String keyStr, String iv, String content) {
        String data = "";
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);// 创建密码器

            byte[] raw = keyStr.getBytes();

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));



            data = Base64.encodeToString(encrypted, android.util.Base64.DEFAULT);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns the empty string if encryption failed.
        return data;
    }

    public String encryptData(String data) throws Exception {
        //创建密码器
        Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
        // The IV is fixed, so the same key and data always give the same ciphertext.
        IvParameterSpec iv = new IvParameterSpec(Base64.decode(VIPARA,android.util.Base64.DEFAULT));
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] result = cipher.doFinal(data.getBytes("UTF-8"));
        // Base64.DEFAULT output ends with a line break and wraps long lines, so the returned text
        // contains newlines.
        result = Base64.encode(result,android.util.Base64.DEFAULT);
        String str = new String(result, "UTF-8");
        return str;
    }
}
