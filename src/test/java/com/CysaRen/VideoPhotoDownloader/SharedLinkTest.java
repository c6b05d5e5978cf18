/*
 * Robolectric tests of how CopyAndPasteActivity fills its ed_link field: from an ACTION_SEND
 * text/plain intent, and from the clipboard. Both tests call windowFocusChanged(true) on the
 * controller after setup, the point at which the field is expected to hold the link. The first
 * test also checks that back starts MainActivity.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.CysaRen.VideoPhotoDownloader.activity.CopyAndPasteActivity;
import com.CysaRen.VideoPhotoDownloader.activity.MainActivity;
import com.cysaren.videophotodownloader.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A link shared into the app, or copied, fills the download screen's field. */
public class SharedLinkTest extends StandInTestBase {
    private static final String LINK = "https://www.instagram.com/p/SHARED1/";

    @Test
    public void sharedTextFillsTheFieldAndBackGoesToMain() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK);
        ActivityController<CopyAndPasteActivity> controller = Robolectric.buildActivity(CopyAndPasteActivity.class, share).setup();
        controller.windowFocusChanged(true);
        CopyAndPasteActivity activity = controller.get();
        assertEquals(LINK, ((EditText) activity.findViewById(R.id.ed_link)).getText().toString());

        // Back must start MainActivity explicitly, not only finish this screen.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void copiedLinkFillsTheFieldOnFocus() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        ActivityController<CopyAndPasteActivity> controller = Robolectric.buildActivity(CopyAndPasteActivity.class).setup();
        // The clip is set after setup but before focus, so only a clipboard read at focus time can
        // fill the field.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", LINK));
        controller.windowFocusChanged(true);
        assertEquals(LINK, ((EditText) controller.get().findViewById(R.id.ed_link)).getText().toString());
    }
}
