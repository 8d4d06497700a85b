/*
 * Wraps an account identity's raw bytes; the constructor checks no length.
 */
package com.alipay.mychain.sdk.domain.account;

import com.alipay.mychain.sdk.type.BaseFixedSizeByteArray;

public class Identity extends BaseFixedSizeByteArray {
	public Identity(byte[] value) {
		super(value);
	}
}
