/*
 * Takes a single image or video shared through ACTION_SEND, turns its stream uri into a path, and
 * saves it as pending with a type code. It then always opens DashboardActivity and finishes, even
 * when the action or MIME type did not match and nothing was saved.
 */
package com.dravozo.securestorage.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravozo.securestorage.R;

import common.util.AppUtils;

public class ReceiveFileActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_file);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/") || type.startsWith("video/")) {
                String filePath = AppUtils.uriToPath(intent.getParcelableExtra(Intent.EXTRA_STREAM));
                // Image maps to 1 and video to 2, the same codes newMediaFile uses.
                AppUtils.savePending(this, filePath, AppUtils.typeFor(type.startsWith("image/") ? 1 : type.startsWith("video/") ? 2 : 0));
            }
        }
        startActivity(new Intent(this, DashboardActivity.class));
        ReceiveFileActivity.this.finish();
    }
}
