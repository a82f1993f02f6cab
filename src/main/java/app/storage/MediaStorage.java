/*
 * Loads the app's media folder on external storage. Constructing a MediaStorage starts a
 * FileScanTask on a new thread, which fills videos, pictures and allItems; if the folder is
 * missing, it posts NoFilesTask to the UI thread instead. Static helpers build thumbnails, copy a
 * stored file into the public Pictures or Movies folder and register it with MediaStore, and share
 * a file through a FileProvider URI.
 */
package app.storage;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.model.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Comparator;
import java.util.List;

public class MediaStorage {

    public final static File storageDir = new File(
            Environment.getExternalStorageDirectory() + File.separator + "com.dravozo.securestorage" + File.separator + "Files");
    /**
     * Sorts by lastModified, descending. A file modified at 200 comes before one modified at 100.
     * Equal times compare as 0, so they keep their listing order under the stable Arrays.sort.
     */
    public static final Comparator<File> newestFirst = new Comparator<File>() {
        public int compare(File o1, File o2) {
            if (o1.lastModified() > o2.lastModified()) {
                return -1;
            } else if (o1.lastModified() < o2.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    };
    public final Activity activity;
    public final Callback dashboard;
    /**
     * These lists stay null until FileScanTask replaces them, and this class leaves them null when
     * the folder is missing.
     */
    public List<MediaItem> videos;
    public List<MediaItem> pictures;
    public List<MediaItem> allItems;

    public MediaStorage(Activity activity, Callback dashboard) {
        this.activity = activity;
        this.dashboard = dashboard;
        // Both the scan result and the no-files case reach the UI only through runOnUiThread.
        if (storageDir.exists()) {
            new Thread(new FileScanTask(this, storageDir)).start();
        } else {
            this.activity.runOnUiThread(new NoFilesTask(this));
        }
    }

    /**
     * Builds the same item and thumbnail that the scan loop builds, but for a single file.
     */
    public static MediaItem createItem(File file) {
        final MediaItem item = new MediaItem(file, file.getName(), file.getAbsolutePath());
        item.thumbnail = MediaStorage.createThumbnail(item);
        return item;
    }

    public static Bitmap createThumbnail(MediaItem item) {
        if (item.isVideo) {
            return ThumbnailUtils.createVideoThumbnail(item.file.getAbsolutePath(),
                    MediaStore.Images.Thumbnails.MICRO_KIND);
        } else {
            // Images are decoded at full size, then scaled and center-cropped to 128x128. Videos
            // use the platform's micro-size frame thumbnail.
            return ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeFile(item.file.getAbsolutePath()),
                    128, 128);
        }
    }

    public static void saveImageToGallery(String fileName, Context context) {
        // The timestamp gives each save a new file name; a save at 1000 ms, for example, writes
        // Image-1000.jpg.
        String galleryFolderUrl = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Image-" + System.currentTimeMillis() + ".jpg";

        try {
            InputStream in = new FileInputStream(fileName);

            OutputStream out = new FileOutputStream(galleryFolderUrl);

            FileChannel inChannel = ((FileInputStream) in).getChannel();
            FileChannel outChannel = ((FileOutputStream) out).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            ((FileInputStream) in).close();
            ((FileOutputStream) out).close();

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The public path goes in the DATA column so MediaStore indexes the copied file.
            values.put(MediaStore.MediaColumns.DATA, galleryFolderUrl);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // This shows a Toast, so the caller must be on a Looper thread, normally the main
            // thread. On an exception, only a stack trace is printed and no Toast appears.
            Toast.makeText(context, "File saved to gallery successfully!", Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same copy-and-register steps as saveImageToGallery, but writes Video-<millis>.mp4
     * into the public Movies folder and registers it under MediaStore.Video.
     */
    public static void saveVideoToGallery(final String inputVideoPath, Context context) {
        String outputVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + File.separator + "Video-" + System.currentTimeMillis() + ".mp4";

        try {

            InputStream inVideo = new FileInputStream(inputVideoPath);

            OutputStream outVideo = new FileOutputStream(outputVideoPath);

            FileChannel inChannel1 = ((FileInputStream) inVideo).getChannel();
            FileChannel outChannel1 = ((FileOutputStream) outVideo).getChannel();
            inChannel1.transferTo(0, inChannel1.size(), outChannel1);
            ((FileInputStream) inVideo).close();
            ((FileOutputStream) outVideo).close();

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.MediaColumns.DATA, outputVideoPath);
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            Toast.makeText(context, "File saved to gallery successfully!", Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void shareMedia(String filePath, Activity activity, MediaType mediaType) {
        // anything but a video is shared as a picture
        String type = mediaType == MediaType.VIDEO ? "video/mp4" : "image/jpeg";

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        // getUriForFile throws IllegalArgumentException if the file is not under a path configured
        // for this provider authority.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.dravozo.securestorage.provider", new File(filePath)));
        // The read grant lets the receiving app open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, "Select"));

    }

    /**
     * Declares no methods, and the scan tasks cast the instance to DashboardActivity.
     */
    public interface Callback {

    }
}
