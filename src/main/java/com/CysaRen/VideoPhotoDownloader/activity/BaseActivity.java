/*
 * Base for the app's screens. On creation it forces left-to-right layout on the content view,
 * locks portrait orientation on older Android releases and turns on Crashlytics collection. On
 * each resume it stores itself as the application's current activity.
 */
package com.CysaRen.VideoPhotoDownloader.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class BaseActivity extends AppCompatActivity {
    protected View contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        contentView = window.getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        contentView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);


        // Applies only through API 25 (N_MR1); on later releases the orientation is not set here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MainApplication.currentActivity = this;
    }


}
