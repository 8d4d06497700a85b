/*
 * Converts messages to and from RLP. Every message except the handshake is wrapped as a two-item
 * list of the type number and the message's own RLP body. The handshake is sent without that
 * wrapper. On decode, the bare handshake response is recognised by its shape rather than by a type
 * tag.
 */
package com.alipay.mychain.sdk.codec;

import com.alipay.mychain.sdk.message.Message;
import com.alipay.mychain.sdk.message.MessageFactory;
import com.alipay.mychain.sdk.message.MessageType;
import com.alipay.mychain.sdk.message.network.ClientHandshakeResponse;
import com.alipay.mychain.sdk.rlp.Rlp;
import com.alipay.mychain.sdk.rlp.RlpList;
import com.alipay.mychain.sdk.utils.ByteUtils;

/**
 * 二进制消息编解码实现
 * 
 * 消息格式：(消息ID，消息包体)
 */
public class RlpCodec implements ICodec {
	/**
	 * 除握手消息外，会对消息类型做一次封装
	 */
	@Override
	public byte[] encode(final Message msg) {
		if (MessageType.MSG_TYPE_HAND_SHAKE == msg.getMessageType()) {
			return msg.toRlp();
		}
		return Rlp.encodeList(Rlp.encodeInt(msg.getMessageType().getValue()), msg.toRlp());
	}

	@Override
	public Message decode(final byte[] data) {
		try {
			RlpList list = (RlpList) Rlp.decode(data).get(0);
			// 握手消息不封装，则小心处理
			if (list.size() == 2 && list.get(0) instanceof RlpList) {
				// A wrapped message has an integer type as its first item, so a two-item list
				// whose first item is itself a list is read as the handshake response.
				ClientHandshakeResponse handshakeResponse = new ClientHandshakeResponse();
				handshakeResponse.fromRlp(list);
				return handshakeResponse;
			}
			// 获得消息类型
			MessageType type = MessageType.valueOf(ByteUtils.byteArrayToInt(list.get(0).getRlpData()));
			Message msg = MessageFactory.createMessage(type);
			if (msg == null)
				return null;

			msg.fromRlp((RlpList) list.get(1));
			return msg;

		} catch (Throwable e) {
			// Any decoding failure, such as a bad cast or an unknown type value, is printed and
			// gives null.
			e.printStackTrace();
		}

		return null;
	}
}
