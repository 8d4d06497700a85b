/*
 * Block header cut down to a height and a parent hash. Its hash is the SHA-256 of its RLP list, so
 * each header's parentHash must equal the previous header's hash.
 */
package com.alipay.mychain.sdk.message.spv;

import com.alipay.mychain.sdk.crypto.hash.Hash;
import com.alipay.mychain.sdk.crypto.hash.HashFactory;
import com.alipay.mychain.sdk.rlp.Rlp;
import com.alipay.mychain.sdk.rlp.RlpList;

import java.math.BigInteger;

public record BlockHeaderInfo(BigInteger number, Hash parentHash) {

	public Hash hash() {
		return new Hash(HashFactory.getHash().hash(toRlp()));
	}

	public byte[] toRlp() {
		return Rlp.encodeList(Rlp.encodeBigInteger(number), Rlp.encodeElement(parentHash.getValue()));
	}

	public static BlockHeaderInfo fromRlp(RlpList list) {
		// The height is read as unsigned big-endian bytes, matching how encodeBigInteger strips
		// the sign byte.
		return new BlockHeaderInfo(new BigInteger(1, list.get(0).getRlpData()), new Hash(list.get(1).getRlpData()));
	}
}
