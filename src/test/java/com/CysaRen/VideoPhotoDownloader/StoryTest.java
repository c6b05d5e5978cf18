/*
 * Robolectric tests of story links entered in CopyAndPasteActivity. download types a link and taps
 * the download button, and the files written with media sit under the story paths the links refer
 * to. A stories/user/ID link and an s/CODE short link must each end with one saved item, a video
 * and an image respectively. A story folder that also holds an empty file named private must end
 * in the private-media toast with nothing saved.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;

import android.provider.MediaStore;
import android.widget.EditText;

import com.CysaRen.VideoPhotoDownloader.activity.CopyAndPasteActivity;
import com.cysaren.videophotodownloader.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Story links go through the stories API. */
public class StoryTest extends StandInTestBase {

    private void download(String link) {
        CopyAndPasteActivity activity = Robolectric.buildActivity(CopyAndPasteActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_link)).setText(link);
        activity.findViewById(R.id.ll_download).performClick();
    }

    @Test
    public void storyVideoAndImageAreSaved() throws Exception {
        media("stories/3141/clip.mp4");
        media("stories/AbC9/photo.jpg");
        download("https://www.instagram.com/stories/someone/3141/?igsh=x");
        // Waits for both the video row and the completion notification. The igsh query on the link
        // must not keep id 3141 from being used.
        waitUntil(() -> saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size() == 1
                && notified(app.getString(R.string.download_is_complete_successfully)));
        // The short link's code AbC9 names the folder that holds the photo, and the images count
        // must reach one.
        download("https://www.instagram.com/s/AbC9");
        waitUntil(() -> saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size() == 1);
    }

    @Test
    public void privateStoryGivesThePrivateMediaToast() throws Exception {
        media("stories/777/photo.jpg");
        new File(root, "stories/777/private").createNewFile();
        download("https://www.instagram.com/stories/someone/777/");
        waitUntil(() -> app.getString(R.string.error_private_media).equals(ShadowToast.getTextOfLatestToast()));
        // After the toast, no image row may exist.
        assertEquals(0, saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
    }
}
