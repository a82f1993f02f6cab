/*
 * Shows the demo screen, and a tap on the understood button opens ErrorActivity and finishes this
 * one, so Back does not return here.
 */
package com.dravozo.securestorage.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dravozo.securestorage.R;

import app.error.ErrorActivity;

public class DemoActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        Button skipBtn = (Button) findViewById(R.id.understoodBtn);
        skipBtn.setOnClickListener(view-> {
                startActivity(new Intent(DemoActivity.this, ErrorActivity.class));
                DemoActivity.this.finish();
        });

    }
}
