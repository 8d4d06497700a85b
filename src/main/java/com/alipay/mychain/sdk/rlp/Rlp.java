/*
 * RLP codec: values get length prefixes starting at 0x80 and lists starting at 0xC0, with lengths
 * over 55 written as extra big-endian bytes.
 */
package com.alipay.mychain.sdk.rlp;

import com.alipay.mychain.sdk.utils.ByteUtils;

import org.apache.commons.lang3.ArrayUtils;

import java.math.BigInteger;

public class Rlp {

	public static byte[] encodeElement(byte[] value) {
		// A lone byte below 0x80 is its own encoding; anything else gets a prefix, even empty
		// input (80).
		return value.length == 1 && value[0] >= 0 ? value : withPrefix(0x80, value);
	}

	public static byte[] encodeList(byte[]... items) {
		byte[] body = new byte[0];
		for (byte[] item : items) {
			body = ArrayUtils.addAll(body, item);
		}
		return withPrefix(0xC0, body);
	}

	public static byte[] encodeInt(int value) {
		return encodeBigInteger(BigInteger.valueOf(value));
	}

	public static byte[] encodeBigInteger(BigInteger value) {
		return encodeElement(unsigned(value));
	}

	public static RlpList decode(byte[] data) {
		RlpList list = new RlpList(data);
		for (int pos = 0; pos < data.length;) {
			int prefix = data[pos] & 0xFF;
			int base = prefix < 0xC0 ? 0x80 : 0xC0;
			int start = pos + 1;
			int length = prefix - base;
			if (prefix < 0x80) {
				start = pos;
				length = 1;
			} else if (length > 55) {
				start += length - 55;
				length = ByteUtils.byteArrayToInt(ArrayUtils.subarray(data, pos + 1, start));
			}
			// Also catches negative lengths, which come from length bytes that wrap past int
			// range.
			if (length < 0 || start + length > data.length) {
				throw new IllegalArgumentException("RLP overrun");
			}
			byte[] value = ArrayUtils.subarray(data, start, start + length);
			// Lists decode recursively; strings become elements holding their bytes without the
			// prefix.
			list.add(base == 0xC0 ? decode(value) : () -> value);
			pos = start + length;
		}
		return list;
	}

	private static byte[] withPrefix(int base, byte[] body) {
		if (body.length <= 55) {
			return ArrayUtils.insert(0, body, (byte) (base + body.length));
		}
		byte[] size = unsigned(BigInteger.valueOf(body.length));
		// For example, a 56-byte body gets size byte 38 and prefix B8 (base 0x80).
		return ArrayUtils.addAll(ArrayUtils.insert(0, size, (byte) (base + 55 + size.length)), body);
	}

	private static byte[] unsigned(BigInteger value) {
		byte[] bytes = value.toByteArray();
		// Drops the 00 sign byte that toByteArray adds, so 255 gives FF and zero gives empty
		// bytes.
		return bytes[0] == 0 ? ArrayUtils.subarray(bytes, 1, bytes.length) : bytes;
	}
}
