/*
 * Holds one stored file with its name, a thumbnail that is set later, and a video flag set only by
 * a case-sensitive ".mp4" suffix.
 */
package app.model;

import android.graphics.Bitmap;

import java.io.File;

public class MediaItem {
    public File file;
    public String name;
    public boolean isVideo;
    public Bitmap thumbnail;

    public MediaItem() {
    }

    public MediaItem(File file, String name, String path) {
        this.file = file;
        this.name = name;
        this.isVideo = file.getName().endsWith(".mp4");
    }
}
