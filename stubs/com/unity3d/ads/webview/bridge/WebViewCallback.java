// Stand-in for the Unity Ads web bridge's callback (the bridge and web app are not here): logs
// the answer it would send back to the web app.
package com.unity3d.ads.webview.bridge;

import android.util.Log;

import java.util.Arrays;

public class WebViewCallback {
    public void invoke(Object... params) {
        Log.d("UnityAds", "callback invoke " + Arrays.deepToString(params));
    }

    public void error(Enum error, Object... params) {
        Log.d("UnityAds", "callback error " + error + " " + Arrays.deepToString(params));
    }
}
