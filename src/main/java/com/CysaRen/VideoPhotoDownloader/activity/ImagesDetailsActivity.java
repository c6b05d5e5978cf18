/*
 * Shows a swipeable pager of Pictures items passed in the intent, a background image behind it, a
 * banner ad, and an options menu. currentPosition tracks the visible page: it starts from the
 * "current_position" extra, is updated in onPageSelected, and is read by the menu handlers to
 * choose which item to open, share or delete. Images are sent to ImageProcess in wallpaper or
 * share mode, while videos go to VideoViewActivity or to a system share chooser. The AdView is
 * paused, resumed and destroyed along with the activity.
 */
package com.CysaRen.VideoPhotoDownloader.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.CysaRen.VideoPhotoDownloader.Utils.AppUtils;
import com.CysaRen.VideoPhotoDownloader.Utils.ScalePageTransformer;
import com.CysaRen.VideoPhotoDownloader.adapters.ImagePagerAdapter;
import com.CysaRen.VideoPhotoDownloader.api.respone.Pictures;
import com.CysaRen.VideoPhotoDownloader.core.MediaLibrary;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cysaren.videophotodownloader.R;

import java.util.ArrayList;

public class ImagesDetailsActivity extends BaseActivity {
    ViewPager viewPager;
    ImagePagerAdapter adapter;
    ImageView backgroundView;
    ImageView closeView;
    String currentImage;
    private AdView adView;

    /**
     * List from the "files" parcelable extra. The same reference is handed to each
     * ImagePagerAdapter and is shrunk in place when an item is deleted.
     */
    private ArrayList<Pictures> files;

    /**
     * Index into files for the visible page. It defaults to 0 when the extra is absent.
     */
    int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_details);
        AppUtils.setImmersiveWindow(getWindow());

        final Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.vp_images);
        backgroundView = findViewById(R.id.iv_background);
        closeView = findViewById(R.id.iv_close);

         adView = findViewById(R.id.adView);

        Intent intent = getIntent();
        if (intent != null) {
            currentPosition = intent.getIntExtra("current_position", 0);
            currentImage = intent.getStringExtra("current_image");
            files = intent.getParcelableArrayListExtra("files");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {

            // The starting background loads only when "current_image" is present and non-empty.
            // Otherwise the background stays blank until a page is selected.
            if (currentImage != null && !currentImage.equalsIgnoreCase("")) {
                com.bumptech.glide.Glide.with(ImagesDetailsActivity.this)
                        .load(Uri.parse(currentImage))
                        .apply(new RequestOptions()
                                .skipMemoryCache(true))

                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500))
                        .thumbnail(0.1f)
                        .into(backgroundView);
            }

            // Any exception during pager setup is only printed, not sent to Crashlytics, and the
            // page listener below is still attached.
            adapter = new ImagePagerAdapter(ImagesDetailsActivity.this, files);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition);
            // Together, the 24 dp side padding and disabled padding clipping let neighbouring
            // pages show at the edges, with 12 dp between pages. Up to three pages on each side
            // stay loaded.
            viewPager.setClipToPadding(false);
            viewPager.setPageMargin(AppUtils.dpToPxInt(12));
            viewPager.setPadding(AppUtils.dpToPxInt(24), 0, AppUtils.dpToPxInt(24), 0);
            viewPager.setPageTransformer(true, new ScalePageTransformer(true));
            viewPager.setOffscreenPageLimit(3);
            viewPager.setClipChildren(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached after setCurrentItem, so the starting position does not trigger
        // it. The first background comes from "current_image" instead.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // currentPosition is updated before the Glide load, so menu actions target the
                    // new page even if loading throws, for example when files is null.
                    currentPosition = position;
                    // thumbnail(0.1f) first shows a copy at one tenth of the size while the full
                    // image loads into the background view.
                    com.bumptech.glide.Glide.with(ImagesDetailsActivity.this)
                            .load(files.get(position).getFileUri())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true))

                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500))
                            .thumbnail(0.1f)
                            .into(backgroundView);
                } catch (IndexOutOfBoundsException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_image_details, menu);
        return true;
    }

    /**
     * The same menu item is labelled "watch" for a video and "set wallpaper" for an image. A null
     * or empty list leaves the title unchanged, and a bad index is caught.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            if (files != null && !files.isEmpty()) {
                if (files.get(currentPosition).isVideo()) {
                    menu.findItem(R.id.btn_set_wallpaper).setTitle(getString(R.string.watch));
                } else {
                    menu.findItem(R.id.btn_set_wallpaper).setTitle(getString(R.string.set_wallpaper));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // A failure here is reported and the click still counts as handled, because the method
            // returns true.
            case R.id.btn_set_wallpaper: {
                try {

                    // Videos open in VideoViewActivity and images open ImageProcess in wallpaper
                    // mode, each with the Uri passed as a string.
                    if (files.get(currentPosition).isVideo()) {
                        Intent startVideo = new Intent(this, VideoViewActivity.class);
                        startVideo.putExtra("video_url", files.get(currentPosition).getFileUri().toString());
                        startActivity(startVideo);
                    } else {
                        //setWallpaper
                        Intent wallpaper = new Intent(this, ImageProcess.class);
                        wallpaper.putExtra("current_image", files.get(currentPosition).getFileUri().toString());
                        wallpaper.putExtra("isShare", false);
                        startActivity(wallpaper);
                    }

                } catch (IndexOutOfBoundsException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                return true;
            }

            case R.id.btn_share: {
                try {
                    // A video goes to the system chooser with type video/mp4 and its Uri as
                    // EXTRA_STREAM, while an image opens ImageProcess in share mode.
                    if (files.get(currentPosition).isVideo()) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/mp4");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, files.get(currentPosition).getFileUri());
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
                    } else {
                        //share
                        Intent share = new Intent(this, ImageProcess.class);
                        share.putExtra("current_image", files.get(currentPosition).getFileUri().toString());
                        share.putExtra("isShare", true);
                        startActivity(share);
                    }


                } catch (IndexOutOfBoundsException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                return true;
            }
            case R.id.btn_delete: {
                try {
                    // The item is deleted through MediaLibrary before it is removed from the list.
                    // If deletion throws, the list and the pager are left unchanged.
                    MediaLibrary mediaLibrary = new MediaLibrary(this);
                    if (files.get(currentPosition).isVideo()) {
                        mediaLibrary.deleteVideo(files.get(currentPosition));
                    } else {
                        mediaLibrary.deletePicture(files.get(currentPosition));
                    }


                    // Example: deleting index 2 of 5 items leaves 4, and the pager shows index 1,
                    // the item before. Deleting index 0 clamps to 0, which now shows the item that
                    // was at index 1.
                    files.remove(currentPosition);
                    currentPosition--;
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }

                    // When the last item is deleted, MainActivity opens and this screen finishes.
                    if (files == null || files.isEmpty()) {
                        //go back to main
                        Intent main = new Intent(this, MainActivity.class);
                        startActivity(main);
                        finish();
                    } else {
                        // A new adapter is built over the shortened list, and the pager then moves
                        // to the adjusted position.
                        adapter = new ImagePagerAdapter(this, files);
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(currentPosition);
                    }
                } catch (IndexOutOfBoundsException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed and paused before super is called, and resumed only after
        // super.onResume.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
}
