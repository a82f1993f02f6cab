/*
 * Drives RecordVideoActivity, which is expected to ask the camera app for a video by starting an
 * activity for its result. The tests read that capture intent from the shadow, feed a result code
 * back with receiveResult, and check the toast, the screen opened and whether the activity
 * finishes. The front camera feature is set before each build, because the activity is expected to
 * check it during setup. setUp empties the vault first.
 */
package com.dravozo.securestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dravozo.securestorage.activities.RecordVideoActivity;
import com.dravozo.securestorage.activities.VideoDetailActivity;

import common.util.AppUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 9's camera side: RecordVideoActivity and the camera app's result.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    @Before
    public void setUp() {
        Host.emptyVault();
    }

    private static RecordVideoActivity record(boolean hasCamera) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, hasCamera);
        return Robolectric.buildActivity(RecordVideoActivity.class).setup().get();
    }

    /**
     * The result is delivered with null data, so the outcome must be decided by the result code
     * and the path the activity chose.
     */
    private static void finishRecording(RecordVideoActivity activity, int resultCode, String message) {
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(capture.intent, resultCode, null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordedVideoIsAddedAndOpened() throws Exception {
        RecordVideoActivity activity = record(true);
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        // The camera is told to write to a content URI under the app's provider authority, whose
        // last segment is the name of the file at videoPath.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File video = new File(activity.videoPath);
        assertEquals("com.dravozo.securestorage.provider", output.getAuthority());
        assertEquals(video.getName(), output.getLastPathSegment());
        // Bytes are written at videoPath as the camera app would, so the file exists when the
        // result comes back.
        Files.write(video.toPath(), new byte[]{1, 2, 3});

        // The camera app was in front while the system recreated this screen.
        Bundle saved = new Bundle();
        // The saved bundle rebuilds a new instance, which must not start a second capture and must
        // still know videoPath when the result comes back.
        activity.onSaveInstanceState(saved);
        activity = Robolectric.buildActivity(RecordVideoActivity.class).setup(saved).get();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The "statusmodel" extra must resolve through AppUtils.findItem to an item whose file is
        // the recorded video.
        assertEquals(video, AppUtils.findItem(opened.getStringExtra("statusmodel")).file);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledAndFailedRecordingsSaySo() {
        finishRecording(record(true), Activity.RESULT_CANCELED, "Video recording cancelled.");
        // Any code other than RESULT_OK or RESULT_CANCELED, here RESULT_FIRST_USER, is expected to
        // count as a failure.
        finishRecording(record(true), Activity.RESULT_FIRST_USER, "Failed to record video");
    }

    @Test
    public void noCameraSaysSo() {
        // Without the front camera feature, only the toast is checked; the test does not check
        // whether the screen finishes.
        record(false);
        assertEquals("No camera on device", ShadowToast.getTextOfLatestToast());
    }
}
