/*
 * Checks two behaviours under Robolectric. VideoViewActivity plays the uri handed to it in the
 * "video_url" extra and finishes when it gets no extra, and TextAwesome's typeface comes from the
 * fontawesome-webfont.ttf asset.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;

import com.CysaRen.VideoPhotoDownloader.activity.VideoViewActivity;
import com.CysaRen.VideoPhotoDownloader.core.MediaLibrary;
import com.CysaRen.VideoPhotoDownloader.fontawesome.TextAwesome;
import com.cysaren.videophotodownloader.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Playing a saved video, and TextAwesome's asset font. */
public class VideoAndFontTest extends StandInTestBase {

    @Test
    public void savedVideoPlaysAndNoUrlCloses() throws Exception {
        saveMedia("clip.mp4");
        // The uri is read back through MediaLibrary rather than built by hand, so the player is
        // given the same uri MediaLibrary reports for the saved file.
        String uri = new MediaLibrary(app).loadAllMedia().get(0).getFileUri().toString();
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent(app, VideoViewActivity.class).putExtra("video_url", uri)).setup().get();
        Player player = ((PlayerView) activity.findViewById(R.id.ep_video_view)).getPlayer();
        assertEquals(uri, player.getCurrentMediaItem().playbackProperties.uri.toString());
        // A true playWhenReady means the activity started playback itself rather than only
        // preparing the item.
        assertTrue(player.getPlayWhenReady());

        // A second activity, built with no intent extra at all, has to finish itself during setup.
        assertTrue(Robolectric.buildActivity(VideoViewActivity.class).setup().get().isFinishing());
    }

    @Test
    public void textAwesomeDrawsWithTheAssetFont() {
        Typeface typeface = new TextAwesome(app).getTypeface();
        assertNotNull(typeface);
        // Robolectric's Typeface shadow keeps the asset path the font was created from as its
        // family name, so this checks which asset file the typeface was loaded from.
        assertEquals("fontawesome-webfont.ttf", shadowOf(typeface).getFontDescription().getFamilyName());
    }
}
