/*
 * Reply to a header query: the inherited error code plus headers. It is sent as RLP [code,
 * [header, ...]] or as JSON with a blockHeaderInfoList of number and parentHash.
 */
package com.alipay.mychain.sdk.message.spv;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mychain.sdk.crypto.hash.Hash;
import com.alipay.mychain.sdk.message.MessageType;
import com.alipay.mychain.sdk.message.Response;
import com.alipay.mychain.sdk.rlp.Rlp;
import com.alipay.mychain.sdk.rlp.RlpList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryBlockHeaderInfosResponse extends Response {
	/**
	 * The list is returned live and only ever appended to, so callers fill it through the getter,
	 * and decoding into a reused object adds to the old headers.
	 */
	private final List<BlockHeaderInfo> blockHeaderInfoList = new ArrayList<>();

	public List<BlockHeaderInfo> getBlockHeaderInfoList() {
		return blockHeaderInfoList;
	}

	@Override
	public MessageType getMessageType() {
		return MessageType.MSG_TYPE_QUERY_BLOCK_HEADER_INFOS_RESP;
	}

	@Override
	public byte[] toRlp() {
		byte[][] headers = blockHeaderInfoList.stream().map(BlockHeaderInfo::toRlp).toArray(byte[][]::new);
		// Writes the code as a plain item rather than as super.toRlp's list, which is why fromRlp
		// can pass this list straight to super.
		return Rlp.encodeList(Rlp.encodeInt(getErrorCode().getErrorCode()), Rlp.encodeList(headers));
	}

	@Override
	public void fromRlp(RlpList list) {
		super.fromRlp(list);
		// Each item must be a nested list of number and parentHash, or the cast throws
		// ClassCastException.
		for (var header : (RlpList) list.get(1)) {
			blockHeaderInfoList.add(BlockHeaderInfo.fromRlp((RlpList) header));
		}
	}

	@Override
	public void toJson(JSONObject json) {
		super.toJson(json);
		json.put("blockHeaderInfoList", blockHeaderInfoList.stream().map(h -> Map.of("number", h.number(), "parentHash", h.parentHash().getValue())).toList());
	}

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		for (Object item : json.getJSONArray("blockHeaderInfoList")) {
			JSONObject header = (JSONObject) item;
			// parentHash is read back as a byte array, the type toJson put into the map.
			blockHeaderInfoList.add(new BlockHeaderInfo(header.getBigInteger("number"), new Hash(header.getObject("parentHash", byte[].class))));
		}
	}
}
