package com.CysaRen.VideoPhotoDownloader.api;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.s2;
import androidx.fragment.app.t_2;

import com.CysaRen.VideoPhotoDownloader.Utils.AppUtils;
import com.CysaRen.VideoPhotoDownloader.activity.CopyAndPasteActivity;
import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.CysaRen.VideoPhotoDownloader.dialog.LoginRequiredDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.cysaren.videophotodownloader.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.d0_2;
import okhttp3.e0;
import okhttp3.v_2;
import okhttp3.w_2;
import okhttp3.y_2;

import retrofit2.a0_2;
import retrofit2.adapter.rxjava2.g_2;

public class InstagramClient {

    private static a0_2 retrofit;

    private static final InstagramClient instance = new InstagramClient();

    private static Context context;


    private InstagramClient() {
        okhttp3.logging.a_2 httpLoggingInterceptor = new okhttp3.logging.a_2();
        httpLoggingInterceptor.g(okhttp3.logging.a_2.a_3.BASIC);

        y_2 okHttpClient = new y_2.b_2()
                .C(2, TimeUnit.MINUTES)
                .i(2, TimeUnit.MINUTES)
                .J(2, TimeUnit.MINUTES)
                .a(this::interceptResponse)
                .a(httpLoggingInterceptor)
                .d();

        if (retrofit == null) {
            retrofit = new a0_2.b_2()
                    .c("https://www.instagram.com/")
                    .b(retrofit2.converter.gson.a_2.g(new Gson()))
                    .a(g_2.d())
                    .j(okHttpClient)
                    .f();
        }

    }


    private void showLoginNotification() {
        try {


            Intent i = new Intent(MainApplication.getAppContext(), CopyAndPasteActivity.class);
            i.putExtra("from_login", true);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(MainApplication.getAppContext(), 0, i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(MainApplication.getAppContext(), 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
            }



            Notification notification = new s2.f_2(MainApplication.getAppContext(), AppUtils.createLoginChannel(MainApplication.getAppContext()))
                    .t0(android.R.drawable.ic_menu_info_details)
                    .P(MainApplication.getAppContext().getString(R.string.login_required))
                    .z0(new s2.d_2()
                            .A(MainApplication.getAppContext().getString(R.string.login_desciption1)))

                    .O(MainApplication.getAppContext().getString(R.string.login_desciption1))
                    .k0(1)
                    .D(true)
                    .N(pendingIntent)
                    .h();

            NotificationManager nm = (NotificationManager) MainApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.notify(1111, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static InstagramClient getInstance(Context context) {
        InstagramClient.context = context;

        return instance;
    }


    private d0_2 interceptResponse(v_2.a_2 chain) throws IOException {
        d0_2 response = null;

        try {
            response = chain.e(chain.g());
            if (response.e0() == HttpsURLConnection.HTTP_OK) {
            } else if ((response.e0() == HttpsURLConnection.HTTP_INTERNAL_ERROR || response.e0() == 429)) {
                AppUtils.showToastOnUiThread(MainApplication.getAppContext(), MainApplication.getAppContext().getString(R.string.try_again_later));
                return response;
            } else if ((response.e0() == HttpURLConnection.HTTP_NOT_FOUND)) {
                AppUtils.showToastOnUiThread(MainApplication.getAppContext(), MainApplication.getAppContext().getString(R.string.error_404));
                return response;
            }
        } catch (SocketTimeoutException e) {
            AppUtils.showToastOnUiThread(MainApplication.getAppContext(), MainApplication.getAppContext().getString(R.string.try_again_later));
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return response;
        }

        try {
            if (response.e0() != HttpsURLConnection.HTTP_OK) {
                showDialog();
                return response;
            }

            if (response.g() != null) {

                // Strip the anti-JSON-hijacking prefix and unwrap array responses
                String responseString = response.g().e1();
                responseString = responseString.replace("for (;;);", "");
                if (responseString.startsWith("[")) {
                    responseString = responseString.replace("[", "");
                    responseString = responseString.replace("]", "");

                }
                w_2 contentType = response.g().J0();

                // An HTML page instead of JSON means the session is not logged in
                if (contentType != null && contentType.toString().startsWith("text/html; charset=utf-8")) {
                    showDialog();
                }
                e0 body = e0.a1(contentType, responseString);


                response = response.h1().b(body).c();
            } else {
                showDialog();
            }
        } catch (Exception e) {
            showDialog();
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return response;
    }

    // Logcat truncates long messages, so the response is logged in chunks
    private void logLongResponse(String string) {
        int maxLogSize = 4050;
        for (int i = 0; i <= string.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > string.length() ? string.length() : end;
            Log.d("Response::", string.substring(start, end));
        }
    }

    private void showDialog() {
        Activity activity = MainApplication.appCompatDelegate;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        androidx.fragment.app.c_2 loginRequiredDialog = LoginRequiredDialog
                                .newInstance(MainApplication.appCompatDelegate);
                        if (!MainApplication.appCompatDelegate.isFinishing()) {
                            t_2 ft = MainApplication.appCompatDelegate.w().r();
                            ft.g(loginRequiredDialog, getClass().getSimpleName());
                            ft.n();
                        }
                    } catch (Exception e) {
                        showLoginNotification();
                        e.printStackTrace();
                    }

                }
            });

        }

    }

    public InstagramApiService getApi() {
        return retrofit.g(InstagramApiService.class);
    }

}
