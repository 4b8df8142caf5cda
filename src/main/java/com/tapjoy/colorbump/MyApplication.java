package com.tapjoy.colorbump;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		initTD();
	}


	/**
	 * Runs before any activity, so MainActivity's MobclickAgent calls find the SDK configured.
	 */
	private void initTD() {
		UMConfigure.init(this,1,null);
	}
}
