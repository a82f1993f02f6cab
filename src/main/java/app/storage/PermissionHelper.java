/*
 * Groups the external storage write and read permission names with the context, listener and
 * activity given at construction.
 */
package app.storage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

public class PermissionHelper {
    public static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public final Context context;
    public final Listener listener;
    public final Activity activity;

    public PermissionHelper(Context context, Listener listener, Activity activity) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Declares no methods, so any object can be passed as the listener.
     */
    public interface Listener {
    }
}
