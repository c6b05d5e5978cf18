package com.CysaRen.VideoPhotoDownloader.api.respone;

import java.util.ArrayList;

/**
 * A post in the "items" form: media_type 1 is an image, 2 a video, as in a carousel's parts; a
 * carousel lists its parts.
 */
public class Items extends CarouselMedia {
    private ArrayList<CarouselMedia> carousel_media;

    public ArrayList<CarouselMedia> getCarousel_media() {
        return carousel_media;
    }
}
