/*
 * Decoded RLP list: the ArrayList holds its items, and rlpData holds the bytes they were parsed
 * from, without the list's own prefix.
 */
package com.alipay.mychain.sdk.rlp;

import java.util.ArrayList;

public class RlpList extends ArrayList<RlpElement> implements RlpElement {
	private final byte[] rlpData;

	public RlpList(byte[] rlpData) {
		this.rlpData = rlpData;
	}

	@Override
	public byte[] getRlpData() {
		return rlpData;
	}
}
