package com.my.ForestQuestHero.huawei;

import static com.my.ForestQuestHero.huawei.EngineCalls.idle;

import android.app.Application;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches the game as the manifest joins it and plays the engine's part, calling once each entry
 * that Unity's scripts use. Run it as the README says; the log shows what each call did.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AdMobUnityActivity> game = Robolectric.buildActivity(AdMobUnityActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Adds a pause and resume, as when the player leaves the game and comes back.
        game.create().start().resume().pause().resume();
        // Each call posts UI work, so idling after every call keeps the log in call order. There
        // are no assertions; the run fails only if a call throws.
        idle();
        AdMobUnityActivity activity = game.get();
        AdMobUnityActivity.PurchaseItem(activity, "coins100", "6", "100 coins", "A bag of 100 coins");
        idle();
        AdMobUnityActivity.CheckRequestId(activity);
        idle();
        activity.ShowQQBanner();
        idle();
        activity.hideQQBanner();
        idle();
        activity.showQQInterstitial();
        idle();
        AdMobUnityActivity.UserRate(activity);
        idle();
        // "2" is 1-based, so this opens the second game in the list.
        AdMobUnityActivity.DownloadGame(activity, "2");
        idle();
        AdMobUnityActivity.showTipsInUiThread("Welcome back", Toast.LENGTH_SHORT);
        idle();
    }
}
