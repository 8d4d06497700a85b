/*
 * Typed wrapper for a byte array; getValue returns the stored array itself, so changing that array
 * changes the wrapper's value.
 */
package com.alipay.mychain.sdk.type;

public class BaseFixedSizeByteArray {
	private final byte[] value;

	public BaseFixedSizeByteArray(byte[] value) {
		this.value = value;
	}

	public byte[] getValue() {
		return value;
	}

	public static class Fixed20ByteArray extends BaseFixedSizeByteArray {
		public Fixed20ByteArray(byte[] value) {
			super(value);
		}
	}
}
