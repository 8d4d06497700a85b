/*
 * Byte conversions: hex with one optional leading 0x, UTF-8 text, and unsigned big-endian bytes to
 * int.
 */
package com.alipay.mychain.sdk.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

public class ByteUtils {

	public static byte[] hexStringToBytes(String hex) {
		return HexFormat.of().parseHex(hex.replaceFirst("^0x", ""));
	}

	public static byte[] stringToByteArray(String str) {
		return str.getBytes(StandardCharsets.UTF_8);
	}

	public static int byteArrayToInt(byte[] bytes) {
		// Keeps only the low 32 bits, so 01 00 00 00 00 gives 0; empty bytes also give 0.
		return new BigInteger(1, bytes).intValue();
	}
}
