/*
 * Compares a thread's id with a stored main-thread id.
 */
package com.evvinia.EvviniaClient.util;

/**
 * 判断当前线程是否为主线程。mainThreadId 由 AppStarter 在启动时设置。
 */
public final class ThreadUtil {
	/**
	 * Stays 0 until it is set, and no thread has id 0.
	 */
	public static long mainThreadId;

	public static boolean isMainThread(Thread thread) {
		return thread.getId() == mainThreadId;
	}
}
