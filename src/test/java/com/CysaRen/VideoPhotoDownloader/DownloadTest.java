/*
 * Runs CopyAndPasteActivity under Robolectric. The download helper types a link and clicks
 * download, and each test then waits for what the image and video stores, notifications, toasts,
 * snackbar, alert or login sheet show. Post media lie under root by post code, and some posts also
 * get empty marker files named items, array or chunked in their folder.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.CysaRen.VideoPhotoDownloader.activity.CopyAndPasteActivity;
import com.CysaRen.VideoPhotoDownloader.core.MediaLibrary;
import com.CysaRen.VideoPhotoDownloader.dialog.LoginRequiredDialog;
import com.cysaren.videophotodownloader.R;
import com.google.common.io.ByteStreams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** A post link typed into CopyAndPasteActivity, and the error paths of that screen. */
public class DownloadTest extends StandInTestBase {

    /**
     * Returns as soon as the click is handled; results that arrive later are left to each caller's
     * waitUntil.
     */
    private CopyAndPasteActivity download(String link) {
        CopyAndPasteActivity activity = Robolectric.buildActivity(CopyAndPasteActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_link)).setText(link);
        activity.findViewById(R.id.ll_download).performClick();
        return activity;
    }

    @Test
    public void postLinkDownloadsEveryResponseShape() throws Exception {
        logIn();
        media("p/GRAPH1/a.jpg");
        media("p/GRAPH2/a.mp4");
        media("p/SIDE3/a.jpg");
        media("p/SIDE3/b.mp4");
        media("p/ITEM4/a.jpg");
        media("p/ITEM5/a.mp4");
        media("p/CARO6/a.jpg");
        media("p/CARO6/b.mp4");
        // ITEM4, ITEM5 and CARO6 get an empty items file in their folders; GRAPH1, GRAPH2 and
        // SIDE3 do not.
        for (String code : new String[]{"ITEM4", "ITEM5", "CARO6"}) {
            new File(root, "p/" + code + "/items").createNewFile();
        }
        // The counts are running totals, since nothing is cleared between downloads. GRAPH1 adds
        // an image (1,0), GRAPH2 a video (1,1), SIDE3 one of each (2,2), ITEM4 an image (3,2),
        // ITEM5 a video (3,3) and CARO6 one of each (4,4).
        int[][] expected = {{1, 0}, {1, 1}, {2, 2}, {3, 2}, {3, 3}, {4, 4}};
        String[] codes = {"GRAPH1", "GRAPH2", "SIDE3", "ITEM4", "ITEM5", "CARO6"};
        for (int i = 0; i < codes.length; i++) {
            // The igsh query stays on the link, and the log check below expects the link exactly
            // as typed.
            download("https://www.instagram.com/p/" + codes[i] + "/?igsh=abc");
            // Copied into locals because the lambda can only capture effectively final values, and
            // the loop index is not.
            int images = expected[i][0];
            int videos = expected[i][1];
            waitUntil(() -> saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size() == images
                    && saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size() == videos
                    && notified(app.getString(R.string.download_is_complete_successfully)));
        }
        // log.txt must start with the first link as typed and hold one line per download, six in
        // all.
        String log = new String(Files.readAllBytes(new File(root, "log.txt").toPath()));
        assertTrue(log.startsWith("https://www.instagram.com/p/GRAPH1/?igsh=abc\n"));
        assertEquals(6, log.split("\n").length);
    }

    @Test
    public void answerInAnArrayKeepsTheArraysInside() throws Exception {
        logIn();
        media("p/ARRAY7/a.jpg");
        // ARRAY7 carries both the items and the array markers and must still yield its one image.
        new File(root, "p/ARRAY7/items").createNewFile();
        new File(root, "p/ARRAY7/array").createNewFile();
        download("https://www.instagram.com/p/ARRAY7/");
        waitUntil(() -> saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size() == 1);
    }

    @Test
    public void videoOfUnknownLengthIsSaved() throws Exception {
        logIn();
        byte[] video = Files.readAllBytes(media("p/CHUNK8/a.mp4").toPath());
        new File(root, "p/CHUNK8/chunked").createNewFile();
        download("https://www.instagram.com/p/CHUNK8/");
        waitUntil(() -> saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size() == 1);
        // The chunked marker sits beside CHUNK8's video, and the saved copy must match the source
        // byte for byte.
        try (InputStream copy = app.getContentResolver().openInputStream(new MediaLibrary(app).loadAllMedia().get(0).getFileUri())) {
            assertTrue(Arrays.equals(video, ByteStreams.toByteArray(copy)));
        }
    }

    /** Below API 29 the files go straight to external storage, into folders the first save makes. */
    @Test
    public void olderDeviceSavesIntoNewFoldersAndVideosOfUnknownLength() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to 28 by reflection and restored in finally, so a failing save cannot
        // leave later tests on the wrong level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            saveMedia("a.jpg");
            saveMedia("b.mp4");
            new File(root, "p/SAVED/chunked").createNewFile();
            saveMedia("c.mp4");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "CysaRenMedia");
        // Expects one file in Photo and two non-empty files in Video, with both videos also listed
        // in the video store.
        assertEquals(1, new File(folder, "Photo").list().length);
        File[] videos = new File(folder, "Video").listFiles();
        assertEquals(2, videos.length);
        for (File video : videos) {
            assertTrue(video.length() > 0);
        }
        assertEquals(2, saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
    }

    @Test
    public void nonInstagramLinkShowsTheSnackbar() {
        CopyAndPasteActivity activity = download("https://example.com/p/ABC/");
        waitUntil(() -> shows(activity, app.getString(R.string.enter_instagram_link)));
    }

    @Test
    public void withoutNetworkTheAlertShows() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is a case AppUtils.isNetworkConnected reports as offline. The
        // alert is read at once, with no wait.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        download("https://www.instagram.com/p/ABC/");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_internet), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void unknownPostGivesTheNotFoundToast() {
        logIn();
        download("https://www.instagram.com/p/NOSUCH/");
        waitUntil(() -> app.getString(R.string.error_404).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serverErrorAndRateLimitGiveTheRetryToast() {
        logIn();
        // A folder for EMPTY with no media in it must bring up the retry toast.
        new File(root, "p/EMPTY").mkdirs();
        download("https://www.instagram.com/p/EMPTY/");
        waitUntil(() -> app.getString(R.string.try_again_later).equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts keeps the second wait from passing on the first toast.
        ShadowToast.reset();
        // With a rate limit of 1 set on the server, the same link must give the same retry toast.
        server.setRateLimit(1);
        download("https://www.instagram.com/p/EMPTY/");
        waitUntil(() -> app.getString(R.string.try_again_later).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void htmlPageForAVisitorShowsTheLoginSheet() throws Exception {
        media("p/GRAPH1/a.jpg");
        // No logIn here: the post has an image, yet the login sheet must show and nothing be
        // saved.
        CopyAndPasteActivity activity = download("https://www.instagram.com/p/GRAPH1/");
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginRequiredDialog));
        assertEquals(0, saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
    }
}
