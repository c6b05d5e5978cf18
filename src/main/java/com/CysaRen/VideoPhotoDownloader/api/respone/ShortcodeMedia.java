/*
 * Gson model of one post's media: its display and video links, the video flag and, for a post of
 * several parts, its children.
 */
package com.CysaRen.VideoPhotoDownloader.api.respone;

import com.google.gson.annotations.SerializedName;

/**
 * A post in the graphql form: one image or video, or a sidecar of several.
 */
public class ShortcodeMedia {
    @SerializedName("display_url")
    private String displayUrl;
    @SerializedName("video_url")
    private String video_url;
    /**
     * Gson leaves this false when the JSON has no is_video.
     */
    @SerializedName("is_video")
    private boolean isVideo;
    /**
     * Null when the JSON has no children object, as for a single image or video.
     */
    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren edge_sidecar_to_children;

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean getIsVideo() {
        return isVideo;
    }

    public EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
