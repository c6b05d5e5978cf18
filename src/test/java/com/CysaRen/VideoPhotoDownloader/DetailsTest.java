/*
 * Opens ImagesDetailsActivity over media saved in the setup and checks which screen each menu item
 * and page button starts, and with which extras. The loaded list puts the video at index 0 and the
 * photo at index 1, and every test relies on that when it picks a page or a sublist. Started
 * intents are taken off the shadow one at a time, so each action is checked before the next one
 * runs.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.CysaRen.VideoPhotoDownloader.activity.ImageProcess;
import com.CysaRen.VideoPhotoDownloader.activity.ImagesDetailsActivity;
import com.CysaRen.VideoPhotoDownloader.activity.MainActivity;
import com.CysaRen.VideoPhotoDownloader.activity.VideoViewActivity;
import com.CysaRen.VideoPhotoDownloader.api.respone.Pictures;
import com.CysaRen.VideoPhotoDownloader.core.MediaLibrary;
import com.cysaren.videophotodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The details screen's pages, menu and page buttons over saved media. */
public class DetailsTest extends StandInTestBase {
    private ArrayList<Pictures> files;

    @Before
    public void saveAPhotoAndAVideo() throws Exception {
        saveMedia("a.jpg");
        saveMedia("b.mp4");
        files = new MediaLibrary(app).loadAllMedia();
    }

    /**
     * Builds the intent the screen reads: the start position, that page's uri as a string and the
     * list as parcelable Pictures. setup() takes the activity through create, start and resume.
     */
    private ImagesDetailsActivity open(List<Pictures> pages, int position) {
        Intent intent = new Intent(app, ImagesDetailsActivity.class)
                .putExtra("current_position", position)
                .putExtra("current_image", pages.get(position).getFileUri().toString())
                .putParcelableArrayListExtra("files", new ArrayList<>(pages));
        return Robolectric.buildActivity(ImagesDetailsActivity.class, intent).setup().get();
    }

    /**
     * Takes the next started intent off the queue and fails unless it targets the given class.
     */
    private static Intent next(ImagesDetailsActivity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void menuWatchesOrSetsWallpaperAndSharesByPage() {
        ImagesDetailsActivity activity = open(files, 0);
        assertTrue(files.get(0).isVideo());
        shadowOf(activity).clickMenuItem(R.id.btn_set_wallpaper);
        // On the video page, the set-wallpaper item plays the video instead and passes its uri as
        // video_url.
        assertEquals(files.get(0).getFileUri().toString(), next(activity, VideoViewActivity.class).getStringExtra("video_url"));
        shadowOf(activity).clickMenuItem(R.id.btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", shared.getType());
        assertEquals(files.get(0).getFileUri(), shared.getParcelableExtra(Intent.EXTRA_STREAM));

        ((ViewPager) activity.findViewById(R.id.vp_images)).setCurrentItem(1);
        // After paging to the photo, set wallpaper and share both go to ImageProcess and differ
        // only in isShare. Each getBooleanExtra default is the opposite of the expected value, so
        // a missing extra fails.
        shadowOf(activity).clickMenuItem(R.id.btn_set_wallpaper);
        Intent wallpaper = next(activity, ImageProcess.class);
        assertFalse(wallpaper.getBooleanExtra("isShare", true));
        assertEquals(files.get(1).getFileUri().toString(), wallpaper.getStringExtra("current_image"));
        shadowOf(activity).clickMenuItem(R.id.btn_share);
        assertTrue(next(activity, ImageProcess.class).getBooleanExtra("isShare", false));
    }

    @Test
    public void deleteStepsBackAndLeavesForMainWhenNoneIsLeft() {
        ImagesDetailsActivity activity = open(files, 1);
        // Deleting the photo at position 1 leaves one page, the video, and the pager steps back to
        // index 0.
        shadowOf(activity).clickMenuItem(R.id.btn_delete);
        assertEquals(0, saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        ViewPager pager = activity.findViewById(R.id.vp_images);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // Deleting the last page empties the video store, starts MainActivity and finishes this
        // screen.
        shadowOf(activity).clickMenuItem(R.id.btn_delete);
        assertEquals(0, saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
        next(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageButtonsShareSetWallpaperPlayAndRate() {
        ImagesDetailsActivity photo = open(files.subList(1, 2), 0);
        photo.findViewById(R.id.iv_share).performClick();
        assertTrue(next(photo, ImageProcess.class).getBooleanExtra("isShare", false));
        photo.findViewById(R.id.iv_set_wallpaper).performClick();
        assertFalse(next(photo, ImageProcess.class).getBooleanExtra("isShare", true));

        // Robolectric does not check activities yet, so the first click's market uri is recorded
        // even though no store app resolves it.
        photo.findViewById(R.id.iv_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(photo).getNextStartedActivity().getDataString());
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
        // that nothing resolves, as the market uri now is. The browser entry resolves the web
        // address, so the second click must fall back to it.
        shadowOf(app).checkActivities(true);
        photo.findViewById(R.id.iv_rate).performClick();
        assertEquals(web, shadowOf(photo).getNextStartedActivity().getDataString());

        ImagesDetailsActivity video = open(files.subList(0, 1), 0);
        View play = video.findViewById(R.id.iv_set_wallpaper);
        // Turning the check off again lets the play intent start without a resolving app; on a
        // video page, this button plays the video.
        shadowOf(app).checkActivities(false);
        play.performClick();
        assertEquals(files.get(0).getFileUri().toString(), next(video, VideoViewActivity.class).getStringExtra("video_url"));
    }
}
