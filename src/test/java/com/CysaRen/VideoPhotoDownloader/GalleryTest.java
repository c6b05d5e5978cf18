/*
 * Robolectric tests of the gallery screen. Each test first saves media through the base class's
 * saveMedia, which downloads from StandInServer into the MediaStore provider, then builds
 * GalleryActivity and inspects its rv_my_files grid. The first test checks the order of the items,
 * the video badge and the intent that a tap starts. The second deletes the only item through
 * MediaLibrary and checks that a pause and resume empties the list and shows the empty text.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.CysaRen.VideoPhotoDownloader.activity.GalleryActivity;
import com.CysaRen.VideoPhotoDownloader.activity.ImagesDetailsActivity;
import com.CysaRen.VideoPhotoDownloader.api.respone.Pictures;
import com.CysaRen.VideoPhotoDownloader.core.MediaLibrary;
import com.cysaren.videophotodownloader.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The gallery lists the saved media, and a tap opens the details at that item. */
public class GalleryTest extends StandInTestBase {

    @Test
    public void galleryListsSavedMediaAndOpensTheTappedOne() throws Exception {
        saveMedia("a.jpg");
        saveMedia("b.mp4");
        // setup() takes the activity through create, start, resume and visible, so the grid has
        // laid out its child views before getChildAt reads them.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rv_my_files);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The video, saved second, is expected at position 0 and the photo at position 1. iv_video
        // is the badge that must show only on the video's cell.
        View video = grid.getChildAt(0);
        View photo = grid.getChildAt(1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_video).getVisibility());
        assertEquals(View.GONE, photo.findViewById(R.id.iv_video).getVisibility());

        photo.performClick();
        Intent details = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImagesDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped photo's adapter position, 1, must travel as current_position. current_image
        // must equal the URI of item 1 in the same files list, so the details screen opens at the
        // tapped item.
        assertEquals(1, details.getIntExtra("current_position", -1));
        ArrayList<Pictures> files = details.getParcelableArrayListExtra("files");
        assertTrue(files.get(0).isVideo());
        assertEquals(files.get(1).getFileUri().toString(), details.getStringExtra("current_image"));
    }

    @Test
    public void reloadListsEachItemOnceAndShowsTheEmptyTextWhenAllAreDeleted() throws Exception {
        saveMedia("a.jpg");
        MediaLibrary library = new MediaLibrary(app);
        // The first load's result is dropped, and the second load must still hold one item, so
        // loading twice adds no duplicates.
        library.loadAllMedia();
        assertEquals(1, library.loadAllMedia().size());

        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        RecyclerView grid = controller.get().findViewById(R.id.rv_my_files);
        assertEquals(1, grid.getAdapter().getItemCount());
        library.deletePicture(library.loadAllMedia().get(0));
        // The pause and resume is what must trigger the reload. The check accepts either a
        // detached adapter or an empty one, but tv_empty_cat must turn visible either way.
        controller.pause().resume();
        assertTrue(grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.tv_empty_cat).getVisibility());
    }
}
