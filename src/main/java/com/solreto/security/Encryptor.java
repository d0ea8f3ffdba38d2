/*
 * Encrypts and decrypts text. The public String methods turn text into UTF-8 bytes, run them
 * through a new javax.crypto Cipher built from the transformation's toString and the given key,
 * and Base64-encode the result. decrypt undoes these steps in reverse order. No state is kept
 * between calls.
 */
package com.solreto.security;

import com.solreto.security.compress.Base64Helper;
import com.solreto.dzsj_nsr.android.utils.crypto.cipher.CipherTransformation;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 加密算法模块。将接收的数据加密返回加密后的数据。 将加密的数据解密，返回原始数据。
 */
public class Encryptor {

	private byte[] encrypt(CipherTransformation cipherAlgorithm, Key key, byte[] data)
			throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException,
			IllegalBlockSizeException {

		// A new Cipher is made on each call, so no Cipher instance is shared between calls or
		// threads.
		Cipher cipher = Cipher.getInstance(cipherAlgorithm.toString());
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// doFinal pads and encrypts in one step; for AES with PKCS5 padding, 20 input bytes give
		// 32 output bytes.
		byte[] endata = cipher.doFinal(data);
		return endata;
	}

	private byte[] decrypt(CipherTransformation cipherAlgorithm, Key key, byte[] endata)
			throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException,
			IllegalBlockSizeException {

		Cipher cipher = Cipher.getInstance(cipherAlgorithm.toString());

		cipher.init(Cipher.DECRYPT_MODE, key);
		// Throws IllegalBlockSizeException if the input is not a whole number of blocks, and
		// usually BadPaddingException if the key differs from the one used to encrypt.
		byte[] data = cipher.doFinal(endata);

		return data;
	}

	public String encrypt(CipherTransformation cipherAlgorithm, Key key, String data) throws IllegalBlockSizeException,
			InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException,
			UnsupportedEncodingException {
		byte[] endata = this.encrypt(cipherAlgorithm, key, data.getBytes("utf-8"));
		return Base64Helper.enBase64inCodec(endata);
	}

	public String decrypt(CipherTransformation cipherAlgorithm, Key key, String endata) throws IllegalBlockSizeException,
			InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException,
			UnsupportedEncodingException {
		byte[] endatabytes = Base64Helper.deBase64inCodec(endata);
		byte[] dedata = this.decrypt(cipherAlgorithm, key, endatabytes);
		// UTF-8 here matches the encoding used in encrypt, so non-ASCII text round-trips.
		return new String(dedata, "utf-8");
	}
}
