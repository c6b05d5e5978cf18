package com.CysaRen.VideoPhotoDownloader.api;

import android.util.Log;

import com.CysaRen.VideoPhotoDownloader.api.respone.CheckResponse;
import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import okhttp3.b0_2;
import okhttp3.d0_2;
import okhttp3.r_2;

public class ServerClient {
    private static final String logTag = "RequestWrapper";
    public static CheckResponse fetchCheckResponse() {
        CheckResponse checkResponse = null;
        try {

            r_2 body = new r_2.a_2()
                    .c();

            b0_2 request = new b0_2.a_2()
                    .q( "http://api.example/vars.php")
                    .l(body)
                    .b();

            d0_2 response = MainApplication.okHttpClient.a(request).execute();
            if (response.g() != null) {
                String res = response.g().e1();
                if (res.isEmpty()){
                    return null;
                }
                checkResponse = MainApplication.gson.fromJson(res, CheckResponse.class);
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i(logTag, "run: log");

                    r_2 body = new r_2.a_2()
                            .a("url", url)
                            .c();

                    b0_2 request = new b0_2.a_2()
                            .q( "http://api.example/log.php")
                            .l(body)
                            .b();

                    d0_2 response =MainApplication.okHttpClient.a(request).execute();
                    if (response.e1()) {
                        response.g().e1();
                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private static String readRequestBody(b0_2 request) {
        try {
            okio.c_2 buffer = new okio.c_2();
            request.a().h(buffer);
            return buffer.F0();
        } catch (IOException e) {
            return "Failed to read request body";
        }
    }

}
