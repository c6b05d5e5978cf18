/*
 * Runs ClipboardService under Robolectric and drives it through the real clipboard manager. One
 * test copies plain text and then a post link, and waits for the prompt toast, the saved image and
 * the completion notification. The other reads the service's foreground notification and fires its
 * first action.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.MediaStore;

import com.CysaRen.VideoPhotoDownloader.service.ClipboardService;
import com.cysaren.videophotodownloader.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Auto-download of copied links, and the notification's Stop action. */
public class ClipboardServiceTest extends StandInTestBase {

    @Test
    public void copiedPostLinkIsDownloadedAndOtherTextPrompts() throws Exception {
        logIn();
        media("p/AUTO1/a.jpg");
        ClipboardService service = Robolectric.buildService(ClipboardService.class).create().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        // Text that is not an Instagram link saves nothing and only brings up the
        // enter_instagram_link toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "just some words"));
        waitUntil(() -> app.getString(R.string.enter_instagram_link).equals(ShadowToast.getTextOfLatestToast()));

        // AUTO1 was given a single jpg above, so exactly one image must be saved along with the
        // success notification.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/AUTO1/"));
        waitUntil(() -> saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size() == 1
                && notified(app.getString(R.string.download_is_complete_successfully)));
    }

    @Test
    public void stopActionStopsTheService() throws Exception {
        ClipboardService service = Robolectric.buildService(ClipboardService.class).create().get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertNotNull(foreground);
        assertEquals(app.getString(R.string.stop), foreground.actions[0].title.toString());

        // Sending the action's PendingIntent plays a tap on Stop; the test passes once a stopped
        // service is recorded.
        foreground.actions[0].actionIntent.send();
        waitUntil(() -> shadowOf(app).getNextStoppedService() != null);
    }
}
