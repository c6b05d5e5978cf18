/*
 * Gson-bound model for a post lookup response that can arrive in several shapes: a list of media
 * URLs with a type string, a single video or image URL, a nested graphql object, a list of items,
 * or error fields. MediaDownloader reads whichever part is filled and picks a download path from
 * it. The type can come from either a "Type" or a "type" JSON key, and getType merges the two.
 */
package com.CysaRen.VideoPhotoDownloader.api.respone;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostPage {

    private ArrayList<String> medias;
    private String video;
    private String image;
    /**
     * Filled from the capitalised JSON key "Type". It is kept apart from the lowercase type field
     * below so that both keys are read.
     */
    @SerializedName("Type")
    private String mType;
    private String type;
    private Graphql graphql;
    private ArrayList<Items> items;
    private String error;
    private String errorSummary;


    public String getError() {
        return error;
    }

    public String getErrorSummary() {
        return errorSummary;
    }

    public Graphql getGraphql() {
        return graphql;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Items> getItems() {
        return items;
    }

    public ArrayList<String> getMedias() {
        return medias;
    }

    /**
     * Prefers the lowercase key and falls back to the "Type" value when that key is absent, so
     * either spelling gives the type. Returns null if neither key was present.
     */
    public String getType() {
        return type==null?mType:type;
    }

    public String getVideo() {
        return video;
    }

    public String getmType() {
        return mType;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorSummary(String errorSummary) {
        this.errorSummary = errorSummary;
    }

    public void setGraphql(Graphql graphql) {
        this.graphql = graphql;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(ArrayList<Items> items) {
        this.items = items;
    }

    public void setMedias(ArrayList<String> medias) {
        this.medias = medias;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
