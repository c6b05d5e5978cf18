/*
 * Makes plain OkHttp calls to a fixed server using the app's shared client. One call is a
 * synchronous fetch that parses a CheckResponse with the shared Gson. The other is a background
 * post of a URL. Failures are sent to Crashlytics rather than thrown.
 */
package com.CysaRen.VideoPhotoDownloader.api;

import android.util.Log;

import com.CysaRen.VideoPhotoDownloader.api.respone.CheckResponse;
import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class ServerClient {
    private static final String logTag = "RequestWrapper";
    /**
     * Blocks on execute(), so it must not run on the main thread. Returns null for an empty or
     * missing body, unparsable JSON, or any exception.
     */
    public static CheckResponse fetchCheckResponse() {
        CheckResponse checkResponse = null;
        try {

            // The POST carries an empty form.
            FormBody body = new FormBody.Builder()
                    .build();

            Request request = new Request.Builder()
                    .url( "http://api.example/vars.php")
                    .post(body)
                    .build();

            Response response = MainApplication.okHttpClient.newCall(request).execute();
            if (response.body() != null) {
                String res = response.body().string();
                if (res.isEmpty()){
                    return null;
                }
                checkResponse = MainApplication.gson.fromJson(res, CheckResponse.class);
                // Gson can still return null, for example when the text is the literal null.
                if (checkResponse == null) {
                    return null;
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return checkResponse;
    }

    public static void sendLog(String url) {
        // Fire-and-forget: each call starts a new thread, and the caller gets no result or error.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i(logTag, "run: log");

                    FormBody body = new FormBody.Builder()
                            .add("url", url)
                            .build();

                    Request request = new Request.Builder()
                            .url( "http://api.example/log.php")
                            .post(body)
                            .build();

                    Response response =MainApplication.okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // The body is read only to drain it, and close() below releases the
                        // connection either way.
                        response.body().string();
                    }
                    response.close();

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Copies the body into an okio Buffer and decodes it as UTF-8. Only an IOException is turned
     * into the fallback text.
     */
    private static String readRequestBody(Request request) {
        try {
            okio.Buffer buffer = new okio.Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "Failed to read request body";
        }
    }

}
