/*
 * Computes SHA-256 digests with a new MessageDigest per call, so no digest state is shared between
 * calls or threads.
 */
package com.alipay.mychain.sdk.crypto.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashFactory {

	public static HashFactory getHash() {
		return new HashFactory();
	}

	public byte[] hash(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must supply SHA-256, so this path is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
