/*
 * Receipt reply with only the inherited error code, so it encodes as a one-item RLP list such as
 * C1 80.
 */
package com.alipay.mychain.sdk.message.transaction;

import com.alipay.mychain.sdk.message.MessageType;
import com.alipay.mychain.sdk.message.Response;

public class TransactionReceiptResponse extends Response {

	@Override
	public MessageType getMessageType() {
		return MessageType.MSG_TYPE_TRANSACTION_RECEIPT_RESP;
	}
}
