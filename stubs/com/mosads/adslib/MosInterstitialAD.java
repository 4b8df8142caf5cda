// Stand-in for the mosads SDK's interstitial (no ad network is here): show() opens a plain
// placeholder dialog, one solid colour with the word "Ad" and a "Close" button, over the activity.
package com.mosads.adslib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class MosInterstitialAD {
    private final Activity activity;
    private final MosInterAdListener listener;

    public MosInterstitialAD(Activity activity, MosInterAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        if (!MosBannerAD.online(activity)) {
            listener.onADError(new AdError(1, "no active network"));
            return;
        }
        Dialog dialog = new Dialog(activity);
        View ad = MosBannerAD.placeholder(activity, Color.rgb(106, 27, 154), v -> {
            dialog.dismiss();
            listener.onADClose();
        });
        ad.setOnClickListener(v -> listener.onADClick());
        dialog.setContentView(ad);
        dialog.show();
        Log.d(MosBannerAD.TAG, "interstitial placeholder shown");
        listener.onADShow();
    }
}
