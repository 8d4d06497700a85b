/*
 * Tells TaskScheduler whether to run a task once or repeat it.
 */
package com.alipay.mychain.sdk.task;

public enum TaskType {
	ONCE,
	ALWAYS
}
