// Stand-in for the QQ ad network: an interstitial that receives a plain grey ad when loaded,
// unless a test sets noAD, the error it then answers with; shown as a dialog, whose closing closes the ad.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    public static AdError noAD;
    private final Activity activity;
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (noAD != null) {
            listener.onNoAD(noAD);
        } else {
            listener.onADReceive();
        }
    }

    public void showAsPopupWindow() {
        View ad = new View(activity);
        ad.setBackgroundColor(Color.GRAY);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(ad, new ViewGroup.LayoutParams(600, 400));
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
    }
}
