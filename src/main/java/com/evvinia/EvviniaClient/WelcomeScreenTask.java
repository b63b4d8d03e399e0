/*
 * Runs app initialization through AppStarter with the welcome screen's context, passing it the
 * screen's handler.
 */
package com.evvinia.EvviniaClient;

import com.evvinia.EvviniaClient.Common.AppStarter;

/**
 * 执行程序初始化的任务。
 * 
 */
final class WelcomeScreenTask implements Runnable {
	final WelcomeScreen screen;

	WelcomeScreenTask(WelcomeScreen screen) {
		this.screen = screen;
	}

	public final void run() {

		new AppStarter(screen.context).initialize(screen.handler);
	}

}
