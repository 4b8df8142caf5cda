// Stand-in for the mosads SDK's interstitial listener (the SDK is not here).
package com.mosads.adslib;

import com.qq.e.comm.util.AdError;

public interface MosInterAdListener {
    void onADClick();

    void onADClose();

    void onADError(AdError adError);

    void onADShow();
}
