// Stand-in for the Unity engine's host activity (the engine and the game's view are not here).
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here, unlike Unity's activity, which creates the player view and forwards lifecycle
 * events.
 */
public class UnityPlayerActivity extends Activity {
}
