/*
 * Checks app startup under Robolectric. The splash screen stays until its delay has passed, then
 * routes to SetPasswordActivity or AuthActivity depending on whether a password is stored. The
 * analytics client either starts with the configured key, or logs its blank-key error while the
 * app carries on. routeAfter builds the splash screen, advances the main looper's clock and
 * reports which screen was started.
 */
package com.dravozo.securestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.amplitude.api.Amplitude;
import com.dravozo.securestorage.activities.SplashActivity;
import com.dravozo.securestorage.activities.authentication.AuthActivity;
import com.dravozo.securestorage.activities.authentication.SetPasswordActivity;

import common.util.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 1: MyApp starts the analytics client, and the splash screen routes after its delay.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The exact message the analytics client logs for an empty key; both analytics tests match log
     * lines against it.
     */
    private static final String BLANK_KEY_ERROR = "Argument apiKey cannot be null or blank in initialize()";

    /** MyApp as a build with no analytics key would have it. */
    public static class BlankKeyApp extends MyApp {
        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // Wraps the real resources so that only the analytics key string comes back empty and
            // every other lookup is unchanged.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.amplitudeId ? "" : super.getString(id);
                }
            };
        }
    }

    private static String routeAfter(Duration wait) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling for the duration runs the delayed tasks that fall due within it on the paused
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        // A zero wait must leave the splash open, and any positive wait must have finished it, so
        // the two-second tests need the delay to be at most two seconds.
        assertEquals(!wait.isZero(), splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null when nothing has been started yet.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensSetPasswordAfterTwoSeconds() {
        assertNull(routeAfter(Duration.ZERO));
        assertEquals(SetPasswordActivity.class.getName(), routeAfter(Duration.ofSeconds(2)));
    }

    @Test
    public void storedPasswordOpensAuth() {
        // Storing a password before the splash is built switches its route to AuthActivity.
        AppUtils.setPreference(RuntimeEnvironment.getApplication(), "userpassword", "secret");
        assertEquals(AuthActivity.class.getName(), routeAfter(Duration.ofSeconds(2)));
    }

    @Test
    public void analyticsStartsWithTheConfiguredKey() throws InterruptedException {
        // The device id may appear only after background work, so this polls up to 100 times at 50
        // ms, about five seconds, before asserting.
        for (int i = 0; i < 100 && Amplitude.getInstance().getDeviceId() == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(Amplitude.getInstance().getDeviceId());
        // The blank-key error must not appear, which shows the build's key resource is not empty.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> BLANK_KEY_ERROR.equals(log.msg)));
    }

    @Test
    @Config(application = BlankKeyApp.class)
    public void blankKeyIsLoggedAndSkipped() {
        // The error is logged during application startup, before the test body runs, and routing
        // must still work afterwards.
        assertTrue(ShadowLog.getLogsForTag("com.amplitude.api.AmplitudeClient").stream().anyMatch(log -> BLANK_KEY_ERROR.equals(log.msg)));
        assertEquals(SetPasswordActivity.class.getName(), routeAfter(Duration.ofSeconds(2)));
    }
}
