/*
 * Shows the lock screen. A click on the unlock button reads the typed text and shows a toast if it
 * is empty or differs from the value stored under "userpassword". Otherwise it starts the
 * dashboard and finishes itself.
 */
package com.dravozo.securestorage.activities.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravozo.securestorage.R;
import com.dravozo.securestorage.activities.DashboardActivity;

import common.util.AppUtils;

/**
 * Opens the vault when the stored password is entered.
 */
public class AuthActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        AppUtils.log("On Auth");

        EditText passwordField = (EditText) findViewById(R.id.password);
        Button unlockBtn = (Button) findViewById(R.id.unlockBtn);

        unlockBtn.setOnClickListener(view -> {
            String password = passwordField.getText().toString();
            if (password.isEmpty()) {
                Toast.makeText(this, "Please enter your password", Toast.LENGTH_SHORT).show();
            } else if (!password.equals(AppUtils.getPreference(this, "userpassword", ""))) {
                Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, DashboardActivity.class));
                // Finishing removes the lock screen, so Back from the dashboard does not return to
                // it.
                finish();
            }
        });
    }
}
