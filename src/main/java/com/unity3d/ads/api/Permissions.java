/*
 * Bridge calls that let the web view inspect and request the host app's Android permissions.
 * checkPermission and getPermissions read the package manager through the application context held
 * by ClientProperties, and fail with APPLICATION_CONTEXT_NULL while it is unset.
 * requestPermissions needs the ad unit activity, because runtime permission requests go through an
 * Activity. Each method catches Exception and turns it into a callback error with the message, so
 * no exception reaches the bridge.
 */
package com.unity3d.ads.api;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.unity3d.ads.adunit.AdUnitError;
import com.unity3d.ads.device.DeviceError;
import com.unity3d.ads.properties.ClientProperties;
import com.unity3d.ads.webview.bridge.WebViewCallback;
import com.unity3d.ads.webview.bridge.WebViewExposed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Permissions {

	@WebViewExposed
	public static void checkPermission(String requestedPermission, WebViewCallback callback) {
		if (ClientProperties.getApplicationContext() != null) {
			try {
				Context context = ClientProperties.getApplicationContext();
				// The callback receives PackageManager's raw result for this app's package:
				// PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
				int permission = context.getPackageManager().checkPermission(requestedPermission, context.getPackageName());
				callback.invoke(permission);
			} catch (Exception e) {
				callback.error(PermissionsError.ERROR_CHECKING_PERMISSION, e.getMessage());
			}
		}
		else {
			callback.error(DeviceError.APPLICATION_CONTEXT_NULL);
		}
	}

	@WebViewExposed
	public static void getPermissions(WebViewCallback callback) {
		if (ClientProperties.getApplicationContext() != null) {
			try {
				JSONArray permissionArray = new JSONArray();
				Context context = ClientProperties.getApplicationContext();
				// GET_PERMISSIONS fills requestedPermissions from the manifest. The field stays
				// null when the app requests none, and that case is reported as
				// NO_REQUESTED_PERMISSIONS rather than as an empty array.
				PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
				if (pi.requestedPermissions != null) {
					for(String permissionStr: pi.requestedPermissions) {
						permissionArray.put(permissionStr);
					}
					callback.invoke(permissionArray);
				}
				else {
					callback.error(PermissionsError.NO_REQUESTED_PERMISSIONS);
				}
			} catch (Exception e) {
				callback.error(PermissionsError.COULDNT_GET_PERMISSIONS, e.getMessage());
			}
		}
		else {
			callback.error(DeviceError.APPLICATION_CONTEXT_NULL);
		}
	}

	/**
	 * Activity.requestPermissions exists from API 23 (M), which the annotation declares for lint.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@WebViewExposed
	public static void requestPermissions(JSONArray requestedPermissions, Integer requestCode, WebViewCallback callback) {
		if (AdUnit.getAdUnitActivity() != null) {
			// A null or empty list is rejected before any request is made.
			if (requestedPermissions == null || requestedPermissions.length() < 1) {
				callback.error(PermissionsError.NO_REQUESTED_PERMISSIONS);
				return;
			}

			try {
				List<String> permissionList = new ArrayList<>();
				// The elements are copied into a String array because Activity.requestPermissions
				// takes String[]. A read failure is caught below as ERROR_REQUESTING_PERMISSIONS.
				for (int i = 0; i < requestedPermissions.length(); i++) {
					permissionList.add(requestedPermissions.getString(i));
				}

				String[] permissions = new String[permissionList.size()];
				AdUnit.getAdUnitActivity().requestPermissions(permissionList.toArray(permissions), requestCode);
				// The request is asynchronous. Invoking the callback here means only that the
				// request was issued, not that anything was granted; the user's answer goes to the
				// activity's onRequestPermissionsResult.
				callback.invoke();
			} catch (Exception e) {
				callback.error(PermissionsError.ERROR_REQUESTING_PERMISSIONS, e.getMessage());
			}
		}
		else {
			callback.error(AdUnitError.ADUNIT_NULL);
		}
	}

}
