package com.CysaRen.VideoPhotoDownloader.api.respone;

/**
 * One size of an image in "image_versions2".
 */
public class Candidates {
    private String url;

    public String getUrl() {
        return url;
    }
}
