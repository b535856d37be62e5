/*
 * Robolectric checks of start-up: launching MainActivity loads both full-screen ads, puts a
 * hidden, bottom-aligned banner container first in the content view and starts SplashActivity; the
 * splash then finishes after SPLASH_DELAY.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchInitsAdsAndShowsSplashOnForeground() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Cleared first so that non-null ads afterwards prove the launch loaded them.
        AdManager.selfRewardedAd = null;
        AdManager.selfInterstitialAd = null;
        // Registers the lifecycle-process initializer by hand so ProcessLifecycleOwner is set up
        // and its ON_START reaches MyApplication, which asks for the splash.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.solrevia.cyplay.game.lifecycle-process");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(AdManager.selfRewardedAd);
        assertNotNull(AdManager.selfInterstitialAd);
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertEquals(AdManager.adFrameLayout, content.getChildAt(0));
        assertEquals(View.GONE, AdManager.adFrameLayout.getVisibility());
        assertEquals(Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) AdManager.adFrameLayout.getLayoutParams()).gravity);

        // The splash start request is read back from the activity's shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void splashFinishesAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());

        // Advancing the main looper's clock by exactly SPLASH_DELAY runs the posted finish.
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DELAY, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }
}
