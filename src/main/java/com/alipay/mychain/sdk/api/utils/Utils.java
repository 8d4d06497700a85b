/*
 * Derives an account Identity from a name by hashing the name's bytes with the configured hash
 * function, so equal names give equal identities.
 */
package com.alipay.mychain.sdk.api.utils;

import com.alipay.mychain.sdk.crypto.hash.HashFactory;
import com.alipay.mychain.sdk.domain.account.Identity;
import com.alipay.mychain.sdk.utils.ByteUtils;

/**
 * 杂七杂八
 * 
 */
public class Utils {

	/**
	 * 根据身份名字获取身份账户(身份地址)
	 * 
	 * @param identityName
	 *            身份名
	 * @return 身份名哈希得到的Identity
	 */
	public static Identity getIdentityByName(String identityName) {
		byte[] id = HashFactory.getHash().hash(ByteUtils.stringToByteArray(identityName));
		return new Identity(id);
	}
}
