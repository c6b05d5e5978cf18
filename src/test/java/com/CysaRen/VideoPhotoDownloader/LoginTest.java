/*
 * Robolectric tests of the login flow that starts on CopyAndPasteActivity. request types a post
 * link and taps download; with SessionPrefs cleared by the base class, this must bring up
 * LoginRequiredDialog, which sheet looks up among the activity's fragments. The first test follows
 * the sheet into LoginWebviewActivity, plants the session cookies, finishes the page, checks what
 * SessionPrefs holds, and then downloads again. The second stops the activity so the sheet cannot
 * show, then checks that the login notification's intent reopens the screen with the sheet.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.CysaRen.VideoPhotoDownloader.Utils.SessionPrefs;
import com.CysaRen.VideoPhotoDownloader.activity.CopyAndPasteActivity;
import com.CysaRen.VideoPhotoDownloader.activity.LoginWebviewActivity;
import com.CysaRen.VideoPhotoDownloader.dialog.LoginRequiredDialog;
import com.cysaren.videophotodownloader.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Logging in through the sheet, and the login notification when the sheet can't show. */
public class LoginTest extends StandInTestBase {
    private static final String LINK = "https://www.instagram.com/p/LOGIN1/";

    /**
     * Returns null until the dialog fragment is attached, so callers poll it through waitUntil.
     */
    private static LoginRequiredDialog sheet(CopyAndPasteActivity activity) {
        return (LoginRequiredDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginRequiredDialog).findFirst().orElse(null);
    }

    private static void request(CopyAndPasteActivity activity) {
        ((EditText) activity.findViewById(R.id.ed_link)).setText(LINK);
        activity.findViewById(R.id.ll_download).performClick();
    }

    @Test
    public void loginKeepsTheSessionAndTheNextRequestDownloads() throws Exception {
        // The file under p/LOGIN1/ matches the post code in LINK, and the final wait expects
        // exactly this one image to be saved.
        media("p/LOGIN1/a.jpg");
        CopyAndPasteActivity activity = Robolectric.buildActivity(CopyAndPasteActivity.class).setup().get();
        request(activity);
        waitUntil(() -> sheet(activity) != null);
        sheet(activity).getDialog().findViewById(R.id.cv_login).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginWebviewActivity.class.getName(), login.getComponent().getClassName());

        LoginWebviewActivity loginActivity = Robolectric.buildActivity(LoginWebviewActivity.class, login).setup().get();
        // The WebView is the first child of the login screen's content view. The test needs it to
        // reach the WebViewClient that its shadow records.
        WebView webView = (WebView) ((ViewGroup) loginActivity.findViewById(android.R.id.content)).getChildAt(0);
        String page = "https://www.instagram.com/accounts/login/";
        // The three cookies go into CookieManager under the login page's URL before onPageFinished
        // runs. The asserts below expect the client to copy sessionid, ds_user_id and csrftoken
        // into KEY_SESSION_ID, KEY_USER_ID and KEY_CSRF, and then to finish the activity.
        CookieManager.getInstance().setCookie(page, "csrftoken=tok9");
        CookieManager.getInstance().setCookie(page, "ds_user_id=4242");
        CookieManager.getInstance().setCookie(page, "sessionid=sess7");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        assertTrue(loginActivity.isFinishing());
        SessionPrefs prefs = SessionPrefs.getInstance(app);
        assertEquals("sess7", prefs.getString(SessionPrefs.KEY_SESSION_ID));
        assertEquals("4242", prefs.getString(SessionPrefs.KEY_USER_ID));
        assertEquals("tok9", prefs.getString(SessionPrefs.KEY_CSRF));
        assertTrue(prefs.getBoolean(SessionPrefs.KEY_IS_LOGGED_IN));
        assertEquals(webView.getSettings().getUserAgentString(), prefs.getString(SessionPrefs.KEY_USER_AGENT));

        // A fresh CopyAndPasteActivity, now with a stored session, must download without showing
        // the sheet. One row in the images collection proves that it did.
        request(Robolectric.buildActivity(CopyAndPasteActivity.class).setup().get());
        waitUntil(() -> saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size() == 1);
    }

    @Test
    public void whenTheSheetCannotShowTheNotificationOpensIt() {
        ActivityController<CopyAndPasteActivity> controller = Robolectric.buildActivity(CopyAndPasteActivity.class).setup();
        // While paused and stopped, the activity cannot show a dialog, so the request must fall
        // back to a notification titled login_required.
        controller.pause().stop();
        request(controller.get());
        waitUntil(() -> notified(app.getString(R.string.login_required)));
        Notification notification = notifications().stream()
                .filter(n -> app.getString(R.string.login_required).equals(n.extras.getString(Notification.EXTRA_TITLE)))
                .findFirst().get();
        // The notification's PendingIntent wraps an intent with from_login set to true. Starting
        // CopyAndPasteActivity with that intent must show the sheet at once.
        Intent fromLogin = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(fromLogin.getBooleanExtra("from_login", false));

        CopyAndPasteActivity reopened = Robolectric.buildActivity(CopyAndPasteActivity.class, fromLogin).setup().get();
        assertTrue(sheet(reopened) != null);
    }
}
