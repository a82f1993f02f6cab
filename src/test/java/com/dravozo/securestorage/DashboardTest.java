/*
 * Exercises DashboardActivity on Robolectric: the storage permission request, the background scan
 * of the vault folder into the adapter, and grid binding and clicks. It also covers the add flows
 * for pictures and videos through the Camera and Gallery dialog. Each test starts from an empty
 * vault from Host, opens the dashboard with storage permissions granted and waits for the progress
 * bar to hide. Dialogs, permission results and activity results are then driven by hand, and added
 * items are checked in AppUtils.mediaItems, the shared list the detail screens read.
 */
package com.dravozo.securestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dravozo.securestorage.activities.DashboardActivity;
import com.dravozo.securestorage.activities.RecordVideoActivity;
import com.dravozo.securestorage.activities.ShowImageActivity;
import com.dravozo.securestorage.activities.VideoDetailActivity;

import app.gallery.MediaAdapter;
import app.model.MediaItem;
import common.util.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 7 to 10: the vault's grid, adding pictures and videos, and opening an item.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The test application; its permissions and package manager are changed through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File vault;

    @Before
    public void setUp() {
        // The vault folder persists for the whole run, so it is emptied before every test.
        vault = Host.emptyVault();
    }

    private DashboardActivity openDashboard() throws InterruptedException {
        // Both permissions are granted before the screen is built; without them the dashboard
        // requests them instead, as the denial test shows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The scan runs on its own thread and hands its result to the main thread.
        for (int i = 0; i < 100 && dashboard.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dashboard;
    }

    /**
     * Writes a real 16 by 16 JPEG so the grid can decode a thumbnail, and sets the modified time
     * that decides the grid order.
     */
    static File picture(File folder, String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Must follow the write, since writing the file updates its modified time.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Creates a fresh view holder and binds it to the item at that position without going through
     * layout.
     */
    private static MediaAdapter.MediaViewHolder bind(DashboardActivity dashboard, int position) {
        MediaAdapter.MediaViewHolder holder = dashboard.adapter.onCreateViewHolder(dashboard.recyclerView, 0);
        dashboard.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void deniedStoragePermissionsCloseTheScreen() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Request code 1 is the one the result below must carry.
        assertEquals(1, shadowOf(dashboard).getLastRequestedPermission().requestCode);
        // 0 is granted and -1 denied, so one denial out of the two is enough to close the screen.
        dashboard.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0, -1});
        assertEquals("Permissions not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void missingFolderShowsNoFileFound() throws InterruptedException {
        // setUp removed the vault folder, so the scan has no folder to list.
        DashboardActivity dashboard = openDashboard();
        assertEquals("No file found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, dashboard.progressBar.getVisibility());
    }

    @Test
    public void folderWithoutMediaShowsTheEmptyMessage() throws InterruptedException {
        // Unlike the missing-folder case, an existing but empty folder shows the empty message.
        vault.mkdirs();
        DashboardActivity dashboard = openDashboard();
        assertEquals(0, dashboard.adapter.getItemCount());
        assertEquals(View.VISIBLE, dashboard.emptyMsg.getVisibility());
    }

    @Test
    public void gridShowsTheVaultNewestFirstAndOpensItems() throws Exception {
        // Modified times of 1, 2 and 3 million ms must give the order new, mid, old, whatever
        // order the files were written in.
        picture(vault, "IMG_old.jpg", 1_000_000L);
        // The video file comes from ImportTest.sourceFile, and its time is set afterwards so
        // writing does not overwrite it.
        File video = ImportTest.sourceFile(vault, "VDO_mid.mp4");
        video.setLastModified(2_000_000L);
        picture(vault, "IMG_new.jpg", 3_000_000L);

        DashboardActivity dashboard = openDashboard();
        List<String> names = new ArrayList<>();
        for (MediaItem item : dashboard.adapter.items) {
            names.add(item.name);
        }
        assertEquals(List.of("IMG_new.jpg", "VDO_mid.mp4", "IMG_old.jpg"), names);
        assertEquals(View.GONE, dashboard.emptyMsg.getVisibility());
        // The grid uses two columns.
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) dashboard.recyclerView.getLayoutManager()).getSpanCount());

        MediaAdapter.MediaViewHolder pictureCell = bind(dashboard, 0);
        assertNotNull(pictureCell.thumbnailView.getDrawable());
        // Picture cells carry no overlay; only the video cell below gets one.
        assertNull(pictureCell.overlayView.getDrawable());
        pictureCell.thumbnailView.performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), opened.getComponent().getClassName());
        // The item is passed by name under the "statusmodel" extra, and the opened screen resolves
        // it through AppUtils.findItem.
        assertEquals("IMG_new.jpg", opened.getStringExtra("statusmodel"));

        MediaAdapter.MediaViewHolder videoCell = bind(dashboard, 1);
        assertNotNull(videoCell.overlayView.getDrawable());
        videoCell.thumbnailView.performClick();
        opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("VDO_mid.mp4", opened.getStringExtra("statusmodel"));
        // The scan filled the shared list, so the name resolves to the very file created above.
        assertEquals(video, AppUtils.findItem("VDO_mid.mp4").file);

        // Rebinding the video's holder to the picture at position 0 must clear the overlay, so a
        // reused cell never keeps a stale one.
        dashboard.adapter.onBindViewHolder(videoCell, 0);
        assertNull(videoCell.overlayView.getDrawable());
    }

    /**
     * Clicks a dashboard button to show the source dialog, presses Camera (positive) or Gallery
     * (negative) on the newest dialog, and runs the work this posts.
     */
    private static void choose(DashboardActivity dashboard, View button, int which) {
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraPictureIsAskedForThenAddedAndShown() throws Exception {
        // An activity with an IMAGE_CAPTURE filter lets the capture intent resolve, so the
        // dashboard goes on to ask for the camera permission.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        DashboardActivity dashboard = openDashboard();

        choose(dashboard, dashboard.displayImageBtn, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.CAMERA, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(dashboard).getNextStartedActivityForResult(); // the permission request itself
        // The grant and its result are delivered by hand with the request code the dashboard uses
        // for capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        dashboard.onRequestPermissionsResult(dashboard.captureImageRequestCode, new String[]{Manifest.permission.CAMERA}, new int[]{0});

        IntentForResult capture = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target goes through the app's provider authority rather than a file Uri, and
        // its last segment is the photo's file name.
        assertEquals("com.dravozo.securestorage.provider", output.getAuthority());
        File photo = new File(dashboard.mCurrentPhotoPath);
        assertEquals(photo.getName(), output.getLastPathSegment());
        // Writes a picture at the photo path, as the camera would before returning.
        picture(vault, photo.getName(), System.currentTimeMillis());

        // The camera app was in front while the system recreated this screen.
        Bundle saved = new Bundle();
        dashboard.onSaveInstanceState(saved);
        // The new instance gets only the saved bundle, so it must restore the pending photo path
        // from it for the result below to find the file.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup(saved).get();
        // Null data: the camera writes to the output Uri, so the screen relies on its stored path
        // rather than on the result intent.
        dashboard.onActivityResult(dashboard.captureImageRequestCode, Activity.RESULT_OK, null);
        Intent shown = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(photo, AppUtils.findItem(shown.getStringExtra("statusmodel")).file);
    }

    private static Uri offer(String path, byte[] content) {
        // Registers content for a gallery Uri so the dashboard can read it when copying the item
        // into the vault.
        Uri uri = Uri.parse("content://com.example.gallery/" + path);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        return uri;
    }

    private static Intent picks(Uri first, Uri second) {
        // A clip with two Uris is what a multi-select pick returns.
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    private void assertAdded(int before, String prefix, int count) throws IOException {
        // Only the entries appended after before are checked, so items from the scan or earlier
        // steps are ignored.
        List<MediaItem> added = AppUtils.mediaItems.subList(before, AppUtils.mediaItems.size());
        assertEquals(count, added.size());
        for (MediaItem item : added) {
            // Each new item must use the prefix, exist on disk and sit directly in the vault
            // folder; the item name is the failure message.
            assertTrue(item.name, item.name.startsWith(prefix) && item.file.exists() && item.file.getParentFile().equals(vault));
        }
    }

    @Test
    public void galleryPicturesAreCopiedIn() throws Exception {
        DashboardActivity dashboard = openDashboard();
        choose(dashboard, dashboard.displayImageBtn, DialogInterface.BUTTON_NEGATIVE);
        IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        // The result must come back under the pick request code for the dashboard to treat it as a
        // picture import.
        assertEquals(dashboard.pickImageRequestCode, pick.requestCode);

        int before = AppUtils.mediaItems.size();
        // A multi-select result arrives as ClipData and must add one item per entry.
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, picks(offer("a", new byte[]{1}), offer("b", new byte[]{2})));
        assertAdded(before, "IMG_", 2);

        before = AppUtils.mediaItems.size();
        // A single pick arrives as the intent's data instead, and must also add exactly one item.
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(offer("c", new byte[]{3})));
        assertAdded(before, "IMG_", 1);
    }

    @Test
    public void videoButtonRecordsOrCopiesVideosIn() throws Exception {
        // Granting the camera first lets the Camera choice start recording with no permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        DashboardActivity dashboard = openDashboard();
        choose(dashboard, dashboard.displayVideBtn, DialogInterface.BUTTON_POSITIVE);
        assertEquals(RecordVideoActivity.class.getName(), Host.next(dashboard));

        choose(dashboard, dashboard.displayVideBtn, DialogInterface.BUTTON_NEGATIVE);
        IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        // The gallery side for videos uses the document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        int before = AppUtils.mediaItems.size();
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, picks(offer("v1", new byte[]{1}), offer("v2", new byte[]{2})));
        assertAdded(before, "VDO_", 2);
    }
}
