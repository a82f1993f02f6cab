/*
 * Handles first-time setup. On a click it requires a non-empty password that matches the
 * confirmation field, and saves it through AppUtils under "userpassword". AuthActivity later
 * compares against that key, and the splash screen checks it to choose its route. It then opens
 * the demo screen and finishes.
 */
package com.dravozo.securestorage.activities.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravozo.securestorage.R;
import com.dravozo.securestorage.activities.DemoActivity;

import common.util.AppUtils;

/**
 * First start: stores the password under "userpassword", then shows the disguise screen's demo.
 */
public class SetPasswordActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        AppUtils.log("On SetPassword");

        EditText passwordField = (EditText) findViewById(R.id.password);
        EditText confirmField = (EditText) findViewById(R.id.confirmPassword);
        Button setPasswordBtn = (Button) findViewById(R.id.setPasswordBtn);

        setPasswordBtn.setOnClickListener(view -> {
            String password = passwordField.getText().toString();
            if (password.isEmpty()) {
                Toast.makeText(this, "Please enter a password", Toast.LENGTH_SHORT).show();
            } else if (!password.equals(confirmField.getText().toString())) {
                Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
            } else {
                // The same key that AuthActivity reads back, so renaming it here breaks unlocking.
                AppUtils.setPreference(this, "userpassword", password);
                startActivity(new Intent(this, DemoActivity.class));
                // Finishing means Back from the demo cannot return to this form.
                finish();
            }
        });
    }
}
