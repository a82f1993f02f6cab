/*
 * Routes the user after an error screen: with no stored password it opens SetPasswordActivity;
 * otherwise it shows the error text and a close button. An image or video path passed as an intent
 * extra is recorded with AppUtils.savePending and passed on to AuthActivity, but only when the
 * path resolves outside the app's private data directory.
 */
package app.error;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravozo.securestorage.R;
import com.dravozo.securestorage.activities.authentication.AuthActivity;
import com.dravozo.securestorage.activities.authentication.SetPasswordActivity;

import common.util.AppUtils;

import java.io.File;
import java.io.IOException;

public class ErrorActivity extends AppCompatActivity {

    public TextView errorTextView;
    public Button closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        AppUtils.log("On ErrorActivity");

        errorTextView = (TextView) findViewById(R.id.errorText);
        closeButton = (Button) findViewById(R.id.closeBtn);

        // No password stored yet: ask the user to set one
        if(AppUtils.getPreference(ErrorActivity.this, "userpassword", "").length() == 0) {
            startActivity(new Intent(this, SetPasswordActivity.class));
            finish();
            // Returning here skips the listeners and both extras, so nothing is recorded as
            // pending until a password exists.
            return;
        }

        errorTextView.setOnClickListener(v -> {
            startActivity(new Intent(this, AuthActivity.class));
            finish();
        });

        closeButton.setOnClickListener(v -> {
            finish();
        });


        String imageUri = getIntent().getStringExtra("imageUri");
        // The extra is treated as a plain file path, and paths inside the app's own data directory
        // are ignored.
        if(imageUri != null && isOutsideAppData(new File(imageUri))) {
            AppUtils.savePending(ErrorActivity.this,
                    AppUtils.uriToPath(Uri.fromFile(new File(imageUri))),
                    AppUtils.typeFor(1)
            );
            startActivity(new Intent(this, AuthActivity.class));
            finish();
        }

        String videoUri = getIntent().getStringExtra("videoUri");
        if(videoUri != null && isOutsideAppData(new File(videoUri))) {
            AppUtils.savePending(ErrorActivity.this,
                    AppUtils.uriToPath(Uri.fromFile(new File(videoUri))),
                    AppUtils.typeFor(2)
            );
            // If the image branch already called finish(), the video path is still recorded, but
            // AuthActivity is not started a second time.
            if (!isFinishing()) {
                startActivity(new Intent(this, AuthActivity.class));
                finish();
            }
        }
    }

    private boolean isOutsideAppData(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            // Canonical paths resolve symlinks and "..". The separator suffix matters: with
            // dataDir "/d/app", both "/d/app" and "/d/app/f" count as inside, while the sibling
            // "/d/appx/f" counts as outside.
            return !(path.equals(dataDir) || path.startsWith(dataDir + File.separator));
        } catch (IOException e) {
            // If either path cannot be resolved, the file counts as inside and its extra is not
            // recorded.
            return false;
        }
    }

}
