/*
 * Drives SetPasswordActivity and AuthActivity as a user would, typing into EditText fields and
 * clicking the buttons. Results are read from three places: the latest toast, the stored
 * "userpassword" preference and the next started screen. assertRefused checks that a refusal
 * leaves the screen open and starts nothing. The auth tests store the password first, since
 * AuthActivity is expected to compare the typed text with it.
 */
package com.dravozo.securestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dravozo.securestorage.activities.DashboardActivity;
import com.dravozo.securestorage.activities.DemoActivity;
import com.dravozo.securestorage.activities.authentication.AuthActivity;
import com.dravozo.securestorage.activities.authentication.SetPasswordActivity;

import common.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 2 and 3: setting the password and unlocking with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * The view found by id is cast to EditText, so an id of another kind of view throws
     * ClassCastException.
     */
    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Only the latest toast is kept, so this must run after each click, before the next one
     * replaces the message.
     */
    private static void assertRefused(Activity activity, String message) {
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void setPasswordRefusesEmptyAndMismatchedEntries() {
        Activity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        activity.findViewById(R.id.setPasswordBtn).performClick();
        assertRefused(activity, "Please enter a password");
        type(activity, R.id.password, "secret");
        // "secreT" differs from "secret" only in letter case, so the match has to be
        // case-sensitive to refuse it.
        type(activity, R.id.confirmPassword, "secreT");
        activity.findViewById(R.id.setPasswordBtn).performClick();
        assertRefused(activity, "Passwords do not match");
        // The empty default comes back only when nothing was stored, which shows that neither
        // refusal saved a password.
        assertEquals("", AppUtils.getPreference(activity, "userpassword", ""));
    }

    @Test
    public void setPasswordStoresItAndOpensTheDemo() {
        Activity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        type(activity, R.id.password, "secret");
        type(activity, R.id.confirmPassword, "secret");
        activity.findViewById(R.id.setPasswordBtn).performClick();
        // The password is expected to be stored as typed, which is why AuthActivity can match it
        // later.
        assertEquals("secret", AppUtils.getPreference(activity, "userpassword", ""));
        assertEquals(DemoActivity.class.getName(), Host.next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authRefusesEmptyAndWrongPasswords() {
        // Stored through the application context, and the activity built next is expected to read
        // the same preference.
        AppUtils.setPreference(org.robolectric.RuntimeEnvironment.getApplication(), "userpassword", "secret");
        Activity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        activity.findViewById(R.id.unlockBtn).performClick();
        assertRefused(activity, "Please enter your password");
        // With text present, the refusal message changes from the empty-field one to "Wrong
        // password".
        type(activity, R.id.password, "wrong");
        activity.findViewById(R.id.unlockBtn).performClick();
        assertRefused(activity, "Wrong password");
    }

    @Test
    public void authWithTheStoredPasswordOpensTheDashboard() {
        AppUtils.setPreference(org.robolectric.RuntimeEnvironment.getApplication(), "userpassword", "secret");
        Activity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        type(activity, R.id.password, "secret");
        activity.findViewById(R.id.unlockBtn).performClick();
        assertEquals(DashboardActivity.class.getName(), Host.next(activity));
        assertTrue(activity.isFinishing());
    }
}
