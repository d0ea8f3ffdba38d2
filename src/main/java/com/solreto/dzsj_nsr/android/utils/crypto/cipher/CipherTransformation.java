/*
 * Lists Cipher.getInstance transformation strings, giving algorithm, mode and padding for DES and
 * AES and the bare name for RSA; toString returns that string.
 */
package com.solreto.dzsj_nsr.android.utils.crypto.cipher;

/**
 * 内置转换(Transformation)
 */
public enum CipherTransformation{

    DES_ECB_PKCS5Padding("DES/ECB/PKCS5Padding"), // DES加密
    AES_ECB_PKCS5Padding("AES/ECB/PKCS5Padding"), // AES加密
    RSA("RSA");

    private String transformation;

    private CipherTransformation(String transformation) {
        this.transformation = transformation;
    }

    @Override
    public final String toString() {
        return this.transformation;
    }
}
