/*
 * Encrypts strings to Base64 text and decrypts them back with AES in ECB mode and PKCS5 padding,
 * using one key built once in the static initializer. Encrypt runs UTF-8 bytes, then the cipher,
 * then Base64Codec; decrypt runs the same steps in reverse. Both methods catch every exception and
 * return an empty string.
 */
package com.solreto.dzsj_nsr.android.utils.crypto;

import com.solreto.dzsj_nsr.android.utils.crypto.cipher.CipherAlgorithm;
import com.solreto.dzsj_nsr.android.utils.crypto.cipher.CipherLock;
import com.solreto.dzsj_nsr.android.utils.crypto.cipher.CipherTransformation;
import com.solreto.dzsj_nsr.android.utils.crypto.codec.Base64Codec;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具类
 * 描述:AES加密解密工具类
 *
 */
public final class AesHelper {
    private static CipherLock cipherLock = new CipherLock();

    private static Key key;

    private static CipherState cipherState;

    // 由固定的16字节密钥生成AES密钥
    static {
        byte[] keyArr = "AES_KEY_16_BYTES".getBytes();
        // SecretKeySpec keeps the raw bytes as given; AES accepts only 16, 24 or 32 of them, so
        // any other length makes every init below throw and both methods return empty.
        key = new SecretKeySpec(keyArr, CipherAlgorithm.AES.toString());
        cipherState = new CipherState();
    }

    /**
     * AES加密
     * @param content 需要加密的内容
     */
    public static String encrypt(String content){
        String result = "";
        try {
            byte[] bytes = content.getBytes("utf-8");

            Cipher cipher = Cipher.getInstance(CipherTransformation.AES_ECB_PKCS5Padding.toString());  // 创建密码器

            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化

            // Example: "abc" is 3 bytes, PKCS5 pads it to one 16-byte block, and Base64 turns that
            // into 24 characters; a 16-byte input gains a full padding block, giving 32 bytes and
            // 44 characters.
            byte[] result_byte = cipher.doFinal(bytes);

            result = Base64Codec.encode(result_byte);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("加密出错,返回空字符串。错误:"+ e.getMessage());
        }
        return result;
    }

    /**解密
     * @param content  待解密内容
     */
    public static String decrypt(String content){
        try {
            // A null input decodes to null and then fails in doFinal, landing in the catch just as
            // malformed Base64 or bad padding does.
            byte[] bytes = Base64Codec.decode(content);
            Cipher cipher = Cipher.getInstance(CipherTransformation.AES_ECB_PKCS5Padding.toString());// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
            byte[] result = cipher.doFinal(bytes);
            return new String(result,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("解密出错,返回空字符串。错误:"+ e.getMessage());
            return "";
        }

    }

}
