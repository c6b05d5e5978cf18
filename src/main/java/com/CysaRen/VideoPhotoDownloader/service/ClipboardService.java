/*
 * Watches the clipboard from a foreground service and downloads media from copied Instagram links.
 * onCreate posts the ongoing notification, gets the MediaRepository and registers clipListener.
 * Each clip containing "instagram.com" goes to handleLink, which sends story links to fetchStories
 * and other links, with the query stripped and a JSON query added, to fetchUserMedia.
 * optionsObserver and postObserver take the JSON, parse it on a new thread into a PostPage and
 * pass it to MediaDownloader, while one notification id first shows progress and is then replaced
 * by a completion notice or cancelled with a toast. START_STICKY lets the system recreate the
 * service, and onDestroy removes the listener.
 */
package com.CysaRen.VideoPhotoDownloader.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.CysaRen.VideoPhotoDownloader.Utils.AppUtils;
import com.CysaRen.VideoPhotoDownloader.activity.GalleryActivity;
import com.CysaRen.VideoPhotoDownloader.activity.MainActivity;
import com.CysaRen.VideoPhotoDownloader.api.MediaRepository;
import com.CysaRen.VideoPhotoDownloader.api.ServerClient;
import com.CysaRen.VideoPhotoDownloader.api.respone.OptionsDeserilizer;
import com.CysaRen.VideoPhotoDownloader.api.respone.PostPage;
import com.CysaRen.VideoPhotoDownloader.core.MediaDownloader;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cysaren.videophotodownloader.R;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.regex.Pattern;

import setup.ServiceSetup;

