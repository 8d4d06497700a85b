/*
 * Runs one deferred receipt query for a transaction hash by handing the response object, callback,
 * group and deadline to BaseService.queryReceiptAsync. If the service does not accept the query,
 * the task reports the error itself through the same response and callback. This way the callback
 * is still invoked when the request was never started.
 */
package com.alipay.mychain.sdk.api.service.task;

import com.alipay.mychain.sdk.api.callback.IAsyncCallback;
import com.alipay.mychain.sdk.api.logging.ILogger;
import com.alipay.mychain.sdk.api.service.BaseService;
import com.alipay.mychain.sdk.crypto.hash.Hash;
import com.alipay.mychain.sdk.errorcode.ErrorCode;
import com.alipay.mychain.sdk.message.transaction.TransactionReceiptResponse;
import com.alipay.mychain.sdk.task.AbstractTask;
import com.alipay.mychain.sdk.task.TaskType;
import com.alipay.mychain.sdk.type.BaseFixedSizeByteArray;

/**
 * 后台回执查询任务实现
 * 
 * 查询只发送一次
 * 
 */
public class QueryReceiptTask extends AbstractTask {
	private TransactionReceiptResponse response;
	// 查询回执的异步回调函数
	private IAsyncCallback callback;
	private Hash hash;
	private BaseFixedSizeByteArray.Fixed20ByteArray groupId;
	/**
	 * Deadline passed on to the service; zero makes run skip the query entirely.
	 */
	private long endTimestamp;
	private BaseService baseService;

	public QueryReceiptTask(BaseService baseService, Integer interval, ILogger logger, TransactionReceiptResponse response,
                            IAsyncCallback callback, Hash hash, BaseFixedSizeByteArray.Fixed20ByteArray groupId, long endTimestamp) {
		super(interval, TaskType.ONCE, logger);
		this.baseService = baseService;
		this.response = response;
		this.callback = callback;
		this.hash = hash;
		this.groupId = groupId;
		this.endTimestamp = endTimestamp;
	}

	@Override
	public void run() {
		// 如果回执或回调函数为空，直接退出本次
		if (response == null || callback == null || endTimestamp == 0 || baseService == null) {
			return;
		}
		logger.debug("QueryReceiptTask, query receipt hash:{}", hash);
		int errorCode = baseService.queryReceiptAsync(response, callback, hash, groupId, endTimestamp);
		if (ErrorCode.SUCCESS.getErrorCode() != errorCode) {
			logger.error("QueryReceiptTask, query receipt error code:{},response:{}",ErrorCode.valueOf(errorCode).getErrorCode(), response.toString());
			// The code is stored on the response before the callback fires, so both the errCode
			// argument and the response carry the same error.
			response.setErrorCode(ErrorCode.forNumber(errorCode));
			callback.onResponse(errorCode, response);
		}

	}

}
