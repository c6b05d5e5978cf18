/*
 * Application subclass that builds process-wide objects at startup: a Gson instance, the Mobile
 * Ads SDK, a shared OkHttpClient and OneSignal push. They are published through public static
 * fields, so other code can read them only after onCreate has run. Each setup step sits in its own
 * try block, so one failing step does not stop the rest, and the field it would have set stays
 * null.
 */
package com.CysaRen.VideoPhotoDownloader.app;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OneSignal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MainApplication extends Application  {
    public static Context appContext;
    public static OkHttpClient okHttpClient;
    public static AppCompatActivity currentActivity;
    public static Gson gson;
    /**
     * Used for the connect, read and write timeouts alike, in minutes.
     */
    final int timeoutMinutes = 30;

    public static Context getAppContext() {
        return appContext;
    }


    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs in attachBaseContext, which precedes onCreate, so classes in secondary dex files
        // can be loaded by the time the SDKs below start.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initialisation step so that getAppContext already returns a value while
        // those steps run.
        appContext = this;
        try {
            // Dates are written and parsed in the yyyy-MM-dd HH:mm:ss pattern. Fields that are
            // null are still written out when serialising.
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
        try{
            // The completion callback does nothing, so the initialisation status is never checked.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {


                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Each of the three timeouts gets the same 30-minute timeoutMinutes value.
            builder.connectTimeout(timeoutMinutes, TimeUnit.MINUTES).readTimeout(timeoutMinutes, TimeUnit.MINUTES).writeTimeout(timeoutMinutes, TimeUnit.MINUTES);
            okHttpClient = builder.build();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
        try{
            OneSignal.initWithContext(this);
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
