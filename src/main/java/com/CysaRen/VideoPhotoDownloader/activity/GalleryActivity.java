/*
 * Lists saved media in a three-column grid and reloads it from MediaLibrary on every onResume, so
 * files downloaded while the user was away appear on return. A null or empty list removes the
 * adapter and shows the empty-state text. Load errors go to Crashlytics and leave the grid as it
 * was.
 */
package com.CysaRen.VideoPhotoDownloader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CysaRen.VideoPhotoDownloader.adapters.PictureGridAdapter;
import com.CysaRen.VideoPhotoDownloader.api.respone.Pictures;
import com.CysaRen.VideoPhotoDownloader.core.MediaLibrary;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cysaren.videophotodownloader.R;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {
  RecyclerView recyclerView;
  ProgressBar progressBar;
  TextView emptyText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gallery);
    setSupportActionBar(findViewById(R.id.my_toolbar));

    progressBar = findViewById(R.id.pb_cat);
    emptyText = findViewById(R.id.tv_empty_cat);
    recyclerView = findViewById(R.id.rv_my_files);

    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GalleryActivity.this.finish();
      }
    });

    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
  }

  @Override
  protected void onResume() {
    super.onResume();
    loadPictures();
  }

  private void loadPictures() {
    try {
      // Runs on the main thread, since it is called from onResume.
      ArrayList<Pictures> pictures = new MediaLibrary(this).loadAllMedia();
      // An empty result clears the grid and shows emptyText.
      if (pictures != null && !pictures.isEmpty()) {
        recyclerView.setAdapter(new PictureGridAdapter(this, pictures));
        emptyText.setVisibility(View.GONE);
      } else {
        recyclerView.setAdapter(null);
        emptyText.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      e.printStackTrace();
    }
  }
}
