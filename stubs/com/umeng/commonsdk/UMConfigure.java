// Stand-in for the Umeng analytics SDK's set-up (no analytics server is here).
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static boolean isInit;

    public static void init(Context context, int deviceType, String pushSecret) {
        isInit = true;
        Log.d("UMLog", "configured for " + context.getPackageName() + ", device type " + deviceType);
    }
}
