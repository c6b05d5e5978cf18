/*
 * Full-screen player for one video. The URL arrives in the "video_url" extra, an ExoPlayer
 * instance plays it in the PlayerView, and a banner ad is loaded when the network is up. The
 * lifecycle callbacks pause, resume and destroy the ad view, and onDestroy releases the player. A
 * missing URL or an exception during setup closes the screen.
 */
package com.CysaRen.VideoPhotoDownloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.CysaRen.VideoPhotoDownloader.Utils.AppUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.cysaren.videophotodownloader.R;

public class VideoViewActivity extends BaseActivity {
    AdView adView;
    SimpleExoPlayer player;
    String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        adView = findViewById(R.id.adView);
        ImageView closeIcon = findViewById(R.id.iv_close);
        PlayerView videoView = findViewById(R.id.ep_video_view);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        Intent intent = getIntent();
        if (intent != null) {
            videoUrl = intent.getStringExtra("video_url");
        }

        MobileAds.initialize(this);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // The ad request is skipped offline, so the banner stays empty; pause, resume and destroy
        // still run on the unloaded AdView.
        if (AppUtils.isNetworkConnected()) {

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);


        }
        try {
            if (videoUrl != null) {
                // Build, attach, set the media item, prepare, then play: prepare must come before
                // playback, and play() starts it as soon as the player is ready.
                player = new SimpleExoPlayer.Builder(this).build();
                videoView.setPlayer(player);
                MediaItem mediaItem = MediaItem.fromUri(videoUrl);
                player.setMediaItem(mediaItem);
                player.prepare();
                player.play();
            } else
                finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public void onDestroy() {

        adView.destroy();
        // The ad view is destroyed and the player released before super.onDestroy. releasePlayer
        // skips a null player, which is the case when the URL was missing.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        adView.pause();

        super.onPause();
    }

    @Override
    protected void onResume() {

        adView.resume();

        super.onResume();
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
}
