package com.evvinia.EvviniaClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动界面：界面显示后执行程序初始化（WebView 只能在有 Looper 的线程上创建），脚本准备好后进入首页。
 */
public class WelcomeScreen extends Activity {
	Context context;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		handler = new Handler(getMainLooper());
		// Posted rather than run now, so the work starts after onCreate returns and the screen can
		// be drawn.
		handler.post(new WelcomeScreenTask(this));
	}

	/** Home, started for a result once the scripts are ready, has closed: the app closes with it. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request or result code closes this screen.
		finish();
	}
}
