// Stand-in for the Unity Ads SDK's client properties (the SDK is not here): the application context.
package com.unity3d.ads.properties;

import android.content.Context;

public class ClientProperties {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
