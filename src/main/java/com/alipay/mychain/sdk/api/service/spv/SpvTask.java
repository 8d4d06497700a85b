/*
 * Asks the network for a batch of block headers starting just after the last verified block, and
 * passes them to the SPV verifier, which returns the new verified height. The task is scheduled as
 * an ALWAYS task every intervalMs. The inProcess flag, guarded by the task's own monitor, allows
 * only one request at a time: run sets it before sending and the response callback clears it.
 * blockNum moves forward only when a response succeeds.
 */
package com.alipay.mychain.sdk.api.service.spv;

import com.alipay.mychain.sdk.api.callback.IAsyncCallback;
import com.alipay.mychain.sdk.api.logging.ILogger;
import com.alipay.mychain.sdk.crypto.hash.Hash;
import com.alipay.mychain.sdk.errorcode.ErrorCode;
import com.alipay.mychain.sdk.message.Response;
import com.alipay.mychain.sdk.message.spv.QueryBlockHeaderInfosRequest;
import com.alipay.mychain.sdk.message.spv.QueryBlockHeaderInfosResponse;
import com.alipay.mychain.sdk.network.INetwork;
import com.alipay.mychain.sdk.task.AbstractTask;
import com.alipay.mychain.sdk.task.TaskType;

import java.math.BigInteger;

/**
 * SPV验证任务
 */
public class SpvTask extends AbstractTask {

	private SpvImp spvImp;
	private INetwork network;
	/**
	 * Height of the last verified block. The next query starts at blockNum + 1, so a value of 100
	 * asks for blockAmount headers from block 101.
	 */
	private BigInteger blockNum;
	private Integer blockAmount;
	private Boolean inProcess = false;
	private Integer timeout;

	public SpvTask(SpvImp spvImp, INetwork network, ILogger logger, BigInteger blockNum, Integer blockAmount,
           Integer intervalMs, Integer timeout) {
		super(intervalMs, TaskType.ALWAYS, logger);
		this.network = network;
		this.spvImp = spvImp;
		this.blockNum = blockNum;
		this.blockAmount = blockAmount;
		this.timeout = timeout;
	}

	/**
	 * 启动spv验证任务
	 */
	@Override
	public void run() {
		if (spvImp == null || network == null) {
			return;
		}
		synchronized (this) {
			if (inProcess) {
				return;
			}
			inProcess = true;
		}
		BigInteger startBlockNum = blockNum.add(BigInteger.ONE);

		QueryBlockHeaderInfosRequest request = new QueryBlockHeaderInfosRequest(startBlockNum, blockAmount.longValue());

		IAsyncCallback callback = new IAsyncCallback() {

			@Override
			public void onResponse(int errCode, Response response) {
				synchronized (SpvTask.this) {
					// Cleared first so that every response, including an error, lets a later run
					// send a new request.
					inProcess = false;
					// 发送网络层错误
					if (ErrorCode.SUCCESS.getErrorCode() != errCode) {
						
						return;
					}
					// 返回包解析错误
					if (ErrorCode.SUCCESS != response.getErrorCode()) {
						
						return;
					}
					QueryBlockHeaderInfosResponse rsp = (QueryBlockHeaderInfosResponse) response;
					// The verifier gets the previous height and the headers, and its return value
					// becomes the base for the next request.
					blockNum = BigInteger.valueOf(spvImp.verifyBlocks(blockNum.longValue(), rsp.getBlockHeaderInfoList()));
				}
			}
		};
		network.sendAsyncRequest(request, new Hash(), callback, timeout);
	}

}
