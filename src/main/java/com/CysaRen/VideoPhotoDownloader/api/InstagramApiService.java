/*
 * Declares two Retrofit GET calls, each emitting one parsed JSON object: one sends cookie and
 * user-agent headers, the other API host and key headers.
 */
package com.CysaRen.VideoPhotoDownloader.api;

import com.google.gson.JsonObject;

import retrofit2.http.Header;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface InstagramApiService {

    @retrofit2.http.GET
    Observable<JsonObject> fetchWithCookie(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String useragent);

    @retrofit2.http.GET
    Observable<JsonObject> fetchWithRapidApi(@Url String url,
                                       @Header("X-RapidAPI-Host") String host,
                                       @Header("X-RapidAPI-Key") String key);

}
