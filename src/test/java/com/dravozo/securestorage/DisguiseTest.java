/*
 * Covers the disguise flow around ErrorActivity. The demo's understood button leads to it, tapping
 * its error text goes to the lock screen when a password is stored, and its close button finishes
 * it. With no password stored it sends the user straight to SetPasswordActivity. Screens are built
 * directly with Robolectric, and the next started screen is read through Host.next.
 */
package com.dravozo.securestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.dravozo.securestorage.activities.DemoActivity;
import com.dravozo.securestorage.activities.authentication.AuthActivity;
import com.dravozo.securestorage.activities.authentication.SetPasswordActivity;

import app.error.ErrorActivity;
import common.util.AppUtils;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4: the demo leads to the disguise screen, whose error text opens the lock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DisguiseTest {

    @Test
    public void understoodOpensTheErrorScreen() {
        Activity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // Understood both starts the error screen and finishes the demo.
        demo.findViewById(R.id.understoodBtn).performClick();
        assertEquals(ErrorActivity.class.getName(), Host.next(demo));
        assertTrue(demo.isFinishing());
    }

    @Test
    public void errorTextOpensAuthAndCloseFinishes() {
        // A stored password makes the error text lead to AuthActivity rather than to
        // SetPasswordActivity.
        AppUtils.setPreference(RuntimeEnvironment.getApplication(), "userpassword", "secret");
        Activity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        // With a password stored the screen stays open until it is tapped.
        assertFalse(error.isFinishing());
        error.findViewById(R.id.errorText).performClick();
        assertEquals(AuthActivity.class.getName(), Host.next(error));

        // A fresh instance checks the close button on its own.
        Activity closing = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        closing.findViewById(R.id.closeBtn).performClick();
        assertTrue(closing.isFinishing());
    }

    @Test
    public void errorScreenWithoutPasswordOpensSetPassword() throws IOException {
        Host.emptyVault();
        // A real picture outside the vault is passed as the imageUri extra.
        File picture = ImportTest.sourceFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.jpg");
        Activity error = Robolectric.buildActivity(ErrorActivity.class, new Intent().putExtra("imageUri", picture.getPath())).setup().get();
        assertEquals(SetPasswordActivity.class.getName(), Host.next(error));
        assertTrue(error.isFinishing());
        // Only SetPasswordActivity is started; nothing follows it.
        assertNull(shadowOf(error).getNextStartedActivity());
        // With no password set, the passed picture is not copied in, so the vault stays empty.
        assertTrue(Host.vaultNames().isEmpty());
    }
}
