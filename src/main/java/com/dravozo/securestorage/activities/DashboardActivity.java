/*
 * Sets up a two-column media grid and lets the user add images or videos from the camera or a
 * system picker. Each picked item is copied into a Files folder on external storage and appended
 * to the shared AppUtils.mediaItems list. The two floating buttons open AppUtils.showSourceDialog,
 * which leads either to launchCapture (camera, behind a runtime CAMERA check) or to a picker
 * intent. Results come back through onActivityResult, matched by the request-code fields.
 * loadMedia builds a MediaStorage with this activity as its Callback, and mCurrentPhotoPath links
 * captureImage, createMediaFile and the camera result across recreation.
 */
package com.dravozo.securestorage.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravozo.securestorage.R;

import app.gallery.MediaAdapter;
import app.model.MediaItem;
import app.storage.MediaStorage;
import app.storage.PermissionHelper;

import common.util.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DashboardActivity extends AppCompatActivity implements MediaStorage.Callback, PermissionHelper.Listener {
    public MediaAdapter adapter;
    public Activity activity;
    public AdView adView;
    /**
     * The four request codes are 2 to 5, and code 1 is kept for the bulk permission request. The
     * capture-image and record-video codes also serve as permission request codes, so a grant
     * resumes the same action.
     */
    public int captureImageRequestCode = 2;
    public int pickVideoRequestCode = 5;
    public int recordVideoRequestCode = 3;
    public int pickImageRequestCode = 4;
    public FloatingActionButton displayImageBtn;
    public FloatingActionButton displayVideBtn;
    public TextView emptyMsg;
    /**
     * Set only by createMediaFile(1), kept in the saved state, and read when the camera result
     * arrives. Gallery image picks also call createMediaFile(1) and overwrite it.
     */
    public String mCurrentPhotoPath;
    public MediaStorage mediaLoader;
    public PermissionHelper permissionChecker;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // The camera writes straight to the file passed as EXTRA_OUTPUT, so only the stored path
        // is read and the result intent is ignored. After recreation that path comes from the
        // saved state.
        if (requestCode == this.captureImageRequestCode && resultCode == Activity.RESULT_OK) {
            File mCurrentFile = new File(this.mCurrentPhotoPath);
            if (mCurrentFile.exists()) {
                MediaItem temp = MediaStorage.createItem(mCurrentFile);
                AppUtils.mediaItems.add(temp);
                // The new item's name travels to ShowImageActivity under the "statusmodel" key.
                Intent intent = new Intent(this.activity, ShowImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("statusmodel", temp.name);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
            }
        } else if (requestCode == this.pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            // With ALLOW_MULTIPLE a multi-selection arrives as ClipData, while a single pick may
            // come only through getData. Each uri gets its own new IMG_ file.
            if (resultData.getClipData() != null) {
                int mClipSize = resultData.getClipData().getItemCount();
                for (int i = 0; i < mClipSize; i++) {
                    Uri mImageUri = resultData.getClipData().getItemAt(i).getUri();
                    File file = createMediaFile(1);
                    copyUriToFile(this, mImageUri, file);
                    AppUtils.mediaItems.add(MediaStorage.createItem(file));
                }
            } else if (resultData.getData() != null) {
                Uri mImageUri = resultData.getData();
                File file = createMediaFile(1);
                copyUriToFile(this, mImageUri, file);
                AppUtils.mediaItems.add(MediaStorage.createItem(file));
            }
        }

        // This is a separate if, but the request codes differ, so at most one result branch runs.
        // With no ClipData, the single uri from getData is copied.
        if (requestCode == this.pickVideoRequestCode && resultCode == Activity.RESULT_OK) {
            if (resultData.getClipData() != null) {
                int mClipSize = resultData.getClipData().getItemCount();
                for (int i = 0; i < mClipSize; i++) {
                    Uri mVideoUri = resultData.getClipData().getItemAt(i).getUri();
                    File file = createMediaFile(2);
                    copyUriToFile(this, mVideoUri, file);
                    AppUtils.mediaItems.add(MediaStorage.createItem(file));
                }
            } else {
                Uri mVideoUri = resultData.getData();
                File file = createMediaFile(2);
                copyUriToFile(this, mVideoUri, file);
                AppUtils.mediaItems.add(MediaStorage.createItem(file));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.activity = this;
        // The path must be restored here because, when the process was killed while the camera
        // ran, onActivityResult arrives after this onCreate.
        if (bundle != null) {
            this.mCurrentPhotoPath = bundle.getString("mCurrentPhotoPath");
        }
        AppUtils.log("On Dashboard");
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.displayImageBtn = (FloatingActionButton) findViewById(R.id.captureImageBtn);
        this.displayVideBtn = (FloatingActionButton) findViewById(R.id.recordVideoBtn);
        this.emptyMsg = (TextView) findViewById(R.id.emptyMsg);
        // The banner is added to banner_container now and loaded later with a listener that only
        // logs.
        this.adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        // The helper gets this activity as both context and listener, and the permission code
        // below casts the listener back to DashboardActivity.
        this.permissionChecker = new PermissionHelper(this.activity, this, this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this.activity, 2, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(mLayoutManager);
        // In the source dialog the first handler starts camera capture. The second opens a
        // GET_CONTENT image picker with multiple selection, whose result is handled under
        // pickImageRequestCode.
        this.displayImageBtn.setOnClickListener(view -> AppUtils.showSourceDialog(this, "Choose Image", "Capture image from camera or open from gallary", (dialog, which) -> DashboardActivity.this.launchCapture(false), (dialog, which) -> {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            DashboardActivity.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), DashboardActivity.this.pickImageRequestCode);
        }));
        AdListener listener = new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                AppUtils.log("Ad clicked.");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AppUtils.log("Ad loaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AppUtils.log("Ad error : " + adError.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AppUtils.log("Impression logged.");
            }
        };
        this.adView.loadAd(this.adView.buildLoadAdConfig().withAdListener(listener).build());
        // Below API 19 this uses a GET_CONTENT chooser, and otherwise OPEN_DOCUMENT limited to
        // openable documents. Both accept only video/mp4 and allow multiple selection.
        this.displayVideBtn.setOnClickListener(view -> AppUtils.showSourceDialog(this, "Choose Video", "Capture video from camera or open from gallary", (dialog, which) -> {
            DashboardActivity.this.launchCapture(true);
        }, (dialog, which) -> {
            Intent intent = null;
            if (Build.VERSION.SDK_INT < 19) {
                intent = new Intent();
                intent.setType("video/mp4");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.setAction("android.intent.action.GET_CONTENT");
                intent = Intent.createChooser(intent, "Select videos");
            } else {
                intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.setType("video/mp4");
            }
            DashboardActivity.this.startActivityForResult(intent, DashboardActivity.this.pickVideoRequestCode);
        }));
        // The .nomedia marker in the Files folder tells media scanners to skip it. If
        // createNewFile throws, the exception is dropped and onCreate carries on.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "com.dravozo.securestorage" + File.separator + "Files" + File.separator + ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        // Load media once all required permissions are granted; otherwise request them.
        PermissionHelper permissionHelper = this.permissionChecker;
        if (permissionHelper == null) {
            throw null;
        } else if (Build.VERSION.SDK_INT < 23) {
            ((DashboardActivity) permissionHelper.listener).loadMedia();
        } else {
            // The loop stops at the first permission not granted, leaving hasAllPermissions false.
            boolean hasAllPermissions = true;
            String[] requiredPermissions = PermissionHelper.permissions;
            int length = requiredPermissions.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    if (ContextCompat.checkSelfPermission(permissionHelper.context, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        hasAllPermissions = false;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (!hasAllPermissions) {
                Activity requestingActivity = permissionHelper.activity;
                if (requestingActivity != null) {
                    // Request code 1 routes the answer to the first branch of
                    // onRequestPermissionsResult. The return keeps loadMedia from running before
                    // the grant.
                    requestingActivity.requestPermissions(PermissionHelper.permissions, 1);
                    return;
                }
                // This is reached only when the helper holds no activity to request from, so the
                // dashboard shows a toast and closes.
                DashboardActivity dashboard = (DashboardActivity) permissionHelper.listener;
                Toast.makeText(dashboard.activity, "Permissions not granted", Toast.LENGTH_SHORT).show();
                dashboard.finish();
                return;
            }
            ((DashboardActivity) permissionHelper.listener).loadMedia();
        }
    }

    /**
     * Each call replaces mediaLoader with a new MediaStorage. On a first start with permissions
     * granted it runs twice, once from onCreate and once from onResume.
     */
    public final void loadMedia() {
        // The spinner shows first: with no Files folder the loader hides it again at once.
        this.progressBar.setVisibility(View.VISIBLE);
        this.mediaLoader = new MediaStorage(this.activity, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only a two-entry result with both entries granted passes. Any denial, or the empty
            // array from a cancelled request, closes the dashboard.
            if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this.activity, "Permissions not granted", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            loadMedia();
        } else if (requestCode == this.captureImageRequestCode && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCapture(false);
        } else if (requestCode == this.recordVideoRequestCode && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCapture(true);
        }
    }

    /**
     * Video goes to RecordVideoActivity with plain startActivity, so no result comes back here.
     * Images go through captureImage, which waits for a result.
     */
    public final void launchCapture(boolean isVideo) {
        if (isVideo) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, this.recordVideoRequestCode);
                } else {
                    startActivity(new Intent(this.activity, RecordVideoActivity.class));
                }
            } else {
                startActivity(new Intent(this.activity, RecordVideoActivity.class));
            }
        } else if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            captureImage();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, this.captureImageRequestCode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this process; its result needs the pending photo path.
        outState.putString("mCurrentPhotoPath", this.mCurrentPhotoPath);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMedia();
    }

    public final void captureImage() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // resolveActivity is null when no app handles IMAGE_CAPTURE, and then nothing happens.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = createMediaFile(1);
            if (photoFile != null) {
                // The FileProvider authority must match the provider declared for the app, or
                // getUriForFile throws. "output" is the EXTRA_OUTPUT key the camera writes to.
                takePictureIntent.putExtra("output", FileProvider.getUriForFile(this, "com.dravozo.securestorage.provider", photoFile));
                startActivityForResult(takePictureIntent, this.captureImageRequestCode);
            }
        }
    }

    /**
     * Only type 1 records the path, so video files never touch mCurrentPhotoPath.
     */
    public final File createMediaFile(int type) {
        File image = newMediaFile(type);
        if (type == 1) {
            this.mCurrentPhotoPath = image.getAbsolutePath();
        }
        return image;
    }

    /**
     * Creates the new, empty file in the Files folder, and the folder itself when it is missing.
     */
    public static File newMediaFile(int type) {
        // A type other than 1 or 2 keeps both strings empty, giving a bare timestamp name with no
        // extension.
        String extension = "";
        String prefix = "";
        if (type == 1) {
            prefix = "IMG_";
            extension = ".jpg";
        } else if (type == 2) {
            prefix = "VDO_";
            extension = ".mp4";
        }
        // For type 2 the name is "VDO_" plus a 14-digit timestamp. createTempFile then adds a
        // random number and ".mp4", so two files made in the same second still differ.
        String imageFileName = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "com.dravozo.securestorage" + File.separator + "Files" + File.separator);
        File image = null;
        // mkdirs returns false when the folder already exists, and that result is ignored. It is
        // needed before the first file can be created.
        storageDir.mkdirs();
        try {
            // Any failure here is caught and the method returns null. captureImage checks for that
            // null.
            image = File.createTempFile(imageFileName, extension, storageDir);
        } catch (Exception e) {
        }
        return image;
    }

    /**
     * Copies in chunks until read returns 0 or -1, then closes both streams. If the uri cannot be
     * opened, the exception is printed and destFile stays the empty file that createTempFile made.
     */
    public static void copyUriToFile(Context ctx, Uri uri, File destFile) {

        try {
            InputStream openInputStream = ctx.getContentResolver().openInputStream(uri);
            if (openInputStream != null) {
                FileOutputStream fileOutputStream = new FileOutputStream(destFile);
                // A 2500-byte source is written as 1024, 1024 and 452 bytes before read returns
                // -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = openInputStream.read(buffer);
                    if (read > 0) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.close();
                        openInputStream.close();
                        return;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
