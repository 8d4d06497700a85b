/*
 * Decrypts AES-GCM data laid out as two leading bytes, a 12-byte IV, a 16-byte tag, then the
 * ciphertext, so valid input has at least 30 bytes.
 */
package com.alipay.mychain.sdk.crypto.cipher;

import org.apache.commons.lang3.ArrayUtils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmCipherV1 {
	private final byte[] key;

	public AesGcmCipherV1(byte[] key) {
		this.key = key;
	}

	public byte[] decrypt(byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 2, 12));
		// Puts the tag after the ciphertext, the order Java's GCM expects; a wrong key or any
		// changed byte throws AEADBadTagException.
		return cipher.doFinal(ArrayUtils.addAll(ArrayUtils.subarray(data, 30, data.length), ArrayUtils.subarray(data, 14, 30)));
	}
}
