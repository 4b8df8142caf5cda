/*
 * Checks MainActivity's ad flow under Robolectric's fake clock. It covers the launch set-up
 * (analytics, an empty banner host, Unity Ads), the banner's show, close and retry timings, and
 * the interstitial's choice between Unity's video and the Mos placeholder dialog. It also checks
 * the session logged between resume and pause. Time advances only by idling the main looper, and
 * the network is switched off and on through the shadow ConnectivityManager.
 */
package com.tapjoy.colorbump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.api.AdUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Every test gets a new activity that has been created, started and resumed, so launch code
     * has run before each test body.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @Test
    public void launchConfiguresAnalyticsAddsTheBannerHostAndInitializesUnityAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(UMConfigure.isInit);
        assertEquals(0, bannerHost().getChildCount());
        // Launch passes a non-numeric game id, for which UnityAds.initialize reports
        // INVALID_ARGUMENT and leaves no placement ready.
        assertTrue(log("crazyAds").contains("onUnityAdsError, INVALID_ARGUMENT"));
        assertFalse(UnityAds.isReady("video"));
    }

    @Test
    public void bannerShowsAt8sAgain15sAfterNoAdAnd30sAfterCloseAndGoesOnDestroy() {
        RelativeLayout host = bannerHost();
        // At 7.9 s there is no banner yet; at 8.0 s the host holds one.
        idle(7900);
        assertEquals(0, host.getChildCount());
        idle(100);
        assertEquals(1, host.getChildCount());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the banner's show reports onNoAD instead of adding a view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        clickClose(host);
        assertEquals(0, host.getChildCount());
        // Closing schedules a retry 30 s later; it finds no network, so the host stays empty and
        // onNoAD is logged.
        idle(30000);
        assertEquals(0, host.getChildCount());
        assertTrue(log("crazyAds").contains("onNoAD"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // After onNoAD the next try comes 15 s later: at 14999 ms nothing, at 15000 ms the banner
        // is back now that the network is restored.
        idle(14999);
        assertEquals(0, host.getChildCount());
        idle(1);
        assertEquals(1, host.getChildCount());

        // Destroying the activity removes the banner from its host.
        controller.pause().stop().destroy();
        assertEquals(0, host.getChildCount());
    }

    @Test
    public void interstitialIsTheMosPlaceholderWhenUnityIsNotReadyAlsoFromAnotherThread() throws Exception {
        // The call comes from a non-main thread as the game's would; its UI work reaches the main
        // looper, and idle(0) runs it.
        Thread game = new Thread(Ads::showInterstitial);
        game.start();
        game.join();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Unity is not ready after launch, so the interstitial falls back to the Mos placeholder
        // dialog.
        assertTrue(log("crazyAds").contains("inter: onADShow"));
    }

    @Test
    public void interstitialPlaysUnityVideoWhenReady() {
        StringBuilder played = new StringBuilder();
        // A numeric id makes Unity ready and replaces the launch's listener, so onUnityAdsStart
        // records the placement shown.
        UnityAds.initialize(activity, "1234567", new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) {}
            public void onUnityAdsStart(String placementId) { played.append(placementId); }
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {}
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}
        });
        Ads.showInterstitial();
        idle(0);
        assertEquals("video", played.toString());
        assertSame(activity, AdUnit.getAdUnitActivity());
        // When Unity's video plays, no placeholder dialog is opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resumeAndPauseLogASession() {
        idle(5000);
        controller.pause();
        assertTrue(log("UMLog").contains("session start: MainActivity"));
        // The pattern accepts a session length of 5000 to 5099 ms.
        assertTrue(log("UMLog").matches("(?s).*session end: MainActivity, 50\\d\\d ms.*"));
    }

    /**
     * The banner host is added straight to the window manager, not to the content view, so it is
     * found among the window's views. Returns the first RelativeLayout, or null when none is
     * attached.
     */
    private RelativeLayout bannerHost() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        for (View view : windowManager.getViews()) {
            if (view instanceof RelativeLayout) {
                return (RelativeLayout) view;
            }
        }
        return null;
    }

    private static void clickClose(ViewGroup host) {
        ViewGroup banner = (ViewGroup) host.getChildAt(0);
        // The close button is the banner's last child, after the "Ad" text.
        banner.getChildAt(banner.getChildCount() - 1).performClick();
    }

    private static void idle(long millis) {
        // Moves the fake clock forward and runs every main-looper task that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String log(String tag) {
        // Joins the tag's messages one per line so that contains and the DOTALL regex can search
        // them all.
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }
}
