package com.dravozo.securestorage;

import android.app.Application;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AmplitudeClient instance = Amplitude.getInstance();
        // A blank key is logged by the client and none of its fields are set.
        instance.initialize(getApplicationContext(), getString(R.string.amplitudeId));
        // This runs even when setup was skipped above.
        instance.enableForegroundTracking(this);
    }
}
