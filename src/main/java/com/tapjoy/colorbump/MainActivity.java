/*
 * Hosts the Unity player and wires the Ads helper into each lifecycle step. It also reports resume
 * and pause to Umeng analytics. Ads setup happens in onCreate and its cleanup in onDestroy; the
 * other steps forward to the Ads hooks.
 */
package com.tapjoy.colorbump;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.tj.sdk.UnityCallback;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stores this activity for later ad calls and schedules the first banner show.
        Ads.init(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Ads.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Ads.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Ads.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Ads.onStop(this);
    }

    @Override
    public void onDestroy() {
        // Ads cleanup runs before super.onDestroy, while the activity and its window manager are
        // still live.
        Ads.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void pay(int payId, String gkey, String order) {
    }

    public void setUnityCallBack(UnityCallback back) {
    }

    public void setCallBack(String gameObject, String method) {
    }

    public void onExitGame() {
    }
}
