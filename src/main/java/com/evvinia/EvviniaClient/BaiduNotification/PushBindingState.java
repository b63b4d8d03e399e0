/*
 * A single shared record of the push binding ids and a volatile bound flag that other threads
 * poll. The ids start as empty strings.
 */
package com.evvinia.EvviniaClient.BaiduNotification;

/**
 * 当接收到百度推送的绑定回调的时候，会将绑定信息保存在此
 * 
 */
public final class PushBindingState {
	public volatile boolean bound;
	String appId;
	String userId;
	String channelId;
	private static PushBindingState instance;
	private PushBindingState() {
		bound = false;
		appId = "";
		userId = "";
		channelId = "";
	}
	public static PushBindingState getInstance() {
		if (instance == null)
			instance = new PushBindingState();
		return instance;
	}

}
