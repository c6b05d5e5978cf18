/*
 * Builds the main screen from activity_main with its toolbar as the action bar. Two buttons open
 * the download and gallery screens, and a switch starts or stops the clipboard service. A link
 * passed in the intent's "value" extra is handed to whatever app views it, while the screen is
 * being created.
 */
package com.CysaRen.VideoPhotoDownloader.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.CysaRen.VideoPhotoDownloader.service.ClipboardService;
import com.cysaren.videophotodownloader.R;

/**
 * The main screen: the way into the download screen and the gallery, and the auto-download switch
 * that starts and stops ClipboardService. A link handed on by SplashScreenActivity as "value" is
 * opened at once.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.my_toolbar));

        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CopyAndPasteActivity.class));
            }
        });
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GalleryActivity.class));
            }
        });
        SwitchCompat autoDownload = findViewById(R.id.sw_auto_download);
        autoDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent service = new Intent(MainActivity.this, ClipboardService.class);
                // ContextCompat starts a foreground service from Android O on, where the service
                // must then post its notification promptly, and a plain service below O.
                if (isChecked) {
                    ContextCompat.startForegroundService(MainActivity.this, service);
                } else {
                    stopService(service);
                }
            }
        });

        // A missing or empty extra opens nothing; when no app can view the link, the exception is
        // only printed and the main screen stays.
        String link = getIntent().getStringExtra("value");
        if (link != null && !link.isEmpty()) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
