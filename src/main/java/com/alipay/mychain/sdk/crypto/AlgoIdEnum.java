/*
 * Two-byte algorithm ids: a zero byte, then the ordinal plus one, so CIPHER_AES_GCM_LOCAL_V1 gives
 * {0, 1}.
 */
package com.alipay.mychain.sdk.crypto;

public enum AlgoIdEnum {
	CIPHER_AES_GCM_LOCAL_V1;

	public byte[] toBytes() {
		return new byte[] {0, (byte) (ordinal() + 1)};
	}
}