public class ClipboardService extends Service {
    private static final String LOG_TAG = "ClipboardManager";
    private ClipboardManager clipboardManager;
    MediaRepository apiClient;
    /**
     * Used both as the foreground notification's id and as the request code of its open-app
     * PendingIntent.
     */
    public static int notificationId = 4;
    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager
            .OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            try {
                if (clipboardManager.getPrimaryClip() != null) {
                    // Only the first item of the clip is read; coerceToText also turns a URI or
                    // intent item into text.
                    CharSequence pasteCharSequence = clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(ClipboardService.this).toString();
                    if (!pasteCharSequence.toString().equalsIgnoreCase("")
                            && Pattern.compile("instagram.com").matcher(pasteCharSequence).find()) {
                        lastLink = pasteCharSequence.toString();
                        Log.i(LOG_TAG, "onPrimaryClipChanged: " + lastLink);
                        if (AppUtils.isNetworkConnected()) {
                            handleLink(lastLink);
                        } else {
                            AppUtils.showToastOnUiThread(getBaseContext(), getString(R.string.no_internet));
                        }
                    } else {
                        // Any other text copied while the service runs shows this toast, including
                        // an empty clip.
                        AppUtils.showToastOnUiThread(getBaseContext(), getString(R.string.enter_instagram_link));
                        Log.d(LOG_TAG, "onPrimaryClipChanged false");
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    };

    String lastLink;

    /**
     * An empty result from normalizeUrl means the link could not be parsed; a null apiClient skips
     * the fetch silently.
     */
    private void downloadStory(String link) {
        try {
            String urlOption = normalizeUrl(link);
            if (!urlOption.equalsIgnoreCase("")) {
                if (apiClient != null) apiClient.fetchStories(optionsObserver, urlOption);
            } else {
                AppUtils.showToastOnUiThread(getBaseContext(), getString(R.string.enter_instagram_link));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleLink(String url) {
        try {
            // Story links such as ".../stories/name/123/", and any link containing "/s/", take the
            // story route; everything else is treated as a post.
            if (url.contains("/stories/") || url.contains("/s/")) {
                downloadStory(url);
            } else {

                String urlOption = normalizeUrl(url);
                if (!urlOption.equalsIgnoreCase("")) {
                    urlOption += "?__a=1&__d=dis";
                    if (apiClient != null) apiClient.fetchUserMedia(postObserver, urlOption);
                    // Sent with the original link rather than the normalized one, and even when
                    // apiClient is null.
                    ServerClient.sendLog(url);
                } else {
                    AppUtils.showToastOnUiThread(getBaseContext(), getString(R.string.enter_instagram_link));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String normalizeUrl(String url) {
        try {
            URI uri = new URI(url);

            uri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());

            return uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToastOnUiThread(getBaseContext(), getString(R.string.enter_instagram_link));
            return "";
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the process is killed, the system recreates the service, and onCreate runs again
        // to register the listener.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // Runs first; its own catch keeps a notification failure from skipping the setup
            // below.
            startForegroundNotification();
            apiClient = MediaRepository.getInstance(getBaseContext());
            new ServiceSetup(this)
                    .run();

            this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (this.clipboardManager != null) {
                // Without a clipboard manager, no listener is registered and the service only
                // holds its notification.
                this.clipboardManager.addPrimaryClipChangedListener(this.clipListener);
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy clip");
        try {
            super.onDestroy();
            if (this.clipboardManager != null) {
                // Removing the listener stops callbacks to an instance that is being destroyed.
                this.clipboardManager.removePrimaryClipChangedListener(this.clipListener);
            }
            // Passing true also removes the ongoing notification.
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void startForegroundNotification() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
            Intent intentRs = new Intent(this, ServiceReceiver.class);
            intentRs.putExtra("type", "stop");
            // The current time as request code gives a fresh PendingIntent on each build; it
            // broadcasts type "stop" to ServiceReceiver.
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, (int) System.currentTimeMillis(), intentRs, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder status = new NotificationCompat.Builder(this, AppUtils.createAutoSaveChannel(getBaseContext()));

            Notification notification = status
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.notification_copy_to_download)))
                    .setContentText(getString(R.string.notification_copy_to_download))
                    .setSmallIcon(R.drawable.ic_notification_lanchar)
                    .addAction(R.drawable.ic_action_stop_auto_save, getString(R.string.stop), stopIntent)
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setGroup("AutoDownload")
                    .setOngoing(true)
                    .build();

            NotificationManager notifyManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

            if (notifyManager != null) {
                // notify and startForeground use the same id, so together they show a single
                // notification.
                notifyManager.notify(notificationId, status.build());
            }

            startForeground(notificationId, notification);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Handles story responses requested through fetchStories.
     */
    private final DisposableObserver<JsonObject> optionsObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(final JsonObject jsonObject) {
            // Parsing and downloading run on a new thread per response, keeping the observer's
            // thread free.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The mask keeps the low 28 bits of the clock, so the id is a non-negative
                    // int; two downloads started in the same millisecond share it.
                    int notifyID = (int) (System.currentTimeMillis() & 0xfffffff);
                    // Posted before parsing; the same id is later replaced by the completion
                    // notice or cancelled.
                    showProgressNotification(true, notifyID);
                    try {
                        PostPage response = new GsonBuilder()
                                .registerTypeAdapter(PostPage.class, new OptionsDeserilizer())
                                .create().fromJson(jsonObject.toString(), PostPage.class);
                        // A non-null error gives the private-media toast, while a null response
                        // gives the try-again toast.
                        if (response != null && response.getError() == null) {
                            MediaDownloader mediaDownloader = new MediaDownloader();
                            mediaDownloader.downloadPostMedia(response, getApplicationContext());
                            // Posted only after downloadPostMedia returns without throwing.
                            showProgressNotification(false, notifyID);
                        } else {
                            cancelNotification(notifyID);
                            String errorStr = getString(R.string.try_again_later);
                            if (response != null && response.getError() != null) {
                                errorStr = getString(R.string.error_private_media);
                            }
                            AppUtils.showToastOnUiThread(getApplicationContext(), errorStr);
                        }
                    } catch (Exception e) {
                        AppUtils.showToastOnUiThread(getApplicationContext(), getString(R.string.try_again_later));
                        cancelNotification(notifyID);
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void onError(Throwable e) {
            // Only printed: no notification exists yet and the user sees nothing.
            e.printStackTrace();
        }
    };

    /**
     * Handles post responses from fetchUserMedia, parsed with plain Gson and no custom adapter.
     */
    private final DisposableObserver<JsonObject> postObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(final JsonObject jsonObject) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int notifyID = (int) (System.currentTimeMillis() & 0xfffffff);
                    showProgressNotification(true, notifyID);
                    try {
                        Type type = new TypeToken<PostPage>() {
                        }.getType();
                        PostPage response = new Gson().fromJson(jsonObject.toString(), type);
                        if (response != null) {
                            MediaDownloader mediaDownloader = new MediaDownloader();
                            // graphql is tried before items. A response with neither gives the
                            // try-again toast, while a null response only cancels the
                            // notification.
                            if (response.getGraphql() != null) {
                                mediaDownloader.downloadGraphql(response.getGraphql(), getApplicationContext());
                                showProgressNotification(false, notifyID);
                            } else if (response.getItems() != null && !response.getItems().isEmpty()) {
                                mediaDownloader.downloadItems(response, getApplicationContext());
                                showProgressNotification(false, notifyID);
                            } else {
                                cancelNotification(notifyID);
                                AppUtils.showToastOnUiThread(getApplicationContext(), getString(R.string.try_again_later));
                            }
                        } else {
                            cancelNotification(notifyID);
                        }
                    } catch (Exception e) {
                        AppUtils.showToastOnUiThread(getApplicationContext(), getString(R.string.try_again_later));
                        cancelNotification(notifyID);
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }
    };

    /**
     * Cancels by id, so only the notification posted under the same notifyID is removed.
     */
    private void cancelNotification(int notifyID) {
        try {
            NotificationManager notifyManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            if (notifyManager != null) {
                notifyManager.cancel(notifyID);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts under notifyID either an ongoing progress notice or a tap-to-open completion notice;
     * reusing the id makes the second replace the first.
     */
    private void showProgressNotification(boolean showProgress, int notifyID) {
        try {
            NotificationCompat.Builder builder = null;
            Intent notificationIntent = null;
            if (showProgress) {
                // The indeterminate flag in setProgress makes the bar animate, so the values 100
                // and 15 are not shown.
                builder = new NotificationCompat.Builder(this, AppUtils.createDownloadingChannel(this))
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentTitle(getString(R.string.download_is_start))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(getString(R.string.wait_download_is_start)))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(false)
                        .setProgress(100, 15, true)
                        .setOngoing(true);
            } else {
                // From Android 12 a PendingIntent must state its mutability, so this branch adds
                // FLAG_MUTABLE; apart from that, the two builders are the same.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    notificationIntent =
                            new Intent(this, GalleryActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Using notifyID as the request code keeps each completion's PendingIntent
                    // separate even though the intents are identical.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, notifyID, notificationIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    builder = new NotificationCompat.Builder(this, AppUtils.createDownloadingChannel(this))
                            .setSmallIcon(R.drawable.ic_check)
                            .setContentText(getString(R.string.click_here_to_open_media))
                            .setContentTitle(getString(R.string.download_is_complete_successfully))
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setAutoCancel(true)
                            .setContentIntent(contentIntent);
                } else {
                    notificationIntent =
                            new Intent(this, GalleryActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, notifyID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    builder = new NotificationCompat.Builder(this, AppUtils.createDownloadingChannel(this))
                            .setSmallIcon(R.drawable.ic_check)
                            .setContentText(getString(R.string.click_here_to_open_media))
                            .setContentTitle(getString(R.string.download_is_complete_successfully))
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setAutoCancel(true)
                            .setContentIntent(contentIntent);
                }


            }


            // Every branch above sets builder before this point.
            Notification notification = builder.build();

            NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notifyManager != null) {
                notifyManager.notify(notifyID, notification);
            }


        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

}
