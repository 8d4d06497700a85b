/*
 * Unchecked exception pairing an ErrorCode with a message, so callers can branch on getErrorCode
 * instead of parsing text.
 */
package com.alipay.mychain.sdk.exception;

import com.alipay.mychain.sdk.errorcode.ErrorCode;

public class MychainSdkException extends RuntimeException {
	private final ErrorCode errorCode;

	public MychainSdkException(ErrorCode errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
