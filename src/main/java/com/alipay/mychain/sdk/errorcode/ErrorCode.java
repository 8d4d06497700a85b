/*
 * SDK error codes numbered by ordinal (SUCCESS 0, SDK_DECODE_ERROR 2), so reordering them changes
 * encoded values; forNumber throws for numbers outside 0 to 2.
 */
package com.alipay.mychain.sdk.errorcode;

public enum ErrorCode {
	SUCCESS,
	SDK_INVALID_PARAMETER,
	SDK_DECODE_ERROR;

	public int getErrorCode() {
		return ordinal();
	}

	public static ErrorCode forNumber(int errorCode) {
		return values()[errorCode];
	}

	public static ErrorCode valueOf(int errorCode) {
		return forNumber(errorCode);
	}
}
