package com.CysaRen.VideoPhotoDownloader.api.respone;

import java.util.ArrayList;

/**
 * A post in the "items" form: media_type 1 is an image, 2 a video; a carousel lists its parts.
 */
public class Items {
    private int media_type;
    private ImageVersions2 image_versions2;
    private ArrayList<VideoVersions> video_versions;
    private ArrayList<CarouselMedia> carousel_media;

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersions2 getImage_versions2() {
        return image_versions2;
    }

    public ArrayList<VideoVersions> getVideo_versions() {
        return video_versions;
    }

    public ArrayList<CarouselMedia> getCarousel_media() {
        return carousel_media;
    }
}
