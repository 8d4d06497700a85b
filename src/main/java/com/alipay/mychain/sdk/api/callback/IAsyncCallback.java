/*
 * Receives the outcome of an asynchronous request: an integer error code and the response object.
 */
package com.alipay.mychain.sdk.api.callback;

import com.alipay.mychain.sdk.message.Response;

public interface IAsyncCallback {
	void onResponse(int errCode, Response response);
}
