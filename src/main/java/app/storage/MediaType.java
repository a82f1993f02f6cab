/*
 * Selects the share MIME type; only VIDEO gives video/mp4.
 */
package app.storage;

public enum MediaType {
    PICTURE, VIDEO
}
