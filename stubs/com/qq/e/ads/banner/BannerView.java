// Stand-in for the QQ ad network: a banner that receives a plain grey ad when loaded,
// unless a test sets noAD, the error it then answers with.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class BannerView extends View {
    public static AdError noAD;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (noAD != null) {
            listener.onNoAD(noAD);
            return;
        }
        setBackgroundColor(Color.GRAY);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        listener.onADReceiv();
    }
}
