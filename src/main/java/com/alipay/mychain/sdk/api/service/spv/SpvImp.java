/*
 * Checks that block headers chain onto a trusted hash. The hash of the last accepted header
 * persists between calls, but the caller must pass the matching height each time.
 */
package com.alipay.mychain.sdk.api.service.spv;

import com.alipay.mychain.sdk.crypto.hash.Hash;
import com.alipay.mychain.sdk.message.spv.BlockHeaderInfo;

import java.util.Arrays;
import java.util.List;

public class SpvImp {
	private Hash lastHash;

	public SpvImp(Hash trustedHash) {
		this.lastHash = trustedHash;
	}

	/**
	 * Returns the height reached, stopping at the first header with the wrong number or parent.
	 * For example, starting from 0, headers 1, 2 and a forged 3 give 2.
	 */
	public long verifyBlocks(long lastHeight, List<BlockHeaderInfo> headers) {
		for (BlockHeaderInfo header : headers) {
			if (header.number().longValue() != lastHeight + 1
					|| !Arrays.equals(header.parentHash().getValue(), lastHash.getValue())) {
				break;
			}
			lastHash = header.hash();
			lastHeight++;
		}
		return lastHeight;
	}
}
