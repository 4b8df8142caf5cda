// Stand-in for the Unity engine (it is not here): logs the message it would deliver to the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Debug-logs the call under the tag "Unity" and nothing more, unlike Unity, which calls
        // the named method on the named GameObject.
        Log.d("Unity", "UnitySendMessage " + gameObject + "." + methodName + ": " + message);
    }
}
