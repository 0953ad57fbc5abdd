package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

/**
 * One entry of assets/videos.json.
 */
public class VideoItem {
    private final String title;
    private final String thumbnail;
    private final long size;
    private final String url;

    public VideoItem(String title, String thumbnail, long size, String url) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.size = size;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /** Size of the video file in bytes. */
    public long getSize() {
        return size;
    }

    /** Address of the video itself. */
    public String getUrl() {
        return url;
    }
}
