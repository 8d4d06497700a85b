/*
 * Single-thread scheduled executor, so tasks never run at the same time; each task's type picks a
 * one-shot or a repeating schedule.
 */
package com.alipay.mychain.sdk.task;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskScheduler extends ScheduledThreadPoolExecutor {

	public TaskScheduler() {
		super(1);
	}

	public ScheduledFuture<?> addTask(AbstractTask task) {
		long interval = task.intervalMs;
		TimeUnit unit = TimeUnit.MILLISECONDS;
		// ONCE runs once after intervalMs. ALWAYS waits intervalMs, then repeats intervalMs after
		// each run ends, and stops if a run throws.
		return task.type == TaskType.ONCE ? schedule(task, interval, unit) : scheduleWithFixedDelay(task, interval, interval, unit);
	}
}
