/*
 * Turns a message into bytes and bytes back into a message.
 */
package com.alipay.mychain.sdk.codec;

import com.alipay.mychain.sdk.message.Message;

public interface ICodec {
	byte[] encode(Message msg);

	Message decode(byte[] data);
}
