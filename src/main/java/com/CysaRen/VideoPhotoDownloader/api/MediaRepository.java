/*
 * Runs media requests off the main thread through the shared client and passes their results to
 * the caller's observer on the main thread. getInstance(Context) must be called first so
 * appContext is set for the header lookups. fetchUserMedia sends cookie and user-agent headers.
 * fetchStories sends API host and key headers to a stories endpoint.
 */
package com.CysaRen.VideoPhotoDownloader.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import io.reactivex.Observer;

public class MediaRepository {

    /**
     * Set only by getInstance(Context). The no-argument getInstance leaves the last stored value,
     * or null if none was ever stored.
     */
    private static Context appContext;

    private static MediaRepository instance;


    /**
     * Created on first use, with no synchronization.
     */
    public static MediaRepository getInstance() {
        if (instance == null)
            instance = new MediaRepository();
        return instance;

    }

    public static MediaRepository getInstance(Context context) {
        if (instance == null)
            instance = new MediaRepository();
        appContext = context;
        return instance;

    }

    public void fetchUserMedia(final io.reactivex.observers.DisposableObserver callback, String fullUrl) {

        // Both values are read on the calling thread before the request is built.
        String userAgent = ApiDefaults.getUserAgent(appContext);
        String cookie = ApiDefaults.getCookie(appContext);

        InstagramClient.getInstance(appContext)
                .getApi().fetchWithCookie(fullUrl, cookie, userAgent)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Log.i("sssssssssss", "onSubscribe: ");
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        Log.i("sssssssssss", "onNext: ");

                        callback.onNext(response);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("sssssssssss", "onComplete: ");

                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    public void fetchStories(final io.reactivex.observers.DisposableObserver callback, String fullUrl) {
String url="https://instagram-media-downloader.p.rapidapi.com/rapid/stories.php?url="+android.net.Uri.encode(fullUrl);
        String apiHost = "instagram-media-downloader.p.rapidapi.com";
        // Host and key go out as headers through fetchWithRapidApi, not through the cookie path.
        String apiKey = "YOUR_RAPIDAPI_KEY";

        InstagramClient.getInstance(appContext)
                .getApi().fetchWithRapidApi(url,apiHost,apiKey)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Log.i("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        callback.onNext(response);
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }


}
