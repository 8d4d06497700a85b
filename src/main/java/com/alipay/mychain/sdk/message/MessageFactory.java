/*
 * Converts message types to and from their enum names, and builds an empty message of a given type
 * for decoding to fill.
 */
package com.alipay.mychain.sdk.message;

import com.alipay.mychain.sdk.message.network.ClientHandshakeResponse;
import com.alipay.mychain.sdk.message.spv.QueryBlockHeaderInfosRequest;
import com.alipay.mychain.sdk.message.spv.QueryBlockHeaderInfosResponse;
import com.alipay.mychain.sdk.message.transaction.TransactionReceiptResponse;

public class MessageFactory {

	public static String msgTypeToString(MessageType type) {
		return type.name();
	}

	/**
	 * An unknown name throws IllegalArgumentException from the enum's built-in valueOf(String).
	 */
	public static MessageType stringToMsgType(String name) {
		return MessageType.valueOf(name);
	}

	/**
	 * There is no default, so adding a MessageType constant without a case here fails compilation,
	 * and a null type throws NullPointerException.
	 */
	public static Message createMessage(MessageType type) {
		return switch (type) {
			case MSG_TYPE_HAND_SHAKE -> new ClientHandshakeResponse();
			case MSG_TYPE_QUERY_BLOCK_HEADER_INFOS_REQ -> new QueryBlockHeaderInfosRequest();
			case MSG_TYPE_QUERY_BLOCK_HEADER_INFOS_RESP -> new QueryBlockHeaderInfosResponse();
			case MSG_TYPE_TRANSACTION_RECEIPT_RESP -> new TransactionReceiptResponse();
		};
	}
}
