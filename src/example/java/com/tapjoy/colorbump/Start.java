/*
 * Runs the app once from end to end under Robolectric. It launches whatever activity the manifest
 * marks as the launcher, lets a minute of main-looper time pass, and has the game ask for an
 * interstitial and send a share reply. It then calls the Download and Permissions bridge methods
 * the way the web app would, and finally pauses, stops and destroys the activity. The steps print
 * to stdout so they line up with the app's own log.
 */
package com.tapjoy.colorbump;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.aldalio.Social;
import com.unity3d.ads.api.Download;
import com.unity3d.ads.api.Permissions;
import com.unity3d.ads.webview.bridge.WebViewCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The README's start: Robolectric plays the Android host, the Unity game and the Unity Ads web
 * app, each once. Run with -Drobolectric.logging=stdout to see the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Start: application " + app.getClass().getName() + " created");
        // The activity class is looked up by name from the launch intent's component, so the run
        // follows the manifest's launcher entry. If the package has no launcher activity,
        // getLaunchIntentForPackage returns null and this line fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume, so the app's launch code
        // has run before any time passes.
        ActivityController<? extends Activity> activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        System.out.println("Start: " + activity.get().getLocalClassName() + " resumed; a minute of app time passes");
        // The minute is split at 7.9 s, just before the 8 s banner step that AdsTest checks, so
        // the log shows the state right before it. 7900 + 52100 = 60000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        System.out.println("Start: 7.9 s of app time have passed");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(52100));

        System.out.println("Start: the game asks for an interstitial and shares");
        Ads.showInterstitial();
        // Running the main looper here completes any work the interstitial call queued, so it
        // finishes before the share reply.
        shadowOf(Looper.getMainLooper()).idle();
        // The callback target is shared by every Social instance, as SocialTest shows, so this
        // fresh instance routes the next reply to ShareManager.OnShared.
        new Social().setCallBack("ShareManager", "OnShared");
        Social.UnitySendMessage("shared");

        System.out.println("Start: the Unity Ads web app downloads and reads permissions");
        JSONObject download = new JSONObject().put("url", "http://localhost:8080/video.mp4").put("title", "video")
                .put("description", "an ad's video").put("visibility", 0).put("destination", "FILES_DIR")
                .put("filename", "video.mp4").put("updateIntervalMillis", 100).put("maxUpdateCount", 1);
        // The first invoked value is the new download id as a Long. Download.query takes an int,
        // so the id is narrowed before asking for the status and title columns.
        Download.enqueue(download, new WebViewCallback() {
            @Override
            public void invoke(Object... params) {
                super.invoke(params);
                Download.query(((Long) params[0]).intValue(), new JSONArray().put("status").put("title"), new WebViewCallback());
            }
        });
        Permissions.getPermissions(new WebViewCallback());

        System.out.println("Start: the app is paused and destroyed");
        // Tearing down in this order runs the activity's pause and destroy code; AdsTest shows
        // that destroy removes the banner.
        activity.pause().stop().destroy();
    }
}
