/*
 * A decoded RLP item, exposing its bytes through getRlpData.
 */
package com.alipay.mychain.sdk.rlp;

public interface RlpElement {
	byte[] getRlpData();
}
