/*
 * Holds a hash's bytes; the no-argument constructor gives a 32-byte array of zeros.
 */
package com.alipay.mychain.sdk.crypto.hash;

import com.alipay.mychain.sdk.type.BaseFixedSizeByteArray;

public class Hash extends BaseFixedSizeByteArray {
	public Hash() {
		this(new byte[32]);
	}

	public Hash(byte[] value) {
		super(value);
	}
}
