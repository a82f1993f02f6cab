/*
 * Launches the system camera to record a video into a new file under external storage, then adds
 * the finished recording to the shared AppUtils.mediaItems list and opens VideoDetailActivity for
 * it. onCreate creates the output file, hands the camera a FileProvider URI for it, and remembers
 * its path. onSaveInstanceState and the restore branch of onCreate carry that path across
 * recreation, so onActivityResult can still find the file. onActivityResult calls finish()
 * whatever the result, so this activity lives only for one recording attempt.
 */
package com.dravozo.securestorage.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dravozo.securestorage.R;

import common.util.AppUtils;

import app.model.MediaItem;
import app.storage.MediaStorage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordVideoActivity extends AppCompatActivity {


    /**
     * Marks the camera request so onActivityResult can tell its result apart from any other.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Set in onCreate before the camera is launched, and kept in the saved state. onActivityResult
     * locates the recording from this field, not from the result Intent.
     */
    public String videoPath;
    /**
     * Set to this in onCreate; used as the Context for the detail Intent and to start it.
     */
    public Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                File videoFile = new File(videoPath);
                // The file is added only if it exists; a RESULT_OK with nothing at the path just
                // falls through to finish().
                if (videoFile.exists()) {
                    List<MediaItem> mediaItems = AppUtils.mediaItems;
                    MediaItem mediaItem = MediaStorage.createItem(videoFile);
                    // The item goes into the shared list before the detail screen starts, because
                    // that screen receives only the item's name and resolves it through
                    // AppUtils.findItem.
                    mediaItems.add(mediaItem);
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("statusmodel", mediaItem.name);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "Video recording cancelled.",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Failed to record video",
                        Toast.LENGTH_LONG).show();
            }
        }

        // Runs for success, cancel and failure alike, returning to the screen that launched this
        // one.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        activity = this;
        AppUtils.log("On RecordVideo");
        if (savedInstanceState != null) {
            // Recreated while the camera app was in front: its result is still to come.
            videoPath = savedInstanceState.getString("videoPath");
            // Returning here keeps the camera from being launched a second time on recreation.
            return;
        }

        // Check if this device has a rear or a front camera
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {


            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            // The timestamp has one-second resolution; createTempFile adds its own random digits
            // between the prefix and ".mp4", so two recordings in the same second still get
            // distinct files.
            String imageDateSuffix = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String imageName = String.format("%s%s", "VID_", imageDateSuffix);

            // The folder is "com.dravozo.securestorage/Files/" at the root of external storage;
            // mkdirs creates any missing levels and leaves existing ones alone.
            File videoOutputFolder = new File(Environment.getExternalStorageDirectory() +
                    File.separator + "com.dravozo.securestorage" +
                    File.separator +"Files" +
                    File.separator);

            File videoFile = null;
            videoOutputFolder.mkdirs();
            try {
                videoFile = File.createTempFile(imageName, ".mp4", videoOutputFolder);
            } catch (Exception e) {
            }

            Uri videoURI;
            // The camera app writes through this content URI rather than the raw path; the
            // authority string has to match the FileProvider declared for the app.
            videoURI = FileProvider.getUriForFile(this, "com.dravozo.securestorage.provider", videoFile);


            // A plain path is kept because onActivityResult and the saved state need the file
            // itself, not the URI.
            videoPath = videoFile.getPath();

            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);

            startActivityForResult(intent, REQUEST_CODE);

        } else {
            // Without a camera, no request is made and the activity stays open showing this
            // message.
            Toast.makeText(this, "No camera on device", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a recreated activity still knows where the
        // recording was written.
        outState.putString("videoPath", videoPath);
    }

}
