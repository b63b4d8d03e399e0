/*
 * Waits on its own thread until the shared push binding state is marked bound, then sends the app,
 * channel and user ids to the server. The push receiver stores the ids before it sets bound. If
 * binding does not happen within about a minute, nothing is sent.
 */
package com.evvinia.EvviniaClient.BaiduNotification;

import com.evvinia.EvviniaClient.Common.WebManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与Server端的绑定机制。 在接收到百度推送的绑定消息后，收集appid channel_id user_id 等信息的上报。
 * 
 */
public final class BindServerTask implements Runnable {
	final PushBindingState pbs;

	public BindServerTask(PushBindingState pbs) {
		this.pbs = pbs;
	}

	public final void run() {
		int time = 0;
		// 判断是否绑定成功，进而做绑定上报
		while (pbs.bound != true) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Time counts sleep steps, not real elapsed time, so 60000 allows 1200 polls.
			time += 50;
			if (time >= 60000)
				break;
		}
		if (pbs.bound == true) { // 等待一分钟仍未绑定，不再上报。
			JSONObject bindJson = new JSONObject();
			try {
				bindJson.put("appid", pbs.appId);
				bindJson.put("channel_id", pbs.channelId);
				bindJson.put("user_id", pbs.userId);
				bindJson.put("platform", "android");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			WebManager manager = WebManager.getInstance();
			manager.loadModule("Notification/index");
			manager.send("Notification.bindServer", bindJson);
		}
	}
}
