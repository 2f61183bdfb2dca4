/*
 * Drives the activity's ad and store-link entry points the way the engine's scripts call them, and
 * checks what appears: a banner in a bottom window layout, the interstitial dialog, market intents
 * and toasts. Each test relies on EngineCalls having reset the static answers and launched the
 * activity first. idle() drains the main looper so that UI work posted by the calls has run before
 * anything is asserted.
 */
package com.my.ForestQuestHero.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdsAndLinksTest extends EngineCalls {
    /**
     * The toast text expected whenever the Huawei market can't be opened, whether the app is
     * absent or the game index gives no package.
     */
    private static final String NO_MARKET = "没有检测到华为应用商店";

    @Test
    public void bannerIsMadeOnceInBottomLayout() {
        // Called twice so the test can check that a second show adds no second BannerView; the
        // layout must end with exactly one child.
        activity.ShowQQBanner();
        idle();
        activity.ShowQQBanner();
        idle();
        LinearLayout layout = bannerLayout();
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void hideTakesBannerLayoutOutOfItsWindowAndShowBringsItBack() {
        activity.ShowQQBanner();
        // Hiding twice in a row must not throw, and after idle() the layout is out of the window
        // manager, so bannerLayout() gives null.
        activity.hideQQBanner();
        activity.hideQQBanner();
        idle();
        assertNull(bannerLayout());

        // Showing again brings the bottom layout back, still holding the banner.
        activity.ShowQQBanner();
        idle();
        assertTrue(bannerLayout().getChildAt(0) instanceof BannerView);
    }

    @Test
    public void interstitialShowsOnceLoadsNextWhenClosedAndLoadsWhenNoneIsLoaded() {
        activity.showQQInterstitial();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        // Set before dismissing so that the reload started by onADClosed fails and Unity is told
        // NotifyQQInterstitialFailed.
        InterstitialAD.noAD = new AdError(5004, "no ad");
        ad.dismiss();
        idle();
        assertEquals("AdBanner.NotifyQQInterstitialFailed(Test)", lastToUnity());

        // With the error cleared, showing when no ad is loaded loads one instead: the same dialog
        // is still the latest, so no new one was shown.
        InterstitialAD.noAD = null;
        activity.showQQInterstitial();
        idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertEquals("AdBanner.NotifyQQInterstitialLoaded(Test)", lastToUnity());
    }

    @Test
    public void userRateOpensHuaweiMarketOrSaysItIsMissing() {
        AdMobUnityActivity.UserRate(activity);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.huawei.appmarket",
                "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity"), open.getComponent());
        assertEquals("appmarket://details?id=com.my.ForestQuestHero.huawei", open.getDataString());

        // checkActivities(true) makes startActivity fail for intents that no activity resolves, so
        // the second call takes the missing-market path.
        shadowOf(activity.getApplication()).checkActivities(true);
        AdMobUnityActivity.UserRate(activity);
        idle();
        assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadGameOpensEachGameInMarketAndNothingForIndexThatIsNoNumber() {
        String[] games = {"com.my.FairyQuestCN.huawei", "com.my.FishCN.huawei", "com.mygame.charmheroes.huawei"};
        // Indexes are 1-based strings: "1" opens games[0], "2" opens games[1] and "3" opens
        // games[2].
        for (int index = 1; index <= games.length; index++) {
            AdMobUnityActivity.DownloadGame(activity, String.valueOf(index));
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.huawei.appmarket", open.getComponent().getPackageName());
            assertEquals("appmarket://details?id=" + games[index - 1], open.getDataString());
        }
        // An index that is not a number starts nothing and shows the missing-market toast.
        AdMobUnityActivity.DownloadGame(activity, "next");
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipIsToastOnMainThread() {
        AdMobUnityActivity.showTipsInUiThread("Welcome back", Toast.LENGTH_LONG);
        idle();
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
