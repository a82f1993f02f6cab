/*
 * Runs on the UI thread when the media folder is missing or empty. It hides the progress bar and
 * shows a toast, leaving the adapter untouched.
 */
package app.storage;

import android.view.View;
import android.widget.Toast;

import com.dravozo.securestorage.activities.DashboardActivity;

public class NoFilesTask implements Runnable {

    public final MediaStorage storage;

    public NoFilesTask(MediaStorage storage) {

        this.storage = storage;
    }

    @Override
    public void run() {
        DashboardActivity dashboard = (DashboardActivity) storage.dashboard;
        dashboard.progressBar.setVisibility(View.INVISIBLE);

        Toast.makeText(dashboard.activity, "No file found", Toast.LENGTH_SHORT).show();
    }
}
