/*
 * Checks the state right after launch: the application and activity instances are set, the bottom
 * banner layout is in a window, Unity has heard only that the interstitial loaded, and a sign-in
 * handler is registered with HMSAgent.
 */
package com.my.ForestQuestHero.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.huawei.android.hms.agent.HMSAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class AppStartTest extends EngineCalls {
    @Test
    public void startPutsBannerLayoutInWindowPreloadsInterstitialAndSignsIn() {
        assertSame(RuntimeEnvironment.getApplication(), FishCN.instance());
        assertSame(activity, AdMobUnityActivity.instance());
        assertNotNull(bannerLayout());
        assertEquals(List.of("AdBanner.NotifyQQInterstitialLoaded(Test)"), unity());
        assertNotNull(HMSAgent.Game.handler);
    }
}
