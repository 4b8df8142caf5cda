// Stand-in for the Unity Ads SDK's log (the SDK is not here).
package com.unity3d.ads.log;

import android.util.Log;

public class DeviceLog {
    public static void exception(String message, Exception exception) {
        Log.e("UnityAds", message, exception);
    }
}
