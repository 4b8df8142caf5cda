// Stand-in for the Unity Ads web app's event categories (the SDK is not here).
package com.unity3d.ads.webview;

public enum WebViewEventCategory {
    DOWNLOAD
}
