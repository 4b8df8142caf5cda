// Stand-in for the mosads SDK's banner (no ad network is here): show() puts a plain placeholder
// banner, one solid colour with the word "Ad" and a "Close" button, into the container.
package com.mosads.adslib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Shows a fixed placeholder view rather than any ad from a network: when offline it calls onNoAD,
 * otherwise it removes any earlier banner, adds the new one and calls onADReceiv, and its Close
 * button removes it and calls onADClosed.
 */
public class MosBannerAD {
    static final String TAG = "MosAds";
    private final Activity activity;
    private final ViewGroup container;
    private final MosBannerADListener listener;
    private View banner;

    public MosBannerAD(Activity activity, ViewGroup container, MosBannerADListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    public void show() {
        if (!online(activity)) {
            listener.onNoAD(new AdError(1, "no active network"));
            return;
        }
        destroy();
        banner = placeholder(activity, Color.rgb(21, 101, 192), v -> {
            destroy();
            listener.onADClosed();
        });
        container.addView(banner);
        Log.d(TAG, "banner placeholder shown");
        listener.onADReceiv();
    }

    public void destroy() {
        if (banner != null) {
            container.removeView(banner);
            banner = null;
        }
    }

    static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    static LinearLayout placeholder(Context context, int colour, View.OnClickListener onClose) {
        LinearLayout ad = new LinearLayout(context);
        ad.setBackgroundColor(colour);
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        ad.addView(word);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(onClose);
        ad.addView(close);
        return ad;
    }
}
