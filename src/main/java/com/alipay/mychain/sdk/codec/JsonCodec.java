/*
 * Converts messages to and from UTF-8 JSON. The method field names the message type, and the
 * message's own toJson and fromJson handle the body.
 */
package com.alipay.mychain.sdk.codec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mychain.sdk.message.Message;
import com.alipay.mychain.sdk.message.MessageFactory;
import com.alipay.mychain.sdk.message.MessageType;

import java.nio.charset.StandardCharsets;

/**
 * JSON消息编解码实现
 * 
 * 格式：{"method": 消息类型名, "params": 消息内容}
 */
public class JsonCodec implements ICodec {
	@Override
	public byte[] encode(final Message msg) {
		JSONObject object = new JSONObject();
		object.put("method", MessageFactory.msgTypeToString(msg.getMessageType()));

		JSONObject msgObject = new JSONObject();
		msg.toJson(msgObject);

		object.put("params", msgObject);

		return object.toJSONString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public Message decode(final byte[] data) {
		final String json = new String(data, 0, data.length, StandardCharsets.UTF_8);

		// Parsing runs outside the try, so text that is not a JSON object throws fastjson's
		// exception instead of returning null.
		JSONObject jsonObject = JSON.parseObject(json);

		// Inside this block, an unknown method name, an unregistered type or a bad params object
		// prints the stack trace and gives null.
		try {
			String method = jsonObject.getString("method");
			MessageType type = MessageFactory.stringToMsgType(method);
			Message msg = MessageFactory.createMessage(type);
			if (msg == null) {
				return null;
			}

			msg.fromJson(jsonObject.getJSONObject("params"));
			return msg;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
}
