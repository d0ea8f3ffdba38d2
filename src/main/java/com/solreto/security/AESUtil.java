/*
 * Static AES helper. One shared key is built through KeyManager from a fixed string's bytes, and
 * enCode and deCode pass it to Encryptor with the AES_ECB_PKCS5Padding transformation. setKey
 * replaces that key for every later call. Both methods catch any exception, including a
 * NullPointerException from null input, and return an empty string.
 */
package com.solreto.security;

import com.solreto.dzsj_nsr.android.utils.crypto.cipher.CipherTransformation;
import com.solreto.dzsj_nsr.android.utils.crypto.cipher.CipherAlgorithm;
import com.solreto.security.key.KeyManager;

import java.security.Key;

public class AESUtil {
	private static final String KEY = "AES_KEY_16_BYTES";
	private static KeyManager keyManager = new KeyManager();
	/**
	 * This field needs keyManager above to be initialised first; moving it higher would make class
	 * initialisation fail.
	 */
	private static Key key = keyManager.rebulidKey(KEY.getBytes(), CipherAlgorithm.AES);
	private static Encryptor encryptor = new Encryptor();

	public static void main(String[] args) {
		// Prints the key's byte count; AES accepts only 16, 24 or 32 bytes.
		System.out.println(KEY.getBytes().length);

		String data = "{\"handleResp\":32856,\"state\":1,\"data\":{\"n_content\":\"大量的法拉斯队交锋拉萨京东方垃圾啊是两地分居拉的交锋拉萨的啊螺丝钉解放啦几啊啦队飞机啊是两地分居拉萨发动机<br \\/>\",\"n_create_time\":\"2013-12-24 10:45:41\",\"n_id\":\"7A6B1C306C4511E3B25960A44C2A6F5F\",\"n_title\":\"金税通3.0版本发布公告\"}}";
		// 注意：把原文变成加密后的数据。调用decode，则还原数据成原始数据
		String enStr = enCode(data);
		deCode(enStr);
	}

	public static void setKey(String key1) {
		// A key of the wrong length is not rejected here; it surfaces as InvalidKeyException
		// inside enCode or deCode, which then return an empty string.
		key = keyManager.rebulidKey(key1.getBytes(), CipherAlgorithm.AES);
	}

	public static String enCode(String data) {
		String result = "";
		try {
			// 注意：这里的 AES_ECB_PKCS5Padding是否符合您的要求
			result = encryptor.encrypt(CipherTransformation.AES_ECB_PKCS5Padding, key, data);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("加密出错,返回空字符串。错误:" + e.getMessage());
		}
		return result;
	}

	public static String deCode(String data) {
		String result = "";
		try {
			result = encryptor.decrypt(CipherTransformation.AES_ECB_PKCS5Padding, key, data);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("解密出错,返回空字符串。错误:" + e.getMessage());
		}
		return result;
	}
}
