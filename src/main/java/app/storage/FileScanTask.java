/*
 * Runs off the UI thread to scan one directory into MediaStorage's picture, video and combined
 * lists, newest file first, and builds a thumbnail for each file. It then posts to the UI thread
 * to hide the progress bar, toggle the empty message, publish the list in AppUtils.mediaItems and
 * attach a new MediaAdapter. An empty or unreadable directory posts NoFilesTask instead.
 */
package app.storage;

import android.view.View;

import app.gallery.MediaAdapter;
import app.model.MediaItem;

import com.dravozo.securestorage.activities.DashboardActivity;

import common.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileScanTask implements Runnable {

    public final MediaStorage storage;
    public final File directory;

    public FileScanTask(MediaStorage storage, File directory) {
        this.storage = storage;
        this.directory = directory;

    }

    public void run() {
        final File[] files = directory.listFiles();

        // The lists are replaced before the empty check, so a rescan never keeps items from an
        // earlier scan.
        storage.pictures = new ArrayList<>();
        storage.videos = new ArrayList<>();
        storage.allItems = new ArrayList<>();

        if (files == null || files.length <= 0) {
            this.storage.activity.runOnUiThread(new NoFilesTask(storage));
            return;
        }

        // order files so newest is first
        Arrays.sort(files, MediaStorage.newestFirst);

        for (final File file : files) {
            if (file.length() <= 0) {
                continue; // skip zero sized files
            }
            final MediaItem item = new MediaItem(file, file.getName(), file.getAbsolutePath());
            // Thumbnails are decoded here, on the scanning thread, before any UI work.
            item.thumbnail = MediaStorage.createThumbnail(item);

            if (item.isVideo) {
                this.storage.videos.add(item);
            } else {
                // A non-empty ".nomedia" file is kept out of pictures but is still added to
                // allItems.
                if (!item.name.equals(".nomedia"))
                    this.storage.pictures.add(item);
            }
            this.storage.allItems.add(item);
        }

        this.storage.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Callback given to MediaStorage must be a DashboardActivity, or this cast
                // throws.
                DashboardActivity dashboard = (DashboardActivity) FileScanTask.this.storage.dashboard;
                dashboard.progressBar.setVisibility(View.INVISIBLE);

                final List<MediaItem> items = dashboard.mediaLoader.allItems;
                dashboard.emptyMsg.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);

                AppUtils.mediaItems = items;
                dashboard.adapter = new MediaAdapter(items, dashboard.activity);
                dashboard.recyclerView.setAdapter(dashboard.adapter);
            }
        });
    }
}
