/*
 * Logging sink with debug and error levels, each taking a format string and arguments.
 */
package com.alipay.mychain.sdk.api.logging;

public interface ILogger {
	void debug(String format, Object... args);

	void error(String format, Object... args);
}
