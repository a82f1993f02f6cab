/*
 * Shows the splash layout for two seconds, then routes the user. If it was started with "imageUri"
 * or "videoUri" extras, it records them as pending items and goes to AuthActivity. Otherwise it
 * goes to AuthActivity when a password is stored, or to SetPasswordActivity when none is. onCreate
 * schedules navigateNext on a Handler, and onDestroy drops that pending post so navigation cannot
 * run after the activity is gone.
 */
package com.dravozo.securestorage.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.dravozo.securestorage.R;
import com.dravozo.securestorage.activities.authentication.AuthActivity;
import com.dravozo.securestorage.activities.authentication.SetPasswordActivity;

import common.util.AppUtils;

import java.io.File;

public class SplashActivity extends AppCompatActivity {

    /**
     * Holds the delayed navigateNext post so onDestroy can cancel it.
     */
    public Handler handler;

    public void navigateNext() {

        // The "imageUri" and "videoUri" extras hold file paths. Each one found is saved with
        // AppUtils.savePending before AuthActivity is started, once.
        String imageUri = getIntent().getStringExtra("imageUri");

        if (imageUri != null) {
            // The raw path is wrapped as a file URI and converted back through AppUtils.uriToPath
            // before it is saved.
            String imgPath = AppUtils.uriToPath(Uri.fromFile(new File(imageUri)));
            AppUtils.savePending(this, imgPath, AppUtils.typeFor(1));
            Intent intent = new Intent(SplashActivity.this, AuthActivity.class);
            startActivity(intent);
            finish();
        }
        String videoUri = getIntent().getStringExtra("videoUri");
        if (videoUri != null) {
            String videoPath = AppUtils.uriToPath(Uri.fromFile(new File(videoUri)));
            AppUtils.savePending(this, videoPath, AppUtils.typeFor(2));
            // When both extras are present, the image branch has already started AuthActivity and
            // called finish(). The video is still saved as pending, but AuthActivity is not
            // started twice.
            if (!isFinishing()) {
                Intent intent = new Intent(SplashActivity.this, AuthActivity.class);
                startActivity(intent);
                finish();
            }
        }
        // After either pending branch, navigation stops here and skips the password routing.
        if (isFinishing()) {
            return;
        }


        // The empty default means an unset preference leads to password setup.
        String userPassword = AppUtils.getPreference(this, "userpassword", "");

        if (userPassword.length() > 0) {
            //User password set, open auth activity now
            Intent authIntent = new Intent(SplashActivity.this, AuthActivity.class);
            startActivity(authIntent);

        } else {
            //User password not set, setup password ...
            Intent setupPasswordIntent = new Intent(SplashActivity.this, SetPasswordActivity.class);
            startActivity(setupPasswordIntent);

        }
        // Finishing removes the splash from the back stack, so pressing back from the next screen
        // does not return here.
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppUtils.log("On Splash Activity");

        handler = new Handler();
        // navigateNext runs on the main thread 2000 ms after creation.
        handler.postDelayed(this::navigateNext, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every queued callback and message on this handler, including the
        // pending navigateNext.
        handler.removeCallbacksAndMessages(null);
    }

}
