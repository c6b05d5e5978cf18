/*
 * Takes a post or story link that is typed, pasted from the clipboard or received through a text
 * share, and downloads its media in the background. A click on the download area passes
 * notification, network and storage permission checks. requestMedia then chooses a request by the
 * shape of the link and hands it to one of two RxJava observers. Each observer parses the JSON
 * reply on a new thread, passes it to MediaDownloader and reports through a progress notification
 * that is later replaced or cancelled under the same id. isNotShared, sharedText and currentLink
 * are shared between onCreate, checkClipboard and the lifecycle callbacks, and resetState clears
 * them on every pause.
 */
package com.CysaRen.VideoPhotoDownloader.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTransaction;

import com.CysaRen.VideoPhotoDownloader.Utils.AppUtils;
import com.CysaRen.VideoPhotoDownloader.Utils.PermissionUtils;
import com.CysaRen.VideoPhotoDownloader.api.MediaRepository;
import com.CysaRen.VideoPhotoDownloader.api.ServerClient;
import com.CysaRen.VideoPhotoDownloader.api.respone.OptionsDeserilizer;
import com.CysaRen.VideoPhotoDownloader.api.respone.PostPage;
import com.CysaRen.VideoPhotoDownloader.core.MediaDownloader;
import com.CysaRen.VideoPhotoDownloader.dialog.LoginRequiredDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cysaren.videophotodownloader.R;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.regex.Pattern;

public class CopyAndPasteActivity extends BaseActivity {
  private static final String TAG = "CopyAndPasteActivity";

  EditText linkInput;
  ImageView clearButton;
  ImageView backgroundImage;
  ImageView galleryButton;
  ImageView backButton;
  ImageView iconView;
  ProgressBar progressBar;
  ViewGroup downloadLayout;
  Toolbar toolbar;
  AdView adView;

  Intent intent;
  String action;
  String type;
  MediaRepository apiClient;

