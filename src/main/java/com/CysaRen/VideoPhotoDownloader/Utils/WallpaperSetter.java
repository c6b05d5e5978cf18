package com.CysaRen.VideoPhotoDownloader.Utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cysaren.videophotodownloader.R;

import java.io.IOException;

/**
 * Sets an image as the device wallpaper, posting all work to the activity's UI thread.
 */
public class WallpaperSetter implements Runnable {
    private Activity activity;
    private  String imagePath;
    private  View view;
    public WallpaperSetter(Activity activity, String imagePath, View view) {
        this.activity = activity;
        this.imagePath=imagePath;
        this.view=view;
    }
    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(activity);
                    // imagePath is a content uri, read through the content resolver. A stream that
                    // is no image gives null; then nothing happens and no message appears.
                    Bitmap bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(Uri.parse(imagePath)));
                    if(bitmap != null){
                        try {
                            myWallpaperManager.setBitmap(bitmap);

                            // A null MainApplication.currentActivity throws here after the
                            // wallpaper is already set, and is reported by the outer catch.
                            Snackbar.make(view,MainApplication.currentActivity.getString(R.string.wallpaper_is_set), Snackbar.LENGTH_LONG).show();
                        } catch (IOException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);

                e.printStackTrace();}

            }
        });

    }
}
