// Stand-in for the Unity Ads web app (it is not here): counts as loaded once made, and logs the
// events it is sent.
package com.unity3d.ads.webview;

import android.util.Log;

import java.util.Arrays;

public class WebViewApp {
    private static WebViewApp currentApp;

    public static WebViewApp getCurrentApp() {
        return currentApp;
    }

    public static void setCurrentApp(WebViewApp app) {
        currentApp = app;
    }

    public boolean isWebAppLoaded() {
        return true;
    }

    public void sendEvent(Enum category, Enum event, Object... params) {
        Log.d("UnityAds", "event " + category + " " + event + " " + Arrays.deepToString(params));
    }
}
