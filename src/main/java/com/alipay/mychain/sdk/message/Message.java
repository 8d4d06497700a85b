/*
 * Base of wire messages: each reports its type and converts its fields to and from RLP bytes and a
 * JSON object.
 */
package com.alipay.mychain.sdk.message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mychain.sdk.rlp.RlpList;

public abstract class Message {
	public abstract MessageType getMessageType();

	public abstract byte[] toRlp();

	public abstract void fromRlp(RlpList list);

	public abstract void toJson(JSONObject json);

	public abstract void fromJson(JSONObject json);
}
