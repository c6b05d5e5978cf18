package com.CysaRen.VideoPhotoDownloader.api.respone;

import java.util.ArrayList;

/**
 * The "image_versions2" object: the image's candidates, largest first.
 */
public class ImageVersions2 {
    private ArrayList<Candidates> candidates;

    public ArrayList<Candidates> getCandidates() {
        return candidates;
    }
}
