// Stand-in for the Umeng analytics SDK's session tracking (no analytics server is here): logs
// each session's start and end.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

/**
 * Only logs sessions and sends nothing to Umeng, and only after UMConfigure.init has run; onPause
 * logs the time since the last onResume.
 */
public class MobclickAgent {
    private static final String TAG = "UMLog";
    private static long sessionStart;

    public static void onResume(Context context) {
        if (configured()) {
            sessionStart = SystemClock.elapsedRealtime();
            Log.d(TAG, "session start: " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (configured()) {
            long length = SystemClock.elapsedRealtime() - sessionStart;
            Log.d(TAG, "session end: " + context.getClass().getSimpleName() + ", " + length + " ms");
        }
    }

    private static boolean configured() {
        if (!UMConfigure.isInit) {
            Log.w(TAG, "not configured: UMConfigure.init has not run, nothing recorded");
        }
        return UMConfigure.isInit;
    }
}
