package com.CysaRen.VideoPhotoDownloader.api.respone;

import java.util.ArrayList;

/**
 * One part of a carousel in the "items" form: media_type 1 is an image, 2 a video.
 */
public class CarouselMedia {
    private int media_type;
    private ImageVersions2 image_versions2;
    private ArrayList<VideoVersions> video_versions;

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersions2 getImage_versions2() {
        return image_versions2;
    }

    public ArrayList<VideoVersions> getVideo_versions() {
        return video_versions;
    }
}
