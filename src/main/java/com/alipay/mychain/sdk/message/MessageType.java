/*
 * Message kinds numbered by ordinal; valueOf(int) gives null, not an exception, for numbers
 * outside 0 to 3.
 */
package com.alipay.mychain.sdk.message;

public enum MessageType {
	MSG_TYPE_HAND_SHAKE,
	MSG_TYPE_QUERY_BLOCK_HEADER_INFOS_REQ,
	MSG_TYPE_QUERY_BLOCK_HEADER_INFOS_RESP,
	MSG_TYPE_TRANSACTION_RECEIPT_RESP;

	public int getValue() {
		return ordinal();
	}

	public static MessageType valueOf(int value) {
		return value >= 0 && value < values().length ? values()[value] : null;
	}
}
