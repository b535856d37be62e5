/*
 * Robolectric tests of AdManager's rewarded video, interstitial, banner, toast and SDK-init flows.
 * Each test starts from cleared static ad state and a fresh MainActivity, whose onCreate calls
 * AdManager.init. Ad callbacks arrive on the main looper, so ShadowLooper.idleMainLooper delivers
 * them, and scripts sent to the game are read back from log tag ConchJNI.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private MainActivity activity;

    @Before
    public void startApp() {
        // AdManager keeps static state across tests in one JVM, so it is reset before the activity
        // is built.
        AdManager.selfRewardedAd = null;
        AdManager.selfInterstitialAd = null;
        AdManager.isLoadingVideo = false;
        AdManager.isLoadingInter = false;
        AdManager.CloseLoading();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the ConchJNI log messages in order; assertions compare whole lists, so both order
     * and count matter.
     */
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void loadedVideoRewardsOnceFailsToShowAgainAndReloadsWhenDismissed() {
        // The first call shows the ad ready after setup and reports success; the second finds the
        // ad dropped and reports getVideoFalse(1).
        AdManager.showVideo();
        AdManager.showVideo();
        assertEquals(Arrays.asList("window.getVideoSuccess()", "window.getVideoFalse(1)"), scripts());
        assertNull(AdManager.selfRewardedAd);

        // Idling delivers the dismissal and the reload it starts, so a new ad arrives.
        ShadowLooper.idleMainLooper();
        assertNotNull(AdManager.selfRewardedAd);
    }

    @Test
    public void videoAskedWhileLoadingShowsOnceLoadedUnlessClosed() {
        AdManager.loadVideo();
        // Asked during a load, it reports getVideoFalse() and toasts, then shows once the load
        // answers.
        AdManager.showVideo();
        assertEquals(Arrays.asList("window.getVideoFalse()"), scripts());
        assertEquals("RewardAd is Loading", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("window.getVideoFalse()", "window.getVideoSuccess()"), scripts());

        AdManager.loadVideo();
        AdManager.showVideo();
        // CloseLoading before the load answers cancels the pending show, so the loaded ad stays
        // unused.
        AdManager.CloseLoading();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("window.getVideoFalse()", "window.getVideoSuccess()",
                "window.getVideoFalse()"), scripts());
        assertNotNull(AdManager.selfRewardedAd);
    }

    @Test
    public void interstitialIsShownThenDroppedAndLoadedWhenMissing() {
        InterstitialAd shown = AdManager.selfInterstitialAd;
        AdManager.showInter();
        // The first log under tag TAG comes from the ad's show callback.
        assertEquals("The ad was shown.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        ShadowLooper.idleMainLooper();
        assertNull(AdManager.selfInterstitialAd);

        // With no ad held, showInter starts a load, which the looper then delivers as a new
        // instance.
        AdManager.showInter();
        assertTrue(AdManager.isLoadingInter);
        ShadowLooper.idleMainLooper();
        assertNotNull(AdManager.selfInterstitialAd);
        assertNotSame(shown, AdManager.selfInterstitialAd);
    }

    @Test
    public void bannerShowsAndHides() {
        AdManager.showBanner();
        assertEquals(View.VISIBLE, AdManager.adFrameLayout.getVisibility());
        AdManager.hideBanner();
        assertEquals(View.GONE, AdManager.adFrameLayout.getVisibility());
    }

    @Test
    public void toastShowsItsTextShort() {
        AdManager.showToast("Level up");
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void initSdkReloadsOnceWhenMobileAdsCompletes() {
        RewardedAd before = AdManager.selfRewardedAd;
        // Two initSdk calls before the looper runs must still leave two content children and
        // freshly loaded ads.
        AdManager.initSdk();
        AdManager.initSdk();
        ShadowLooper.idleMainLooper();

        FrameLayout content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertNotSame(before, AdManager.selfRewardedAd);
        assertNotNull(AdManager.selfInterstitialAd);
    }
}
