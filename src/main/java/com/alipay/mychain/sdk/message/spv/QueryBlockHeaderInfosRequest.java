/*
 * Asks for a run of block headers: a start height and a count, sent as a two-item RLP list or as
 * JSON fields of the same names.
 */
package com.alipay.mychain.sdk.message.spv;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mychain.sdk.message.Message;
import com.alipay.mychain.sdk.message.MessageType;
import com.alipay.mychain.sdk.rlp.Rlp;
import com.alipay.mychain.sdk.rlp.RlpList;

import java.math.BigInteger;

public class QueryBlockHeaderInfosRequest extends Message {
	private BigInteger startBlockNumber;
	/**
	 * Count of headers requested, widened from the constructor's long.
	 */
	private BigInteger amount;

	/**
	 * Leaves both fields null for fromRlp or fromJson to fill; encoding before that throws
	 * NullPointerException.
	 */
	public QueryBlockHeaderInfosRequest() {
	}

	public QueryBlockHeaderInfosRequest(BigInteger startBlockNumber, long amount) {
		this.startBlockNumber = startBlockNumber;
		this.amount = BigInteger.valueOf(amount);
	}

	public BigInteger getStartBlockNumber() {
		return startBlockNumber;
	}

	@Override
	public MessageType getMessageType() {
		return MessageType.MSG_TYPE_QUERY_BLOCK_HEADER_INFOS_REQ;
	}

	@Override
	public byte[] toRlp() {
		// For example, start 10 and count 7 encode as C2 0A 07.
		return Rlp.encodeList(Rlp.encodeBigInteger(startBlockNumber), Rlp.encodeBigInteger(amount));
	}

	@Override
	public void fromRlp(RlpList list) {
		// Reads are unsigned, so a byte 0x80 means 128, not -128.
		startBlockNumber = new BigInteger(1, list.get(0).getRlpData());
		amount = new BigInteger(1, list.get(1).getRlpData());
	}

	@Override
	public void toJson(JSONObject json) {
		json.put("startBlockNumber", startBlockNumber);
		json.put("amount", amount);
	}

	@Override
	public void fromJson(JSONObject json) {
		startBlockNumber = json.getBigInteger("startBlockNumber");
		amount = json.getBigInteger("amount");
	}
}
