/*
 * Names the AES, DES and RSA algorithms; toString returns the JCA algorithm name, as used when
 * building the AES SecretKeySpec.
 */
package com.solreto.dzsj_nsr.android.utils.crypto.cipher;

/**
 * 支持的算法
 */
public enum CipherAlgorithm {
    AES("AES"),
    DES("DES"),
    RSA("RSA");

    private String algorithm;

    private CipherAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public final String toString() {
        return this.algorithm;
    }
}
