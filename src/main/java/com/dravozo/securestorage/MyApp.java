package com.dravozo.securestorage;

import android.app.Application;

import d.a.a.a;
import d.a.a.b_2;
import d.a.a.c_2;
import d.a.a.e_2;
import d.a.a.n;
import d.a.a.t;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        e_2 instance = a.a();
        String string = getString(R.string.amplitudeId);
        // Holding the instance lock keeps the field setup and the following call together against
        // other threads.
        synchronized (instance) {
            // On this branch the error is logged and none of the fields below are set.
            if (t.b(string)) {
                e_2.M.a("com.amplitude.api.AmplitudeClient", "Argument apiKey cannot be null or blank in initialize()");
            } else {
                instance.a_4 = getApplicationContext();
                instance.d_4 = string;
                instance.c = n.E(instance.a_4, instance.e);
                instance.n_2 = t.b(null) ? "Android" : null;
                instance.k(new c_2(instance, this, false, string, null, instance));
            }
        }
        // This sits outside the lock and runs even when setup was skipped above.
        if (!instance.D && instance.c("enableForegroundTracking()")) {
            registerActivityLifecycleCallbacks(new b_2(instance));
        }
    }
}
