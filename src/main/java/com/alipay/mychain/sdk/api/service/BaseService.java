package com.alipay.mychain.sdk.api.service;

import com.alipay.mychain.sdk.api.callback.IAsyncCallback;
import com.alipay.mychain.sdk.crypto.hash.Hash;
import com.alipay.mychain.sdk.message.transaction.TransactionReceiptResponse;
import com.alipay.mychain.sdk.type.BaseFixedSizeByteArray;

public abstract class BaseService {

	/**
	 * The caller's query: fills the response and calls back; not SUCCESS if it can't start.
	 */
	public abstract int queryReceiptAsync(TransactionReceiptResponse response, IAsyncCallback callback, Hash hash,
			BaseFixedSizeByteArray.Fixed20ByteArray groupId, long endTimestamp);
}
