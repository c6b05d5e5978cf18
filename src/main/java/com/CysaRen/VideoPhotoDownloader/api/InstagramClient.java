/*
 * Builds one shared Retrofit setup whose OkHttp client checks every reply before Gson parses it.
 * interceptResponse comes first in the chain. It shows toasts for server errors, rate limits,
 * not-found and timeouts, and it cleans the JSON text. It asks the user to log in when a reply is
 * not a usable 200. The login prompt runs through showDialog on the UI thread and falls back to
 * showLoginNotification if the dialog cannot be added. getApi returns the service interface backed
 * by this client.
 */
package com.CysaRen.VideoPhotoDownloader.api;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTransaction;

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

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class InstagramClient {

    /**
     * Static, so the constructor builds it once and any later run finds it set and keeps it.
     */
    private static Retrofit retrofit;

    /**
     * Created eagerly at class load, so the constructor runs once and getApi always finds retrofit
     * set.
     */
    private static final InstagramClient instance = new InstagramClient();

    private static Context context;


    private InstagramClient() {
        okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

        // Interceptors run in the order they are added, so interceptResponse wraps the logging
        // interceptor and receives each reply after it is logged. The two-minute limit applies to
        // connect, read and write alike.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(this::interceptResponse)
                .addInterceptor(httpLoggingInterceptor)
                .build();

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }

    }


    private void showLoginNotification() {
        try {


            Intent i = new Intent(MainApplication.getAppContext(), CopyAndPasteActivity.class);
            i.putExtra("from_login", true);
            PendingIntent pendingIntent;
            // From Android 12 a PendingIntent must state its mutability. FLAG_CANCEL_CURRENT drops
            // any earlier intent for request code 0, so the new extras take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(MainApplication.getAppContext(), 0, i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(MainApplication.getAppContext(), 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
            }



            Notification notification = new NotificationCompat.Builder(MainApplication.getAppContext(), AppUtils.createLoginChannel(MainApplication.getAppContext()))
                    .setSmallIcon(android.R.drawable.ic_menu_info_details)
                    .setContentTitle(MainApplication.getAppContext().getString(R.string.login_required))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(MainApplication.getAppContext().getString(R.string.login_desciption1)))

                    .setContentText(MainApplication.getAppContext().getString(R.string.login_desciption1))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();

            NotificationManager nm = (NotificationManager) MainApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // The fixed id makes a repeated login notice replace the one already shown instead
                // of stacking.
                nm.notify(1111, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call overwrites the shared static context with the caller's, and every caller gets the
     * same instance.
     */
    public static InstagramClient getInstance(Context context) {
        InstagramClient.context = context;

        return instance;
    }


    /**
     * Runs for every call on this client. Codes 500, 429 and 404 show a toast and return the reply
     * untouched. Other non-200 codes prompt a login, and a 200 body is rewritten. Only a
     * SocketTimeoutException from proceed is caught, and it is rethrown after a toast and a crash
     * report. Other IOExceptions pass straight up.
     */
    private Response interceptResponse(Interceptor.Chain chain) throws IOException {
        Response response = null;

        try {
            response = chain.proceed(chain.request());
            if (response.code() == HttpsURLConnection.HTTP_OK) {
            } else if ((response.code() == HttpsURLConnection.HTTP_INTERNAL_ERROR || response.code() == 429)) {
                AppUtils.showToastOnUiThread(MainApplication.getAppContext(), MainApplication.getAppContext().getString(R.string.try_again_later));
                return response;
            } else if ((response.code() == HttpURLConnection.HTTP_NOT_FOUND)) {
                AppUtils.showToastOnUiThread(MainApplication.getAppContext(), MainApplication.getAppContext().getString(R.string.error_404));
                return response;
            }
        } catch (SocketTimeoutException e) {
            AppUtils.showToastOnUiThread(MainApplication.getAppContext(), MainApplication.getAppContext().getString(R.string.try_again_later));
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            throw e;
        }

        try {
            // Reached for codes the branches above do not handle, such as 401 or 403.
            if (response.code() != HttpsURLConnection.HTTP_OK) {
                showDialog();
                return response;
            }

            if (response.body() != null) {

                // Strip the anti-JSON-hijacking prefix and unwrap array responses; only the outer
                // brackets go, so the arrays inside stay
                String responseString = response.body().string();
                responseString = responseString.replace("for (;;);", "");
                if (responseString.startsWith("[")) {
                    // For example, [{"a":1}] becomes {"a":1}. With no closing bracket, Math.max
                    // keeps the end at 1 and the text becomes empty.
                    responseString = responseString.substring(1, Math.max(1, responseString.lastIndexOf("]")));

                }
                MediaType contentType = response.body().contentType();

                // An HTML page instead of JSON means the session is not logged in
                if (contentType != null && contentType.toString().startsWith("text/html; charset=utf-8")) {
                    showDialog();
                }
                // Reuses the original content type, so the converter parses the cleaned text as if
                // it had arrived that way.
                ResponseBody body = ResponseBody.create(contentType, responseString);


                response = response.newBuilder().body(body).build();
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
        // Runs length/4050 + 1 times. For 5000 characters it logs 0–4050 and 4050–5000. For
        // exactly 8100 the third pass logs an empty chunk.
        for (int i = 0; i <= string.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > string.length() ? string.length() : end;
            Log.d("Response::", string.substring(start, end));
        }
    }

    /**
     * Called from OkHttp's worker thread, so the fragment work is posted to the activity's UI
     * thread.
     */
    private void showDialog() {
        Activity activity = MainApplication.currentActivity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // currentActivity is read again inside the runnable, after the null check
                        // outside, so it can differ from activity.
                        androidx.fragment.app.DialogFragment loginRequiredDialog = LoginRequiredDialog
                                .newInstance(MainApplication.currentActivity);
                        // Skips the commit on a finishing activity. Any exception here, such as a
                        // commit after state was saved, falls back to the notification.
                        if (!MainApplication.currentActivity.isFinishing()) {
                            FragmentTransaction ft = MainApplication.currentActivity.getSupportFragmentManager().beginTransaction();
                            ft.add(loginRequiredDialog, getClass().getSimpleName());
                            ft.commit();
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
        // Creates a new proxy on each call, while the client and converter behind it stay shared.
        return retrofit.create(InstagramApiService.class);
    }

}
