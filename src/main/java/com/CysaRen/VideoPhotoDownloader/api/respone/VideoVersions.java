package com.CysaRen.VideoPhotoDownloader.api.respone;

/**
 * One encoding of a video in "video_versions".
 */
public class VideoVersions {
    private String url;

    public String getUrl() {
        return url;
    }
}
