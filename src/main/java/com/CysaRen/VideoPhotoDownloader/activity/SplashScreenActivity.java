/*
 * Entry screen that forwards to MainActivity and then closes itself. It passes the launch intent's
 * "AppsLink" extra along under the key "value", and any exception is reported to Crashlytics.
 */
package com.CysaRen.VideoPhotoDownloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cysaren.videophotodownloader.R;

public class SplashScreenActivity extends BaseActivity {

    String appsLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        try {

            if (getIntent().getExtras() != null) {

                if (getIntent().getExtras().containsKey("AppsLink")) {
                    // Each pass overwrites appsLink with the current key's string value, so the
                    // loop ends holding the AppsLink value. Because containsKey already matched
                    // that exact key, the break is reached at the latest on that key; without
                    // extras, appsLink stays null.
                    for (String key : getIntent().getExtras().keySet()) {
                        appsLink = getIntent().getExtras().getString(key);
                        Log.d("ssss", "Key: " + key + " Value: " + appsLink);
                        if (key.equalsIgnoreCase("AppsLink")) {
                            Log.d("ssss", "AppsLink: found " + key);
                            break;
                        }
                    }
                }
            }

            Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
            i.putExtra("value", appsLink);
            startActivity(i);

            finish();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }
}
