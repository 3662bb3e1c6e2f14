/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text made with Android's Base64 at flags 0. EncryptAsDoNet turns plaintext into that
 * Base64 text, and DecryptDoNet reverses it when given the same key string. Both methods use their
 * hahaDes parameter, which shadows the static field of the same name, as both the key material and
 * the IV.
 */
package com.alrevo.ms.utils;

import android.util.Base64;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {
	public static String hahaDes = "YOUR_KEY";

	/**
	 * The UTF-8 bytes of the key string must number at least 8 for DESKeySpec, which uses the
	 * first 8. The IV must be exactly 8 bytes, because DES blocks are 8 bytes; otherwise init
	 * throws. The decrypted bytes become text through the platform default charset.
	 */
	public static String DecryptDoNet(String value,String hahaDes )throws Exception {
		byte[] rawKeyData = Base64.decode(value.getBytes(),0);
		Cipher dcipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec dks = new DESKeySpec(hahaDes.getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		
		String iv = hahaDes;
		AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
		SecretKey key = keyFactory.generateSecret(dks);
		dcipher.init(Cipher.DECRYPT_MODE, key,paramSpec);
		byte[] clearText = dcipher.doFinal(rawKeyData); 
		return new String(clearText);
	}
	

	/**
	 * The plaintext is turned into bytes with the platform default charset, so decryption must run
	 * where that charset matches.
	 */
	public static String EncryptAsDoNet(String value,String hahaDes)throws Exception {
		Cipher ecipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec dks = new DESKeySpec(hahaDes.getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		
		String iv = hahaDes;
		AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
		
		SecretKey key = keyFactory.generateSecret(dks);
		ecipher.init(Cipher.ENCRYPT_MODE, key,paramSpec);
		byte[] clearText = ecipher.doFinal(value.getBytes());
		return new String(Base64.encode(clearText,0)); 
	}
	 
}
