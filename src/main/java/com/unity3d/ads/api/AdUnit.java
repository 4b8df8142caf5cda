/*
 * Keeps in one static field the activity that Permissions.requestPermissions asks; while it is
 * null, requests answer ADUNIT_NULL.
 */
package com.unity3d.ads.api;

import android.app.Activity;

/**
 * The activity an ad unit is shown over, or null while none is.
 */
public class AdUnit {
	private static Activity _adUnitActivity;

	public static Activity getAdUnitActivity() {
		return _adUnitActivity;
	}

	public static void setAdUnitActivity(Activity activity) {
		_adUnitActivity = activity;
	}
}
