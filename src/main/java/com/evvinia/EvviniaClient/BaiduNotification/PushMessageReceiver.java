package com.evvinia.EvviniaClient.BaiduNotification;

import android.content.Context;
import android.content.Intent;

import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Common.SessionHolder;
import com.evvinia.EvviniaClient.Controller.HomeController;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。 onBind处理绑定结果；
 * onMessage用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调；
 * onUnbind是解绑定的回调
 * 
 */
public class PushMessageReceiver extends FrontiaPushMessageReceiver {

	/**
	 * 绑定请求的结果通过onBind返回，成功时保存绑定信息。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		// logText is built but never used.
		String logText = "onBind errorCode=" + errorCode + " appid=" + appid
				+ " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		// Only a successful bind stores the ids. On failure, earlier values are left as they were.
		if (errorCode == 0) {// 绑定成功，保存绑定信息
			PushBindingState pbs = PushBindingState.getInstance();
			// The ids are written before bound, so a thread polling bound, such as BindServerTask,
			// reads them once it sees bound.
			pbs.appId = appid;
			pbs.userId = userId;
			pbs.channelId = channelId;
			pbs.bound = true;
		}

	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {

		String logText = "透传消息 message=\"" + message + "\" customContentString="
				+ customContentString;
		// "" != compares references, not contents, and & evaluates both sides. An empty string
		// built at run time still counts as content.
		boolean hasContent = null != customContentString & "" != customContentString;
		if (hasContent) {
			try {
				JSONObject customJson = new JSONObject(customContentString);
				// 字段缺失时getString抛出JSONException
				if (customJson.isNull("url")) {
					customJson.getString("url");
				}
				if (customJson.isNull("type")) {
					customJson.getString("type");
				}

			} catch (JSONException e) {
				// 自定义内容无法解析时忽略
			}

		}

	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {

		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;

		String myurl = null;
		boolean hasContent = null != customContentString & "" != customContentString;
		if (hasContent) {
			try {
				JSONObject customJson = new JSONObject(customContentString);
				// This put changes only the local JSON object. Nothing reads msg afterwards.
				customJson.put("msg", description);
				if (!customJson.isNull("url")) {
					myurl = customJson.getString("url");
				}
			} catch (JSONException e) {
				// Malformed custom content means no navigation happens.
				myurl = null;
			}

		}

		// Navigation happens only for a non-empty url. Without one, a click does nothing here.
		if (myurl != null && myurl.length() > 0) {
			BaseController controller = JsBridge.getInstance().controller;
			boolean homeActive = HomeController.isActive;

			Intent in = null;
			// The existing controller is reused only when the home screen is active and JsBridge
			// holds a controller. Otherwise the app is launched fresh.
			if (homeActive && controller != null) {
				// 主界面已打开：回到当前控制器

				notifyString = "HomeController.isHomeActive" + myurl;

				in = new Intent();
				if (myurl != null && myurl.length() > 0) {
					String logText = "HomeController.isHomeActive myurl" + myurl;
					// The url is stored in SessionHolder before the activity starts, because the
					// target reads it from there rather than from the intent.
					SessionHolder.setSession(myurl);
				}
				// NEW_TASK is required because startActivity is called on the application context.
				// SINGLE_TOP reuses the controller if it is on top.
				in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				in.setClass(context.getApplicationContext(),
						controller.getClass());
			} else {
				// 主界面未打开：保存url后启动应用
				in = context
						.getPackageManager()
						.getLaunchIntentForPackage(context.getPackageName());
				SessionHolder.setSession(myurl);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			// Any ActivityNotFoundException here is not caught.
			context.getApplicationContext().startActivity(in);

		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;

	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;

	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;

	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码，0表示成功
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		if (errorCode == 0) {
			PushBindingState.getInstance().bound = false;
			// 解绑定成功
		}

	}
}
