/*
 * Initializes the Umeng SDK once, when the application object is created.
 */
package com.tapjoy.colorbump;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		initUmeng();
	}


	private void initUmeng() {
		UMConfigure.init(this,1,null);
	}
}
