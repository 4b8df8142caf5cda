/*
 * Sets up and shows ads for the game activity. init stores the MainActivity, puts an empty
 * RelativeLayout in a bottom-centered, non-focusable window, hands that layout to a MosBannerAD,
 * then starts Unity Ads. The banner is first shown after 8 seconds, and again 15 seconds after a
 * no-ad result or 30 seconds after it is closed. showInterstitial prefers the Unity Ads "video"
 * placement and otherwise builds a new MosInterstitialAD on each call. onDestroy releases the
 * banner and its window.
 */
package com.tapjoy.colorbump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mosads.adslib.MosBannerAD;
import com.mosads.adslib.MosBannerADListener;
import com.mosads.adslib.MosInterAdListener;
import com.mosads.adslib.MosInterstitialAD;
import com.qq.e.comm.util.AdError;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Ads {
    /**
     * Set only by init; showInterstitial dereferences it, so init must run first.
     */
    static MainActivity mContext;
    static String TAG = "crazyAds";

    private static final String unityAdsAppid = "YOUR_UNITY_ADS_GAME_ID";
    static MosBannerAD mBannerAd = null;
    /**
     * Stays null when no window manager was available; the banner layout then has no window, and
     * onDestroy skips removeView.
     */
    static RelativeLayout mBannerHost = null;

    /**
     * Only logs each Unity Ads event; nothing else is driven from these callbacks.
     */
    private static final IUnityAdsListener mIUnityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.d(TAG, "onUnityAdsError, " + unityAdsError.toString() + ", " + s);
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            Log.d(TAG, "onUnityAdsFinish, " + s + ", " + finishState.toString());
        }

        @Override
        public void onUnityAdsReady(String s) {
            Log.d(TAG, "onUnityAdsReady, " + s);
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.d(TAG, "onUnityAdsStart, " + s);
        }
    };

    /**
     * The activity must be stored first, because both banner setup and Unity Ads initialization
     * read mContext.
     */
    public static void init(MainActivity context) {
        mContext = context;
        initBannerAd();
        initInterstitial();

        UnityAds.initialize(mContext, unityAdsAppid, mIUnityAdsListener);
    }

    private static void initBannerAd() {
        RelativeLayout rl = new RelativeLayout(mContext.getApplicationContext());

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // WRAP_CONTENT with CENTER_HORIZONTAL|BOTTOM pins the banner to the bottom middle at its
        // own size; FLAG_NOT_FOCUSABLE leaves key input with the game window.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.addView(rl, layoutParams);
            mBannerHost = rl;
        }

        // Created even when the window could not be added, still drawing into rl.
        mBannerAd = new MosBannerAD(mContext, rl,
                new MosBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.d(TAG, "onNoAD, " + adError.getErrorCode() + ", " + adError.getErrorMsg());

                        // new Handler() binds to the looper of the thread running this callback,
                        // so the retry runs there 15000 ms later; the null check skips it if
                        // onDestroy has already cleared mBannerAd.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mBannerAd != null) {
                                    mBannerAd.show();
                                }
                            }
                        }, 15000);
                    }

                    @Override
                    public void onADReceiv() {
                        Log.d(TAG, "banner: onADReceiv");
                    }

                    @Override
                    public void onADClosed() {
                        Log.d(TAG, "banner: onADClosed");
                        // After a close, the banner comes back after 30000 ms, twice the no-ad
                        // retry delay.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mBannerAd != null) {
                                    mBannerAd.show();
                                }
                            }
                        }, 30000);
                    }
                });

        // The first show waits 8000 ms after init; this Handler uses the thread calling init, the
        // main thread when called from onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd != null) {
                    mBannerAd.show();
                }
            }
        }, 8000);
    }

    private static void initInterstitial() {
        // will load ad when show it
    }

    public static void onStart(Activity context) {

    }

    public static void onResume(Activity context) {

    }

    public static void onPause(Activity context) {

    }

    public static void onStop(Activity context) {

    }

    /**
     * Destroys the ad before removing its host window, and nulls both, so pending delayed shows
     * find no banner and a second call does nothing.
     */
    public static void onDestroy(Activity context) {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mBannerHost != null) {
            context.getWindowManager().removeView(mBannerHost);
            mBannerHost = null;
        }
    }

    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial");
        // Posted to the UI thread, so this can be called from any thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the "video" placement has loaded, Unity Ads plays it and no Mos object is
                // made; otherwise a fresh MosInterstitialAD is built and shown at once, as the
                // note in initInterstitial says.
                if (UnityAds.isReady("video")) {
                    UnityAds.show(mContext, "video");
                } else {
                    // Held only in a local variable, and its callbacks only log.
                    MosInterstitialAD mosInterstitialAD = new MosInterstitialAD(mContext, new MosInterAdListener() {
                        @Override
                        public void onADClick() {
                            Log.d(TAG, "inter: onADClick");
                        }

                        @Override
                        public void onADClose() {
                            Log.d(TAG, "inter: onADClose");
                        }

                        @Override
                        public void onADError(AdError adError) {
                            Log.d(TAG, "inter: onADError, " + adError.getErrorMsg());
                        }

                        @Override
                        public void onADShow() {
                            Log.d(TAG, "inter: onADShow");
                        }
                    });
                    mosInterstitialAD.show();
                }
            }
        });
    }
}
