/*
 * Gathers static helpers the screens share: a debug log tag, and string reads and writes in one
 * private preferences file. It also holds the in-memory list of vault items with lookup by name.
 * The import path turns a picked Uri into a path string with uriToPath, and savePending later
 * turns that string back into a Uri and copies it into the vault through DashboardActivity. The
 * item list is static, so every screen in the process sees and changes the same entries.
 */
package common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.dravozo.securestorage.activities.DashboardActivity;

import app.model.MediaItem;
import app.storage.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared helpers: logging, preferences, the list of vault items that the screens share,
 * and the import of a file into the vault.
 */
public class AppUtils {

    /**
     * The vault's items: the last scan's result, plus what was added since. The detail screens
     * look up the item they are given by name here.
     */
    public static List<MediaItem> mediaItems = new ArrayList<>();

    public static void log(String message) {
        Log.d("SecureStorage", message);
    }

    /**
     * Every read and write goes to the same file name in private mode, so a key set on one screen
     * is visible on all others.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("SecureStorage", Context.MODE_PRIVATE);
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setPreference(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // screen started right after can already read the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static MediaItem findItem(String name) {
        // A linear scan that returns the first item with an equal name. With duplicate names the
        // earlier entry wins, and null comes back when nothing matches.
        for (MediaItem item : mediaItems) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * A file Uri gives its path; any other Uri, such as a content:// one, is kept whole.
     */
    public static String uriToPath(Uri uri) {
        // For example, a file Uri with path /storage/a.jpg yields /storage/a.jpg, while a content
        // Uri is returned as its full string.
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    /**
     * 1 is a picture, 2 a video.
     */
    public static MediaType typeFor(int type) {
        // Any other number gives null.
        return type == 1 ? MediaType.PICTURE : type == 2 ? MediaType.VIDEO : null;
    }

    /**
     * Copies a file path or a content Uri, as uriToPath gives it, into the vault's Files folder
     * under a new IMG_ or VDO_ name, where the next scan finds it.
     */
    public static void savePending(Context context, String path, MediaType type) {
        // A string starting with the path separator is taken as a file path, undoing uriToPath;
        // anything else is parsed back into the Uri it came from.
        Uri uri = path.startsWith(File.separator) ? Uri.fromFile(new File(path)) : Uri.parse(path);
        // VIDEO maps to 2 and anything else, null included, to 1, the reverse of typeFor.
        File file = DashboardActivity.newMediaFile(type == MediaType.VIDEO ? 2 : 1);
        DashboardActivity.copyUriToFile(context, uri, file);
    }

    /**
     * Asks where new media comes from, with a Camera and a Gallery button.
     */
    public static void showSourceDialog(Context context, String title, String message,
                                        DialogInterface.OnClickListener cameraListener,
                                        DialogInterface.OnClickListener galleryListener) {
        // Camera is the positive button and Gallery the negative one; the tests press them by
        // those roles.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Camera", cameraListener)
                .setNegativeButton("Gallery", galleryListener)
                .show();
    }
}
