/*
 * Serializable holder for one media entry: thumbnail and download urls, caption, user name, media
 * id, file name and media type. All are plain strings with getters and setters. Nothing validates
 * or derives values, and unset fields stay null.
 */
package com.CysaRen.VideoPhotoDownloader.Utils;

import java.io.Serializable;

public class MediaItem2 implements Serializable {
    private String thumbnailUrl;
    private String downloadUrl;
    private String caption;
    private String userName;
    private String mediaId;
    private String fileName;

    private String mediaType;


    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCaption() {
        return caption;
    }

    public String getUserName() {
        return userName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Stores the given display url as the download url, and getDownloadUrl returns it unchanged.
     */
    public void setDownloadUrl(String displayUrl) {
        this.downloadUrl = displayUrl;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
