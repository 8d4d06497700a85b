/*
 * Sends a request without blocking; the reply reaches the given callback.
 */
package com.alipay.mychain.sdk.network;

import com.alipay.mychain.sdk.api.callback.IAsyncCallback;
import com.alipay.mychain.sdk.crypto.hash.Hash;
import com.alipay.mychain.sdk.message.Message;

public interface INetwork {
	void sendAsyncRequest(Message request, Hash hash, IAsyncCallback callback, Integer timeout);
}
