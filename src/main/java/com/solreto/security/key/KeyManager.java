/*
 * Builds java.security keys. genKey and genKeyPair create new random keys of a given size,
 * rebulidKeyPair restores a public/private pair from encoded bytes, and rebulidKey wraps raw bytes
 * as a secret key. Every method uses the CipherAlgorithm's toString as the JCA algorithm name, so
 * that string must be one the provider accepts. The class holds no state.
 */
package com.solreto.security.key;

import com.solreto.dzsj_nsr.android.utils.crypto.cipher.CipherAlgorithm;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class KeyManager {

	/**
	 * 此处密钥为对称加密
	 */
	public Key genKey(CipherAlgorithm keyAlgorithm,int keySize) throws NoSuchAlgorithmException{
		KeyGenerator keyGenerator= KeyGenerator.getInstance(keyAlgorithm.toString());
		// keySize is in bits, e.g. 128 for AES; a size the provider does not support throws
		// InvalidParameterException.
		keyGenerator.init(keySize);
		Key key=keyGenerator.generateKey();
		return key;
	}
	
	
	public KeyPair genKeyPair(CipherAlgorithm keyAlgorithm,int keySize) throws NoSuchAlgorithmException{
		KeyPairGenerator keyPairGenerator=KeyPairGenerator.getInstance(keyAlgorithm.toString());
		keyPairGenerator.initialize(keySize);
		KeyPair keyPair=keyPairGenerator.genKeyPair()   ;
		return keyPair;
	}
	
	public KeyPair rebulidKeyPair(byte[] enPubKey,byte[] enPriKey,CipherAlgorithm keyAlgorithm) throws NoSuchAlgorithmException, InvalidKeySpecException {
		KeyFactory keyFactory=KeyFactory.getInstance(keyAlgorithm.toString());
		// The public key must be X.509 SubjectPublicKeyInfo DER and the private key PKCS#8 DER,
		// which is what getEncoded returns on keys from genKeyPair.
		X509EncodedKeySpec pubKeySpec=new X509EncodedKeySpec(enPubKey);
		PublicKey publicKey=keyFactory.generatePublic(pubKeySpec)			;
		PKCS8EncodedKeySpec priKeySpec=new PKCS8EncodedKeySpec(enPriKey);
		PrivateKey privateKey=keyFactory.generatePrivate(priKeySpec)	;
		KeyPair keyPair=new KeyPair(publicKey,privateKey);
		return keyPair;
	}
	
	public Key rebulidKey(byte[] enKey,CipherAlgorithm keyAlgorithm) {
		// The length is not checked here; an AES key of a length other than 16, 24 or 32 bytes is
		// rejected only when a Cipher is initialised with it.
		SecretKeySpec secretKey=new SecretKeySpec(enKey,keyAlgorithm.toString());
		return secretKey;
	}
	
}
