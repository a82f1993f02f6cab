/*
 * Starts the app from its launch intent, as the launcher of a device would. The activity class
 * named in that intent is loaded by reflection and set up, the main looper is advanced two
 * seconds, and the class name of the next started activity is printed. Host.createProviders must
 * run first, before the application or any activity uses a provider.
 */
package com.dravozo.securestorage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example, not part of the test run: does a device's part under Robolectric. The
 * application is created from the manifest, the providers it declares are created (Robolectric
 * does not), the launcher activity starts, the splash delay passes, and the screen reached is
 * printed. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Host.createProviders();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName yields a Class<?>, and the unchecked cast to an Activity subclass is what
        // the warning suppression covers.
        Activity launcher = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        System.out.println("Started " + launcher.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If the launcher started nothing within two seconds, getNextStartedActivity returns null
        // and this line throws NullPointerException.
        System.out.println("Reached " + shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
