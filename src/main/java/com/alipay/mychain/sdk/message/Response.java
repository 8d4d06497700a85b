/*
 * Base for responses: holds an error code, SUCCESS by default, written as its ordinal in a
 * one-item RLP list or as a JSON errorCode field.
 */
package com.alipay.mychain.sdk.message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mychain.sdk.errorcode.ErrorCode;
import com.alipay.mychain.sdk.rlp.Rlp;
import com.alipay.mychain.sdk.rlp.RlpList;
import com.alipay.mychain.sdk.utils.ByteUtils;

public abstract class Response extends Message {
	private ErrorCode errorCode = ErrorCode.SUCCESS;

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public byte[] toRlp() {
		// For example, SUCCESS encodes as C1 80, since zero becomes empty bytes, and
		// SDK_DECODE_ERROR encodes as C1 02.
		return Rlp.encodeList(Rlp.encodeInt(errorCode.getErrorCode()));
	}

	@Override
	public void fromRlp(RlpList list) {
		// Item 0's bytes are read as unsigned, so empty bytes give 0 (SUCCESS); a number past the
		// last code throws ArrayIndexOutOfBoundsException.
		errorCode = ErrorCode.forNumber(ByteUtils.byteArrayToInt(list.get(0).getRlpData()));
	}

	@Override
	public void toJson(JSONObject json) {
		json.put("errorCode", errorCode.getErrorCode());
	}

	@Override
	public void fromJson(JSONObject json) {
		errorCode = ErrorCode.forNumber(json.getIntValue("errorCode"));
	}
}
