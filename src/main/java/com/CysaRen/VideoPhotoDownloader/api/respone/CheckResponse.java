package com.CysaRen.VideoPhotoDownloader.api.respone;

/**
 * Gson model of the check endpoint's JSON answer (ServerClient.fetchCheckResponse). The app reads
 * none of its values yet, so it declares no fields.
 */
public class CheckResponse {
}
