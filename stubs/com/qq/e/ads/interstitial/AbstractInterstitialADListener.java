// Stand-in for the QQ ad network: told whether an interstitial ad came, and when it is closed.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {
    public abstract void onNoAD(AdError error);

    public abstract void onADReceive();

    public void onADClosed() {
    }
}
