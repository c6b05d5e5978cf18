package com.CysaRen.VideoPhotoDownloader.api;

import com.google.gson.JsonObject;

import e1.i_2;
import e1.y_2;

import io.reactivex.b0_2;

public interface InstagramApiService {

    @e1.f_2
    b0_2<JsonObject> fetchWithCookie(@y_2 String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String useragent);

    @e1.f_2
    b0_2<JsonObject> fetchWithRapidApi(@y_2 String url,
                                       @i_2("X-RapidAPI-Host") String host,
                                       @i_2("X-RapidAPI-Key") String key);

}
