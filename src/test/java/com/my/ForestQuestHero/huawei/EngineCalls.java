/*
 * Base for the activity tests. Before each test it resets the static answers that the HMS and ad
 * classes keep, plus two private statics of AdMobUnityActivity. It then launches the activity from
 * the package's launch intent and drains the main looper. Helpers read back what the code
 * produced: messages logged under the "Unity" tag, and the bottom banner layout among the window
 * manager's views.
 */
package com.my.ForestQuestHero.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huawei.android.hms.agent.HMSAgent;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

/** What the tests share: the stand-ins' own answers, and the game launched as the manifest joins it. */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineCalls {
    /**
     * Fresh for each test; setup() has already taken it through create, start and resume before
     * launch() returns.
     */
    protected AdMobUnityActivity activity;

    @Before
    public void launch() throws ReflectiveOperationException {
        // Statics outlive a test, so without these resets a previous test's failure codes or
        // captured handler would carry over.
        HMSAgent.Game.loginCode = 0;
        HMSAgent.Game.handler = null;
        HMSAgent.Pay.payCode = HMSAgent.Pay.UNPAID;
        HMSAgent.Pay.orderCode = HMSAgent.Pay.UNPAID;
        BannerView.noAD = null;
        InterstitialAD.noAD = null;
        // Reset by reflection because they are private statics of the activity that an earlier
        // test may have left set.
        setStatic("pendingPurchase", false);
        setStatic("purchaseId", null);
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so the activity starts the way the
        // home screen would start it.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(AdMobUnityActivity.class, start).setup().get();
        idle();
        // Cleared after start-up so that a test sees only the pay or order requests made after
        // launch.
        HMSAgent.Pay.request = null;
    }

    /**
     * Looks the field up on AdMobUnityActivity only; a wrong name throws NoSuchFieldException, and
     * the null target works only because the field is static.
     */
    static void setStatic(String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = AdMobUnityActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Unity's scripts were told, in order. */
    static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static String lastToUnity() {
        List<String> told = unity();
        // Throws IndexOutOfBoundsException when nothing has been logged under "Unity".
        return told.get(told.size() - 1);
    }

    /** The bottom banner layout, while it is in a window. */
    LinearLayout bannerLayout() {
        for (View view : ((ShadowWindowManagerImpl) shadowOf(activity.getWindowManager())).getViews()) {
            // The bottom layout is picked by LinearLayout type plus BOTTOM gravity in its window
            // params; the first match wins, and null means it has been removed from its window.
            if (view instanceof LinearLayout && ((WindowManager.LayoutParams) view.getLayoutParams()).gravity == Gravity.BOTTOM) {
                return (LinearLayout) view;
            }
        }
        return null;
    }
}
