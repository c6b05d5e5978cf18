/*
 * Shared JUnit base for the Robolectric tests. Before each test it takes the application, creates
 * a fresh folder, starts a StandInServer over it as the JVM proxy, registers MediaStoreStandIn,
 * grants the notification and media permissions, and clears SessionPrefs; after each test it
 * closes the server. media writes files into the folder, and saveMedia fetches one through
 * MediaDownloader. waitUntil drives the main looper until background work shows a result, and
 * saved, notified and shows supply the conditions it checks.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CysaRen.VideoPhotoDownloader.Utils.SessionPrefs;
import com.CysaRen.VideoPhotoDownloader.core.MediaDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.MediaStoreStandIn;
import standin.StandInServer;

/**
 * Runs each test against the stand-ins: the outside servers (StandInServer, through the JVM's
 * proxy settings) over a fresh folder, and the MediaStore provider.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
    /**
     * JUnit deletes this folder after each test, so every test's server root starts empty.
     */
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    protected Application app;
    protected File root;
    protected StandInServer server;

    @Before
    public void startStandIns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = temporaryFolder.newFolder("standin");
        server = new StandInServer(root);
        server.useAsProxy();
        MediaStoreStandIn.register();
        // Granting these up front keeps permission prompts out of the tests. A test that needs a
        // denial, as ImageProcessTest does, revokes them itself.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // SessionPrefs is a per-application instance, so clearing it drops any session that a
        // previous test stored.
        SessionPrefs.getInstance(app).clear();
    }

    @After
    public void stopStandIns() throws IOException {
        server.close();
    }

    /** A session cookie, as a login leaves it. */
    protected void logIn() {
        // Only KEY_COOKIES is written; the other session keys stay cleared.
        SessionPrefs.getInstance(app).putString(SessionPrefs.KEY_COOKIES, "sessionid=s1; ds_user_id=42; csrftoken=t1");
    }

    /** Writes a media file into the stand-in's folder: a small JPEG image, or bytes for an .mp4. */
    protected File media(String path) throws IOException {
        File file = new File(root, path);
        // mkdirs creates nested paths such as stories/3141/, and its result is ignored when they
        // already exist.
        file.getParentFile().mkdirs();
        if (path.endsWith(".mp4")) {
            // A .mp4 gets a short byte string starting with ftypmp42 plus its own path, so each
            // video file is non-empty and distinct. Any other name gets an 8 by 6 all-black JPEG.
            Files.write(file.toPath(), ("ftypmp42 video " + path).getBytes());
        } else {
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", file);
        }
        return file;
    }

    /** Saves a photo or video as a download does, from the stand-in's media host. */
    protected void saveMedia(String name) throws IOException {
        media("p/SAVED/" + name);
        // The URL mirrors the on-disk path p/SAVED/name under MEDIA_HOST.
        String url = "https://" + StandInServer.MEDIA_HOST + "/p/SAVED/" + name;
        // The extension alone chooses between downloadVideoUrl and downloadImageUrl.
        if (name.endsWith(".mp4")) {
            new MediaDownloader().downloadVideoUrl(url, app);
        } else {
            new MediaDownloader().downloadImageUrl(url, app);
        }
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Gives up after 15000 ms. Each round drains the main looper's queued tasks, checks the
        // condition, then sleeps 20 ms so background threads can post more work, which makes at
        // most about 750 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Reached only when the condition never held within the 15 seconds.
        fail("timed out");
    }

    /** The display names of the visible MediaStore rows of one collection. */
    protected List<String> saved(Uri collection) {
        List<String> names = new ArrayList<>();
        // With a null selection and null order, the query returns every row the provider exposes
        // for the collection. try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    protected List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow keeps every notification that was posted, so notified can match a title among
        // all of them.
        return shadowOf(manager).getAllNotifications();
    }

    protected boolean notified(String title) {
        for (Notification notification : notifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a view showing this text is on the activity's screen (a snackbar's, say). */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares against the view's CharSequence, so spanned text matches too. The
        // walk is depth-first, stops at the first match, and does not check visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
