// Stand-in for the Unity Ads SDK (no ad service or web app is here): initialize sets up the
// client properties and a loaded web app, and only a numeric game id makes placements ready;
// show opens the ad unit over the activity and finishes it at once.
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.ads.api.AdUnit;
import com.unity3d.ads.properties.ClientProperties;
import com.unity3d.ads.webview.WebViewApp;

public final class UnityAds {
    public enum UnityAdsError { INVALID_ARGUMENT }

    public enum FinishState { COMPLETED }

    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        ClientProperties.setApplicationContext(activity.getApplicationContext());
        WebViewApp.setCurrentApp(new WebViewApp());
        listener = unityAdsListener;
        ready = gameId.matches("[0-9]+");
        if (!ready) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "game id is not numeric: " + gameId);
        }
    }

    /**
     * The placement id is ignored in this stub; Unity Ads reports readiness for each placement
     * separately.
     */
    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        AdUnit.setAdUnitActivity(activity);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
