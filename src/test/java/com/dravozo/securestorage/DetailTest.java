/*
 * Drives ShowImageActivity and VideoDetailActivity through their floating menus. Each test puts
 * one real file in the vault, registers it in AppUtils.mediaItems and opens the screen by name
 * through the "statusmodel" extra. It then taps Download To Gallery, Share and Delete in that
 * order, with Delete last because it removes the file and finishes the screen. The manifest's
 * providers are created so the share Uri can be served, while the media store has no provider, so
 * inserts are only recorded for checking.
 */
package com.dravozo.securestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dravozo.securestorage.activities.ShowImageActivity;
import com.dravozo.securestorage.activities.VideoDetailActivity;

import app.storage.MediaStorage;
import common.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Jobs 11 and 12: the picture and video screens and their floating menus.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Emptied and returned by Host.emptyVault before each test.
     */
    private File vault;

    @Before
    public void setUp() throws Exception {
        vault = Host.emptyVault();
        // Creates the providers declared in the manifest, including the one whose authority
        // appears in the share Uri.
        Host.createProviders();
        // Robolectric's media store refuses the file path that a device lets an app targeting 28
        // write: with no provider the inserts are only recorded.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
    }

    private <T extends Activity> T open(Class<T> screen, File file) {
        // The screen looks its item up by name in the shared list, so the item must be added
        // before the activity is built.
        AppUtils.mediaItems.add(MediaStorage.createItem(file));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("statusmodel", file.getName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the floating menu and taps the entry with that label. */
    private static void tap(Activity activity, String label) {
        // The button opens the menu, and idling runs any work it posted so the entries can be
        // found.
        activity.findViewById(R.id.activity_main_rfab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> entries = new ArrayList<>();
        // Finds entries by their visible text inside the menu layout, and the first match is
        // clicked.
        activity.findViewById(R.id.activity_main_rfal).findViewsWithText(entries, label, View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSavedToGallery(Activity activity, String folder, Uri table, String type) {
        assertEquals("File saved to gallery successfully!", ShadowToast.getTextOfLatestToast());
        // Only the first recorded insert is read, so each test saves to the gallery once, before
        // any other insert.
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(table, insert.getUri());
        assertEquals(type, insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The DATA column holds the copy's path, which must sit in the public folder and exist on
        // disk.
        File copy = new File(insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(Environment.getExternalStoragePublicDirectory(folder), copy.getParentFile());
        assertTrue(copy.exists());
    }

    private static void assertShared(Activity activity, File file, String type) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // The receiving app opens the stream through this app's FileProvider.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.dravozo.securestorage.provider/files/" + file.getName(), stream.toString());
        // Without the read grant the receiving app could not open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static void assertDeleted(Activity activity, File file) {
        // The screen must still be open before deleting, so the finish seen afterwards comes from
        // Delete.
        assertFalse(activity.isFinishing());
        tap(activity, "Delete");
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureScreenShowsItAndItsMenuWorks() throws Exception {
        File picture = DashboardTest.picture(vault, "IMG_1.jpg", System.currentTimeMillis());
        ShowImageActivity activity = open(ShowImageActivity.class, picture);
        // A drawable on the image view shows the picture was decoded and shown.
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());

        tap(activity, "Download To Gallery");
        assertSavedToGallery(activity, Environment.DIRECTORY_PICTURES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        tap(activity, "Share");
        assertShared(activity, picture, "image/jpeg");
        assertDeleted(activity, picture);
    }

    @Test
    public void videoScreenPlaysItAndItsMenuWorks() throws Exception {
        File video = ImportTest.sourceFile(vault, "VDO_1.mp4");
        VideoDetailActivity activity = open(VideoDetailActivity.class, video);
        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(video.getPath(), player.getVideoPath());
        // The player was given the vault file's own path and started.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        tap(activity, "Download To Gallery");
        assertSavedToGallery(activity, Environment.DIRECTORY_MOVIES, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");
        tap(activity, "Share");
        assertShared(activity, video, "video/mp4");
        assertDeleted(activity, video);
    }
}
