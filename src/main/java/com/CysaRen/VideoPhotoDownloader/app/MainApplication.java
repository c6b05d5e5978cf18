package com.CysaRen.VideoPhotoDownloader.app;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.e_2;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.u3;

import java.util.concurrent.TimeUnit;

import okhttp3.y_2;

/**
 * Holds process-wide objects in static fields filled in onCreate. A field stays null if its setup
 * step throws.
 */
public class MainApplication extends Application  {
    public static Context appContext;
    public static y_2 okHttpClient;
    public static e_2 appCompatDelegate;
    public static Gson gson;
    final int timeoutMinutes = 30;

    public static Context getAppContext() {
        return appContext;
    }


    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex has to be installed here, before onCreate, so that classes from secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Each setup step has its own try so that one failing step does not skip the ones after
        // it.
        try {
            // serializeNulls writes null fields as explicit JSON nulls instead of leaving them
            // out.
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
        try{
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {


                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            y_2.b_2 builder = new y_2.b_2();
            // All three builder calls get timeoutMinutes in TimeUnit.MINUTES, so each one is 30
            // minutes.
            builder.i(timeoutMinutes, TimeUnit.MINUTES).J(timeoutMinutes, TimeUnit.MINUTES).C(timeoutMinutes, TimeUnit.MINUTES);
            okHttpClient = builder.d();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
        try{
            u3.q1(this);
            u3.L2("YOUR_ONESIGNAL_APP_ID");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