  /**
   * Stays true unless onCreate received an ACTION_SEND text/plain intent with a non-null extra. It
   * decides whether checkClipboard reads the clipboard or sharedText, and whether leaving the
   * screen opens MainActivity.
   */
  boolean isNotShared = true;
  /**
   * Holds the text from a share intent. It is used only after a non-null value has set isNotShared
   * to false, so a null extra never reaches the pattern match.
   */
  String sharedText = "";
  /**
   * Tells onRequestPermissionsResult what a storage grant should do: open the gallery when true,
   * or continue the download flow when false.
   */
  boolean openGalleryPending = false;
  /**
   * Holds the last link read by requestMedia; the clear button and resetState empty it.
   */
  String currentLink = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_copy_and_paste);

    toolbar = findViewById(R.id.my_toolbar);
    setSupportActionBar(toolbar);

    linkInput = findViewById(R.id.ed_link);
    clearButton = findViewById(R.id.iv_delete_url);
    backgroundImage = findViewById(R.id.iv_background);
    galleryButton = findViewById(R.id.iv_gallery);
    backButton = findViewById(R.id.iv_back);
    downloadLayout = findViewById(R.id.ll_download);
    progressBar = findViewById(R.id.pb_download);
    iconView = findViewById(R.id.iv_icon);
    adView = findViewById(R.id.adView);

    MobileAds.initialize(this);
    apiClient = MediaRepository.getInstance(this);

    // When launched with from_login set, shows LoginRequiredDialog through a fragment transaction
    // unless the activity is already finishing. Any failure is only printed.
    if (getIntent().getBooleanExtra("from_login", false)) {
      try {
        androidx.fragment.app.DialogFragment dialog = LoginRequiredDialog.newInstance(this);
        if (!isFinishing()) {
          FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
          transaction.add(dialog, getClass().getSimpleName());
          transaction.commit();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // skipMemoryCache keeps the background bitmap out of Glide's memory cache.
    Glide.with(this).load(R.drawable.bg).apply(new RequestOptions().skipMemoryCache(true)).into(backgroundImage);

    // The banner is requested only when AppUtils reports a connection.
    if (AppUtils.isNetworkConnected()) {
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
    }

    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        currentLink = "";
        sharedText = "";
        linkInput.setText("");
      }
    });

    downloadLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // When this reports true the click stops here. After a grant, the REQUEST_NOTIFICATIONS
          // branch of onRequestPermissionsResult calls performClick on this view, which reruns
          // every check.
          if (PermissionUtils.requestNotificationPermission(CopyAndPasteActivity.this)) {
            return;
          }

          if (!AppUtils.isNetworkConnected()) {
            AppUtils.showAlertDialog(getString(R.string.no_internet), CopyAndPasteActivity.this);
            return;
          }

          // Below Android M permissions are granted at install, so the runtime check applies only
          // from M on.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.hasPermissions(CopyAndPasteActivity.this, PermissionUtils.getStoragePermissions())) {
              // Marks that a storage grant should resume the download rather than open the
              // gallery.
              openGalleryPending = false;
              PermissionUtils.requestStoragePermissions(CopyAndPasteActivity.this);
              return;
            }
          }

          // PreDownloadAction runs before the link is validated, so it runs even when the link is
          // then rejected.
          new actions.PreDownloadAction(CopyAndPasteActivity.this).perform();
          // The link must be non-empty and contain a match for the pattern somewhere in it,
          // because find() does not require the whole text to match.
          if (linkInput.getText().toString().equalsIgnoreCase("")
              || !Pattern.compile("instagram.com").matcher(linkInput.getText().toString()).find()) {
            AppUtils.showSnackbar(v, getString(R.string.enter_instagram_link));
            return;
          }
          requestMedia();
        } catch (Exception e) {
          FirebaseCrashlytics.getInstance().recordException(e);
          e.printStackTrace();
        }
      }
    });

    galleryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (!PermissionUtils.hasPermissions(CopyAndPasteActivity.this, PermissionUtils.getStoragePermissions())) {
            // The grant callback reads this flag and opens GalleryActivity instead of downloading.
            openGalleryPending = true;
            PermissionUtils.requestStoragePermissions(CopyAndPasteActivity.this);
            return;
          }
        }
        startActivity(new Intent(CopyAndPasteActivity.this, GalleryActivity.class));
      }
    });

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // A shared launch starts MainActivity before finishing, so the app's main screen stays
          // behind it; a normal launch just finishes.
          if (isNotShared) {
            finish();
          } else {
            startActivity(new Intent(CopyAndPasteActivity.this, MainActivity.class));
            finish();
          }
        } catch (Exception e) {
          FirebaseCrashlytics.getInstance().recordException(e);
          e.printStackTrace();
        }
      }
    });

    // Only ACTION_SEND with type text/plain is taken. Its text is applied later by checkClipboard
    // when the window gains focus, which happens after onCreate and onResume.
    intent = getIntent();
    if (intent != null) {
      action = intent.getAction();
      type = intent.getType();

      sharedText = "";
      if (Intent.ACTION_SEND.equals(action) && type != null && "text/plain".equals(type)) {
        sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
          isNotShared = false;
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    if (!isNotShared) {
      startActivity(new Intent(this, MainActivity.class));
    }
    finish();
  }

  @Override
  public void onDestroy() {
    adView.destroy();
    super.onDestroy();
    resetState();
  }

  @Override
  public void onPause() {
    adView.pause();
    super.onPause();
    resetState();
  }

  /**
   * Clears the shared-intent and link state, so a share is applied only at the first focus gain
   * after onCreate. After any pause, the next focus gain reads the clipboard instead.
   */
  private void resetState() {
    intent = null;
    action = null;
    type = null;
    sharedText = "";
    currentLink = "";
    isNotShared = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    adView.resume();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // Android 10 and later allow clipboard reads only while the app has focus, so the check waits
    // for focus gain.
    if (hasFocus) {
      checkClipboard();
    }
  }

  private void checkClipboard() {
    try {
      if (isNotShared) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip() == null) {
          return;
        }

        // Only the first clip item is used, and it is coerced to text so URI or intent clips also
        // yield a string.
        CharSequence pasteData = clipboard.getPrimaryClip()
            .getItemAt(0)
            .coerceToText(this)
            .toString();

        // A matching clip overwrites the input on every focus gain; a non-matching clip leaves it
        // untouched.
        if (Pattern.compile("instagram.com").matcher(pasteData).find()) {
          linkInput.setText(pasteData.toString());
          showPasteHint();
        } else {
          Log.d(TAG, "onPrimaryClipChanged false");
        }
      } else if (Pattern.compile("instagram.com").matcher(sharedText).find()) {
        linkInput.setText(sharedText);
        showPasteHint();
      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      e.printStackTrace();
    }
  }

  private void showPasteHint() {
    try {
      Snackbar snackbar = Snackbar.make(toolbar,
          getString(R.string.the_link_paste_click_to_download_button), Snackbar.LENGTH_LONG);
      snackbar.show();
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      e.printStackTrace();
    }
  }

  /**
   * Story path: normalizes the link and sends it to fetchStories with downloadObserver. An
   * unparsable link hides the spinner and shows a toast on top of the snackbar that normalizeUrl
   * already showed. requestMedia has already called showProgress, so the call here changes
   * nothing.
   */
  private void downloadStory(String storyUrl) {
    try {
      showProgress();
      String storyLink = normalizeUrl(storyUrl);
      if (!storyLink.equalsIgnoreCase("")) {
        if (apiClient != null) {
          apiClient.fetchStories(downloadObserver, storyLink);
        }
      } else {
        hideProgress();
        AppUtils.showToastOnUiThread(getBaseContext(), getString(R.string.enter_instagram_link));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the input into currentLink and routes it: links containing "/stories/" or "/s/" go to
   * downloadStory, and all others go to fetchUserMedia with infoObserver. Exceptions are only
   * printed.
   */
  private void requestMedia() {
    try {
      showProgress();
      currentLink = linkInput.getText().toString();

      if (currentLink.contains("/stories/") || currentLink.contains("/s/")) {
        downloadStory(currentLink);
      } else {
        String mediaLink = normalizeUrl(currentLink);
        if (!mediaLink.equalsIgnoreCase("")) {
          // ask for the JSON form of the post page
          String requestUrl = mediaLink + "?__a=1&__d=dis";
          if (apiClient != null) {
            apiClient.fetchUserMedia(infoObserver, requestUrl);
          }
          // The raw, unnormalized link is passed to ServerClient.sendLog even when apiClient is
          // null.
          ServerClient.sendLog(currentLink);
        } else {
          hideProgress();
          AppUtils.showToastOnUiThread(getBaseContext(), getString(R.string.enter_instagram_link));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Drops the query part of the link; returns "" when the link cannot be parsed.
  private String normalizeUrl(String rawUrl) {
    try {
      URI uri = new URI(rawUrl);
      return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
    } catch (Exception e) {
      e.printStackTrace();
      AppUtils.showSnackbar(toolbar, getString(R.string.enter_instagram_link));
      return "";
    }
  }

  /**
   * Handles post replies from fetchUserMedia. onNext moves parsing and downloading to a new
   * thread, while onComplete and onError only hide the spinner. The spinner therefore covers just
   * the request, and notifications track the download itself.
   */
  private final io.reactivex.observers.DisposableObserver<JsonObject> infoObserver = new io.reactivex.observers.DisposableObserver<JsonObject>() {
    @Override
    public void onNext(JsonObject jsonObject) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          // Masking to the low 28 bits makes the cast yield a non-negative int below 268435456.
          // The same id is then used for the completion notice, which replaces the progress
          // notice, or to cancel it.
          int notificationId = (int) (System.currentTimeMillis() & 0xfffffffL);
          showNotification(true, notificationId);

          try {
            // Uses plain Gson with no custom adapter, unlike downloadObserver.
            Type type = new TypeToken<PostPage>() {}.getType();
            PostPage pages = new Gson().fromJson(jsonObject.toString(), type);

            if (pages == null) {
              cancelNotification(notificationId);
              return;
            }

            MediaDownloader downloader = new MediaDownloader();
            // graphql content takes priority. items are used only when graphql is null and the
            // list is non-empty; otherwise the progress notice is removed and a retry toast is
            // shown.
            if (pages.getGraphql() != null) {
              downloader.downloadGraphql(pages.getGraphql(), getApplicationContext());
              showNotification(false, notificationId);
            } else if (pages.getItems() != null && !pages.getItems().isEmpty()) {
              downloader.downloadItems(pages, getApplicationContext());
              showNotification(false, notificationId);
            } else {
              cancelNotification(notificationId);
              AppUtils.showToastOnUiThread(getApplicationContext(), getString(R.string.try_again_later));
            }
          } catch (Exception e) {
            // A parse or download failure shows the retry toast and removes the progress notice.
            AppUtils.showToastOnUiThread(getApplicationContext(), getString(R.string.try_again_later));
            cancelNotification(notificationId);
            e.printStackTrace();
          }
        }
      }).start();
    }

    @Override
    public void onError(Throwable e) {
      hideProgress();
      e.printStackTrace();
    }

    @Override
    public void onComplete() {
      hideProgress();
    }
  };

  /**
   * Handles story replies from fetchStories and parses them with OptionsDeserilizer registered for
   * PostPage. Thread and notification handling mirror infoObserver.
   */
  private final io.reactivex.observers.DisposableObserver<JsonObject> downloadObserver = new io.reactivex.observers.DisposableObserver<JsonObject>() {
    @Override
    public void onNext(JsonObject jsonObject) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          int notificationId = (int) (System.currentTimeMillis() & 0xfffffffL);
          showNotification(true, notificationId);

          try {
            Gson gson = new GsonBuilder()
                .registerTypeAdapter(PostPage.class, new OptionsDeserilizer())
                .create();

            PostPage page = gson.fromJson(jsonObject.toString(), PostPage.class);
            // A null page gives the generic retry message, while a page whose error field is set
            // gives the private-media message instead.
            if (page == null || page.getError() != null) {
              cancelNotification(notificationId);
              String errorMessage = getString(R.string.try_again_later);
              if (page != null && page.getError() != null) {
                errorMessage = getString(R.string.error_private_media);
              }
              AppUtils.showToastOnUiThread(getApplicationContext(), errorMessage);
              return;
            }

            new MediaDownloader().downloadPostMedia(page, getApplicationContext());
            showNotification(false, notificationId);
          } catch (Exception e) {
            AppUtils.showToastOnUiThread(getApplicationContext(), getString(R.string.try_again_later));
            cancelNotification(notificationId);
            e.printStackTrace();
          }
        }
      }).start();
    }

    @Override
    public void onError(Throwable e) {
      hideProgress();
      e.printStackTrace();
    }

    @Override
    public void onComplete() {
      hideProgress();
    }
  };

  /**
   * Posts the cancel to the UI thread because the worker threads call it; a null
   * NotificationManager is skipped.
   */
  private void cancelNotification(int notificationId) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
          if (notificationManager != null) {
            notificationManager.cancel(notificationId);
          }
        } catch (Exception e) {
          FirebaseCrashlytics.getInstance().recordException(e);
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only REQUEST_STORAGE and REQUEST_NOTIFICATIONS are handled; any other code returns at once.
    if (requestCode != PermissionUtils.REQUEST_STORAGE) {
      if (requestCode == PermissionUtils.REQUEST_NOTIFICATIONS) {
        // A full grant replays the download click. A denial marked permanent opens a settings
        // dialog, and any other denial does nothing.
        if (!PermissionUtils.anyDenied(grantResults)) {
          downloadLayout.performClick();
        } else if (PermissionUtils.isPermanentlyDenied(permissions, this)) {
          PermissionUtils.showSettingsDialog(this, getString(R.string.msgWrapper_grant_notifcations_only_access_click_on_setting));
        }
        return;
      }
      return;
    }

    // After a full storage grant, openGalleryPending chooses between opening the gallery and
    // repeating the click handler's link validation and requestMedia call.
    if (!PermissionUtils.anyDenied(grantResults)) {
      if (openGalleryPending) {
        startActivity(new Intent(this, GalleryActivity.class));
        return;
      }

      new actions.PreDownloadAction(this).perform();
      if (linkInput.getText().toString().equalsIgnoreCase("")
          || !Pattern.compile("instagram.com").matcher(linkInput.getText().toString()).find()) {
        AppUtils.showSnackbar(toolbar, getString(R.string.enter_instagram_link));
        return;
      }
      requestMedia();
    } else if (PermissionUtils.isPermanentlyDenied(permissions, this)) {
      PermissionUtils.showSettingsDialog(this, PermissionUtils.getDeniedMessage());
    }
  }

  /**
   * Swaps the icon for the progress bar on the UI thread, so it can be called from any thread;
   * hideProgress reverses it.
   */
  private void showProgress() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          Log.i(TAG, "run: showProgress");
          progressBar.setVisibility(View.VISIBLE);
          iconView.setVisibility(View.GONE);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  private void hideProgress() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          Log.i(TAG, "run: hideProgress");
          progressBar.setVisibility(View.GONE);
          iconView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Builds either the ongoing progress notice or the tappable completion notice and posts it under
   * notificationId on the UI thread.
   */
  private void showNotification(boolean isProgress, int notificationId) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          Notification notification;
          if (isProgress) {
            // The indeterminate flag leaves the 100 and 15 progress values unused. setOngoing
            // keeps the notice from being swiped away until it is replaced or cancelled.
            notification = new NotificationCompat.Builder(CopyAndPasteActivity.this, AppUtils.createDownloadingChannel(CopyAndPasteActivity.this))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.download_is_start))
                .setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(getString(R.string.wait_download_is_start)))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setProgress(100, 15, true)
                .setGroup("Download")
                .setOngoing(true)
                .build();
          } else {
            PendingIntent pendingIntent;
            Intent openGalleryIntent = new Intent(CopyAndPasteActivity.this, GalleryActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Using notificationId as the request code gives each completion notice its own
            // PendingIntent. From Android 12 (S) a mutability flag is mandatory, so FLAG_MUTABLE
            // is added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              pendingIntent = PendingIntent.getActivity(CopyAndPasteActivity.this, notificationId, openGalleryIntent,
                  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
              pendingIntent = PendingIntent.getActivity(CopyAndPasteActivity.this, notificationId, openGalleryIntent,
                  PendingIntent.FLAG_UPDATE_CURRENT);
            }

            notification = new NotificationCompat.Builder(CopyAndPasteActivity.this, AppUtils.createDownloadingChannel(CopyAndPasteActivity.this))
                .setSmallIcon(R.drawable.ic_check)
                .setContentText(getString(R.string.click_here_to_open_media))
                .setContentTitle(getString(R.string.download_is_complete_successfully))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setGroup("Complete")
                .setContentIntent(pendingIntent)
                .build();
          }

          NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
          if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
}
