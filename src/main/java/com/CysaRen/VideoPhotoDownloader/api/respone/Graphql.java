package com.CysaRen.VideoPhotoDownloader.api.respone;

import com.google.gson.annotations.SerializedName;

/**
 * The "graphql" object of a post page: the post's media under "shortcode_media".
 */
public class Graphql {
    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcodeMedia;

    public ShortcodeMedia getShortcodeMedia() {
        return shortcodeMedia;
    }
}
