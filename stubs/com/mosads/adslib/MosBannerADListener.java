// Stand-in for the mosads SDK's banner listener (the SDK is not here).
package com.mosads.adslib;

import com.qq.e.comm.util.AdError;

public interface MosBannerADListener {
    void onNoAD(AdError adError);

    void onADReceiv();

    void onADClosed();
}
