/*
 * Exercises SPV sync through a fake network on the scheduler, a one-shot receipt query, JSON and
 * RLP codec round trips, and GCM decryption. The fields collect request starts and events for the
 * assertions.
 */
package com.alipay.mychain.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.alipay.mychain.sdk.api.callback.IAsyncCallback;
import com.alipay.mychain.sdk.api.logging.ILogger;
import com.alipay.mychain.sdk.api.service.BaseService;
import com.alipay.mychain.sdk.api.service.spv.SpvImp;
import com.alipay.mychain.sdk.api.service.spv.SpvTask;
import com.alipay.mychain.sdk.api.service.task.QueryReceiptTask;
import com.alipay.mychain.sdk.api.utils.ConfidentialUtil;
import com.alipay.mychain.sdk.api.utils.Utils;
import com.alipay.mychain.sdk.codec.JsonCodec;
import com.alipay.mychain.sdk.codec.RlpCodec;
import com.alipay.mychain.sdk.crypto.hash.Hash;
import com.alipay.mychain.sdk.errorcode.ErrorCode;
import com.alipay.mychain.sdk.exception.MychainSdkException;
import com.alipay.mychain.sdk.message.Response;
import com.alipay.mychain.sdk.message.network.ClientHandshakeResponse;
import com.alipay.mychain.sdk.message.spv.BlockHeaderInfo;
import com.alipay.mychain.sdk.message.spv.QueryBlockHeaderInfosRequest;
import com.alipay.mychain.sdk.message.spv.QueryBlockHeaderInfosResponse;
import com.alipay.mychain.sdk.message.transaction.TransactionReceiptResponse;
import com.alipay.mychain.sdk.task.TaskScheduler;
import com.alipay.mychain.sdk.type.BaseFixedSizeByteArray.Fixed20ByteArray;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.ArrayUtils;
import org.junit.Test;

// The test is the receipt service, logger and callback; main is the example.
public class SdkTest extends BaseService implements ILogger, IAsyncCallback {
	/**
	 * One thread; each test shuts it down, which works because JUnit makes a new instance for each
	 * test method.
	 */
	private final TaskScheduler scheduler = new TaskScheduler();
	/**
	 * Start height of each request the fake network gets; it is appended on the scheduler thread
	 * while the test thread polls, hence copy-on-write.
	 */
	private final List<Integer> starts = new CopyOnWriteArrayList<>();
	/**
	 * How many upcoming network replies fail in sync; the receipt test returns it from
	 * queryReceiptAsync as the start result.
	 */
	private int failures;
	private String events = "";

	/**
	 * Builds heights 0 to length - 1, each with its parent set to the previous header's hash, so
	 * SpvImp accepts the whole chain from block 0's hash.
	 */
	private static List<BlockHeaderInfo> buildChain(int length) {
		List<BlockHeaderInfo> chain = new ArrayList<>(List.of(new BlockHeaderInfo(BigInteger.ZERO, new Hash())));
		for (int i = 1; i < length; i++) {
			chain.add(new BlockHeaderInfo(BigInteger.valueOf(i), chain.get(i - 1).hash()));
		}
		return chain;
	}

	// SpvTask's height after 8 ticks; the network fails the first failures times.
	private int sync(List<BlockHeaderInfo> chain) throws Exception {
		scheduler.addTask(new SpvTask(new SpvImp(chain.get(0).hash()), (request, hash, callback, timeout) -> {
			// Serves up to three headers from the requested start; a start at or past the chain
			// end gets an empty list.
			int start = ((QueryBlockHeaderInfosRequest) request).getStartBlockNumber().intValue();
			starts.add(start);
			QueryBlockHeaderInfosResponse response = new QueryBlockHeaderInfosResponse();
			response.getBlockHeaderInfoList().addAll(chain.subList(start, Math.min(start + 3, chain.size())));
			// Post-decrement: with failures at 2, the first two replies carry -1 and later ones 0.
			callback.onResponse(failures-- > 0 ? -1 : 0, response);
		}, this, BigInteger.ZERO, 3, 10, 1000));
		// Waits for eight requests; in the expected starts each request begins one past the
		// verified height, so the eighth start minus one is that height.
		while (starts.size() < 8) {
			Thread.sleep(100);
		}
		// The default policy cancels periodic tasks on shutdown, which stops SpvTask.
		scheduler.shutdown();
		return starts.get(7) - 1;
	}

	public static void main(String[] args) throws Exception {
		// With failures at 0 every reply succeeds, so an 11-header chain prints 10.
		System.out.println("SPV verified height: " + new SdkTest().sync(buildChain(11)));
	}

	@Test(timeout = 9000)
	public void spvReachesTipAfterNetworkErrorsAndStopsBeforeForgedHeader() throws Exception {
		failures = 2;
		assertEquals(10, sync(buildChain(11)));
		// Two failures keep the start at 1 three times; then 1-3, 4-6 and 7-9 verify in threes, 10
		// verifies alone, and requests from 11 find nothing.
		assertEquals(List.of(1, 1, 1, 4, 7, 10, 11, 11), starts.subList(0, 8));
		List<BlockHeaderInfo> chain = buildChain(11);
		// Header 6 gets a parent that isn't header 5's hash.
		chain.set(6, new BlockHeaderInfo(BigInteger.valueOf(6), new Hash()));
		// Headers 1 to 5 pass, and the loop stops at the forged header 6.
		assertEquals(5, new SpvImp(chain.get(0).hash()).verifyBlocks(0, chain.subList(1, 11)));
		// Given height 1 but block 0's hash, header 1 fails the number check, so the height stays
		// 1.
		assertEquals(1, new SpvImp(chain.get(0).hash()).verifyBlocks(1, chain.subList(1, 3)));
	}

