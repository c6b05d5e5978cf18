/*
 * Robolectric tests of the launch path and MainActivity's controls; they run without the base
 * class's servers. The first follows the launcher intent to SplashScreenActivity, which must pass
 * an AppsLink extra on to MainActivity as value and finish, and MainActivity must then start an
 * ACTION_VIEW for that link. It also checks that MainApplication's gson and okHttpClient exist
 * once the application does. The second test taps the download and gallery buttons, then toggles
 * sw_auto_download to start and stop ClipboardService.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.CysaRen.VideoPhotoDownloader.activity.CopyAndPasteActivity;
import com.CysaRen.VideoPhotoDownloader.activity.GalleryActivity;
import com.CysaRen.VideoPhotoDownloader.activity.MainActivity;
import com.CysaRen.VideoPhotoDownloader.activity.SplashScreenActivity;
import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.CysaRen.VideoPhotoDownloader.service.ClipboardService;
import com.cysaren.videophotodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the start through the launcher, and the main screen's controls. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String LINK = "https://www.instagram.com/p/Cabc123/";

    @Test
    public void launcherWithAppsLinkReachesMainActivityWhichOpensTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        // These statics must already be set when the application object exists, before any
        // activity runs.
        assertNotNull(MainApplication.gson);
        assertNotNull(MainApplication.okHttpClient);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must be the splash screen.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        launch.putExtra("AppsLink", LINK);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(LINK, toMain.getStringExtra("value"));
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
    }

    @Test
    public void mainControlsReachTheirTargets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a value extra, MainActivity starts nothing on its own.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.btn_download).performClick();
        assertEquals(CopyAndPasteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_gallery).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SwitchCompat autoDownload = main.findViewById(R.id.sw_auto_download);
        // The first click turns the switch on and must start ClipboardService; the second turns it
        // off and must stop it. Each getNextStartedService and getNextStoppedService call consumes
        // one recorded intent.
        autoDownload.performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ClipboardService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        autoDownload.performClick();
        assertEquals(ClipboardService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
