/*
 * Handshake reply carrying only the inherited error code, wrapped one list deeper than Response
 * writes it.
 */
package com.alipay.mychain.sdk.message.network;

import com.alipay.mychain.sdk.message.MessageType;
import com.alipay.mychain.sdk.message.Response;
import com.alipay.mychain.sdk.rlp.Rlp;
import com.alipay.mychain.sdk.rlp.RlpList;

public class ClientHandshakeResponse extends Response {

	@Override
	public MessageType getMessageType() {
		return MessageType.MSG_TYPE_HAND_SHAKE;
	}

	@Override
	public byte[] toRlp() {
		// SUCCESS encodes as C3 C1 80 80: the nested code list, then an empty element.
		return Rlp.encodeList(super.toRlp(), Rlp.encodeElement(new byte[0]));
	}

	@Override
	public void fromRlp(RlpList list) {
		// Reads the nested code list at item 0; the empty second item is ignored.
		super.fromRlp((RlpList) list.get(0));
	}
}