	@Test
	public void receiptQueryRunsOnceAndOnlyAFailedStartCallsBack() throws Exception {
		for (failures = 0; failures < 2; failures++) {
			// get() returns only for a one-shot task. The expected events show that a start result
			// of 0 gets no callback, while 1 calls back with SDK_INVALID_PARAMETER.
			scheduler.addTask(new QueryReceiptTask(this, 10, this, new TransactionReceiptResponse(), this, new Hash(), null, 1))
					.get();
		}
		scheduler.shutdown();
		assertEquals("query;query;1:SDK_INVALID_PARAMETER", events);
	}

	@Override
	public int queryReceiptAsync(TransactionReceiptResponse response, IAsyncCallback callback, Hash hash,
			Fixed20ByteArray groupId, long endTimestamp) {
		// Returns failures as the start result: 0 on the first run and 1 on the second.
		events += "query;";
		return failures;
	}

	@Override
	public void onResponse(int errCode, Response response) {
		// Appends the numeric code and the response's ErrorCode name, for example
		// 1:SDK_INVALID_PARAMETER.
		events += errCode + ":" + response.getErrorCode();
	}

	@Override
	public void debug(String format, Object... args) {
	}

	@Override
	public void error(String format, Object... args) {
	}

	@Test
	public void everyMessageSurvivesBothCodecsAndJsonRejectsUnknownOrMalformed() {
		var json = new JsonCodec();
		var rlp = new RlpCodec();
		var handshake = new ClientHandshakeResponse();
		handshake.setErrorCode(ErrorCode.SDK_DECODE_ERROR);
		var receipt = new TransactionReceiptResponse();
		receipt.setErrorCode(ErrorCode.SDK_DECODE_ERROR);
		var headers = new QueryBlockHeaderInfosResponse();
		headers.setErrorCode(ErrorCode.SDK_INVALID_PARAMETER);
		headers.getBlockHeaderInfoList().addAll(buildChain(4));
		// The messages carry non-default error codes and real headers, so a codec that dropped a
		// field would fail the cross checks.
		for (var msg : List.of(handshake, receipt, headers, new QueryBlockHeaderInfosRequest(BigInteger.TEN, 7))) {
			// each codec's output is read through the other
			assertArrayEquals(rlp.encode(msg), rlp.encode(json.decode(json.encode(msg))));
			assertArrayEquals(json.encode(msg), json.encode(rlp.decode(rlp.encode(msg))));
		}
		assertArrayEquals(handshake.toRlp(), rlp.encode(handshake));
		assertNull(rlp.decode("hello".getBytes()));
		// JSON names the type as method and puts the fields in params; SDK_DECODE_ERROR appears as
		// 2.
		String text = "{\"method\":\"MSG_TYPE_TRANSACTION_RECEIPT_RESP\",\"params\":{\"errorCode\":2}}";
		assertEquals(text, new String(json.encode(receipt)));
		// An unknown type name decodes to null, while malformed JSON throws.
		assertNull(json.decode(text.replace("RESP", "NONE").getBytes()));
		assertThrows(RuntimeException.class, () -> json.decode("{".getBytes()));
	}

	// Seals the IV as output is stored: ciphertext, IV, tag.
	private static byte[] seal(String password) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// The IV bytes double as plaintext: doFinal gives 12 ciphertext bytes then a 16-byte tag,
		// and the IV is inserted at index 12.
		byte[] iv = "twelve bytes".getBytes();
		// The key comes from the password and the bytes 0a 0b, which the decrypt calls pass as
		// hex.
		byte[] key = ConfidentialUtil.keyGenerate(password, new byte[] {10, 11});
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
		return ArrayUtils.insert(12, cipher.doFinal(iv), iv);
	}

	@Test
	public void decryptOpensSealedOutputOnlyWithItsPasswordAndIdentityIsSha256OfName() throws Exception {
		// The right password with the matching hex returns the plaintext.
		assertEquals("twelve bytes", new String(ConfidentialUtil.decrypt("pw", seal("pw"), "0a0b")));
		assertEquals("twelve bytes", new String(ConfidentialUtil.decrypt("0x01ff", seal("0x01ff"), "0x0a0b")));
		byte[] sealed = seal("pw");
		// Changing a single letter of the password is enough to fail.
		assertEquals(ErrorCode.SDK_DECODE_ERROR, assertThrows(MychainSdkException.class, () -> ConfidentialUtil.decrypt("px", sealed, "0a0b")).getErrorCode());
		assertEquals(ErrorCode.SDK_INVALID_PARAMETER, assertThrows(MychainSdkException.class, () -> ConfidentialUtil.keyGenerate("", sealed)).getErrorCode());
		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("alice".getBytes()), Utils.getIdentityByName("alice").getValue());
	}
}
