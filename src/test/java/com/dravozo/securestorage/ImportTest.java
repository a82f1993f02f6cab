/*
 * Checks that media reaches the vault through three routes: a file path in the "imageUri" or
 * "videoUri" extra of SplashActivity or ErrorActivity, and an ACTION_SEND share to
 * ReceiveFileActivity. Each test writes CONTENT into a source file or stream and starts the
 * activity. It then asserts through assertImported that the vault holds one matching file with the
 * same bytes, and checks which screen Host.next reports as started. setUp empties the vault before
 * every test, which the one-name check in assertImported relies on.
 */
package com.dravozo.securestorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.dravozo.securestorage.activities.DashboardActivity;
import com.dravozo.securestorage.activities.ReceiveFileActivity;
import com.dravozo.securestorage.activities.SplashActivity;
import com.dravozo.securestorage.activities.authentication.AuthActivity;

import app.error.ErrorActivity;
import common.util.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 5 and 6: a file path given to the start screens, and a share from another app, land in
 * the vault.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {

    /**
     * Every source gets these four bytes, so assertImported fails if an import changes the content
     * as well as the name.
     */
    private static final byte[] CONTENT = {1, 2, 3, 4};
    private File vault;

    @Before
    public void setUp() {
        // Kept so assertImported can read the imported file back from the same folder it counts.
        vault = Host.emptyVault();
    }

    /**
     * mkdirs returns false when the folder already exists; that result is ignored, and the write
     * still goes ahead.
     */
    static File sourceFile(File folder, String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), CONTENT);
        return file;
    }

    /**
     * Passing the name as the message makes a failure show the actual name, for example one that
     * starts with "IMG_" but ends with ".jpeg".
     */
    private void assertImported(String prefix, String extension) throws IOException {
        List<String> names = Host.vaultNames();
        assertEquals(1, names.size());
        assertTrue(names.get(0), names.get(0).startsWith(prefix) && names.get(0).endsWith(extension));
        assertArrayEquals(CONTENT, Files.readAllBytes(new File(vault, names.get(0)).toPath()));
    }

    @Test
    public void splashImportsAPictureAndOpensAuth() throws IOException {
        // A stored password is set before launch, and with it the splash is expected to go on to
        // AuthActivity.
        AppUtils.setPreference(RuntimeEnvironment.getApplication(), "userpassword", "secret");
        // The picture sits in the public DCIM folder, outside the app's own storage, unlike the
        // own-file case in the next test.
        File picture = sourceFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("imageUri", picture.getPath());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Advances the main looper two seconds so the splash's delayed work runs before the vault
        // and the next screen are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertImported("IMG_", ".jpg");
        assertEquals(AuthActivity.class.getName(), Host.next(splash));
        // No further activity start is left queued on the splash's shadow after Host.next.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void errorScreenImportsAVideoButNotAFileOfItsOwn() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        AppUtils.setPreference(app, "userpassword", "secret");
        // A file inside the app's own files folder: the error screen must leave the vault empty
        // and stay open.
        File own = sourceFile(app.getFilesDir(), "clip.mp4");
        Activity ignoring = Robolectric.buildActivity(ErrorActivity.class, new Intent().putExtra("videoUri", own.getPath())).setup().get();
        assertTrue(Host.vaultNames().isEmpty());
        assertFalse(ignoring.isFinishing());

        // The same file name from the public Movies folder is imported, and "VDO_" marks it as a
        // video.
        File video = sourceFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        Activity error = Robolectric.buildActivity(ErrorActivity.class, new Intent().putExtra("videoUri", video.getPath())).setup().get();
        assertImported("VDO_", ".mp4");
        assertEquals(AuthActivity.class.getName(), Host.next(error));
    }

    /**
     * setup() runs the activity through create, start and resume, so any import done in those
     * callbacks has finished when this returns.
     */
    private Activity receive(Intent intent) {
        return Robolectric.buildActivity(ReceiveFileActivity.class, intent).setup().get();
    }

    @Test
    public void sharedContentStreamIsImported() throws IOException {
        Uri shared = Uri.parse("content://com.example.gallery/pictures/7");
        // Nothing serves this content URI, so the shadow resolver is told to return CONTENT when
        // it is opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(CONTENT));
        // The URI's last segment "7" has no extension, yet a name ending in ".jpg" is expected.
        Activity activity = receive(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared));
        assertImported("IMG_", ".jpg");
        assertEquals(DashboardActivity.class.getName(), Host.next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedFileStreamIsImported() throws IOException {
        File video = sourceFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "shared.mp4");
        Activity activity = receive(new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video)));
        assertImported("VDO_", ".mp4");
        assertEquals(DashboardActivity.class.getName(), Host.next(activity));
    }

    @Test
    public void otherIntentOnlyOpensTheDashboard() {
        // A text share carries no stream: nothing is imported, but the dashboard still opens.
        Activity activity = receive(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello"));
        assertTrue(Host.vaultNames().isEmpty());
        assertEquals(DashboardActivity.class.getName(), Host.next(activity));
    }
}
