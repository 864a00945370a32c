/*
 * Plain holder for one video's fields, filled through setters and read through getters; every
 * field is null until it is set.
 */
package model;

/**
 * One video of the device's media store, with its duration and size already formatted for display.
 */
public class VideoModel {
    private String path;
    /**
     * HOTP_FolderListActivity fills this with the same file path as path, and this is the value
     * passed on as the "videoUri" extra.
     */
    private String videoUri;
    private String title;
    /**
     * Already formatted text, such as "1:05" for 65000 ms, rather than a number.
     */
    private String duration;
    /**
     * Formatted text such as "1.5 kB", rather than a byte count.
     */
    private String size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
