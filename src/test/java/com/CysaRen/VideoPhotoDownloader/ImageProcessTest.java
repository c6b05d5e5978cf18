/*
 * Robolectric tests of ImageProcess, the screen that acts on one saved image named by the
 * current_image extra. The @Before step saves a JPEG through saveMedia and takes its content URI
 * from MediaLibrary. open builds the activity with isShare chosen per test, and chooser waits for
 * the started chooser intent and unwraps the send intent inside it. The tests cover each share
 * button's target package, setting the wallpaper, and the storage-permission request, grant and
 * denial path.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.CysaRen.VideoPhotoDownloader.activity.ImageProcess;
import com.CysaRen.VideoPhotoDownloader.core.MediaLibrary;
import com.cysaren.videophotodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a saved image to each target, setting it as wallpaper, and storage permission. */
public class ImageProcessTest extends StandInTestBase {
    private Uri image;

    @Before
    public void saveAPhoto() throws Exception {
        saveMedia("a.jpg");
        image = new MediaLibrary(app).loadAllMedia().get(0).getFileUri();
    }

    private ImageProcess open(boolean share) {
        Intent intent = new Intent(app, ImageProcess.class).putExtra("current_image", image.toString()).putExtra("isShare", share);
        return Robolectric.buildActivity(ImageProcess.class, intent).setup().get();
    }

    /**
     * The click may start its activity from a background thread, so the helper polls through
     * waitUntil. It stores the first started intent in a one-slot array because a lambda cannot
     * assign a local variable. The chooser's EXTRA_INTENT holds the actual send intent.
     */
    private static Intent chooser(ImageProcess activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachShareTargetSendsTheImage() {
        ImageProcess activity = open(true);
        // buttons and packages pair by index. The last button, the generic share, expects a null
        // package, so any app may receive the image.
        int[] buttons = {R.id.iv_facebook, R.id.iv_instagram, R.id.iv_whatsapp, R.id.iv_twitter, R.id.iv_google_plus, R.id.iv_share};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", "com.twitter.android",
                "com.google.android.apps.plus", null};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent sent = chooser(activity);
            assertEquals(packages[i], sent.getPackage());
            assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // With checkActivities(true), Robolectric's startActivity throws when no installed
        // activity matches the intent. WhatsApp therefore counts as missing, and the tap must end
        // in the Install WhatsApp toast.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.iv_whatsapp).performClick();
        waitUntil(() -> "Install WhatsApp".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * NATIVE graphics mode decodes real bitmaps, so the wallpaper keeps the image's actual size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setWallpaperSetsTheImageAndSaysSo() {
        ImageProcess activity = open(false);
        activity.findViewById(R.id.btn_set_wallpaper).performClick();
        WallpaperManager wallpaper = WallpaperManager.getInstance(app);
        waitUntil(() -> shows(activity, app.getString(R.string.wallpaper_is_set)));
        // media() writes the JPEG at 8 by 6 pixels, so a width of 8 shows that the wallpaper is
        // this image.
        assertEquals(8, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void missingStoragePermissionIsAskedAndAGrantReplaysTheTap() {
        // Denying both media permissions makes the share tap ask for them with request code 2
        // instead of sharing. Robolectric records the request and also shows the
        // ACTION_REQUEST_PERMISSIONS intent as started.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ImageProcess activity = open(true);
        activity.findViewById(R.id.iv_twitter).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Passing a grant to onRequestPermissionsResult must replay the pending Twitter tap, so
        // the chooser targets the Twitter package without a second click.
        activity.onRequestPermissionsResult(2, request.requestedPermissions, granted);
        assertEquals("com.twitter.android", chooser(activity).getPackage());

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A denial must instead open an alert dialog titled permission_is_denied that carries a
        // positive button.
        activity.onRequestPermissionsResult(2, request.requestedPermissions, denied);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.permission_is_denied), shadowOf(settings).getTitle().toString());
        assertNotNull(settings.getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
