/*
 * Base for scheduled jobs: intervalMs is the delay, and type tells TaskScheduler whether to run
 * once or repeat; subclasses supply run.
 */
package com.alipay.mychain.sdk.task;

import com.alipay.mychain.sdk.api.logging.ILogger;

public abstract class AbstractTask implements Runnable {
	final Integer intervalMs;
	final TaskType type;
	protected final ILogger logger;

	public AbstractTask(Integer intervalMs, TaskType type, ILogger logger) {
		this.intervalMs = intervalMs;
		this.type = type;
		this.logger = logger;
	}
}
