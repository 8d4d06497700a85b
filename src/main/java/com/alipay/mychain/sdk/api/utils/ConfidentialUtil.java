/*
 * Derives a 16-byte AES key from a user password and a transaction hash, and uses that key to
 * decrypt confidential output. keyGenerate joins the password bytes with the hash bytes and hashes
 * the result. The password is hex-decoded when it starts with 0x and otherwise converted as a
 * string. decrypt rebuilds the byte layout the cipher expects from the raw output before calling
 * AesGcmCipherV1.
 */
package com.alipay.mychain.sdk.api.utils;

import com.alipay.mychain.sdk.crypto.AlgoIdEnum;
import com.alipay.mychain.sdk.crypto.cipher.AesGcmCipherV1;
import com.alipay.mychain.sdk.crypto.hash.HashFactory;
import com.alipay.mychain.sdk.errorcode.ErrorCode;
import com.alipay.mychain.sdk.exception.MychainSdkException;
import com.alipay.mychain.sdk.utils.ByteUtils;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 保密相关逻辑
 */
public class ConfidentialUtil {

    /**
     * @param userKey 知晓密码
     * @param oldOutput 原始数据
     * @param txHashHex 交易hash
     * @return 解密后数据
     */
    public static byte[] decrypt(final String userKey, final byte[] oldOutput, final String txHashHex) {
        try {
            final byte[] secretKey = keyGenerate(userKey, ByteUtils.hexStringToBytes(txHashHex));
            AesGcmCipherV1 aesGcmCipherV1 = new AesGcmCipherV1(secretKey);
            byte[] algoId = AlgoIdEnum.CIPHER_AES_GCM_LOCAL_V1.toBytes();
            // The buffer holds a 2-byte algorithm id, then the last 28 bytes of the output, then
            // the leading bytes. For a 60-byte output the buffer is 62 bytes: the id at 0-1,
            // output bytes 32-59 at 2-29, and bytes 0-31 at 30-61.
            byte[] ciphertext = new byte[oldOutput.length + 2];
            System.arraycopy(algoId, 0, ciphertext, 0, 2);
            // Needs an output of at least 28 bytes; a shorter one throws here and ends as
            // SDK_DECODE_ERROR.
            System.arraycopy(oldOutput, oldOutput.length - 28, ciphertext, 2, 28);
            System.arraycopy(oldOutput, 0, ciphertext, 30, oldOutput.length - 28);
            return aesGcmCipherV1.decrypt(ciphertext);
        } catch (final Throwable e) {
            // Any failure, including a bad hex hash, a short output or an error inside the cipher,
            // is rethrown as a decode error.
            throw new MychainSdkException(ErrorCode.SDK_DECODE_ERROR, "aes decrypt error" + e.getMessage());
        }
    }

    /**
     * @param password 知晓密码
     * @param hashBytes 交易哈希
     * @return 生成的密钥token, byte[] , 16 bytes
     */
    public static byte[] keyGenerate(final String password, final byte[] hashBytes) {
        if (password == null || password.isEmpty() || ArrayUtils.isEmpty(hashBytes)) {
            throw new MychainSdkException(ErrorCode.SDK_INVALID_PARAMETER, "password and hashBytes should not empty.");
        }
        byte[] input_data;
        if (password.startsWith("0x")) {
            input_data = ByteUtils.hexStringToBytes(password);
        } else {
            input_data = ByteUtils.stringToByteArray(password);
        }
        byte[] connectBytes = new byte[input_data.length + hashBytes.length];
        System.arraycopy(input_data, 0, connectBytes, 0, input_data.length);
        System.arraycopy(hashBytes, 0, connectBytes, input_data.length, hashBytes.length);
        final byte[] hashArray = HashFactory.getHash().hash(connectBytes);
        // Keeps only the first 16 bytes, giving a 128-bit key whatever the hash length.
        return Arrays.copyOfRange(hashArray, 0, 16);
    }
}
