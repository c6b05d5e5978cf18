/*
 * Static helpers that screens and the service call without an instance: a network check on the
 * application context, dialog, snackbar and toast messages, notification channel setup, an
 * immersive window mode and a dp to pixel conversion. The three channel methods share one private
 * builder. It registers the channel where the platform has channels and returns the id in every
 * case, so callers can give that id to a notification on any Android version.
 */
package com.CysaRen.VideoPhotoDownloader.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.google.android.material.snackbar.Snackbar;
import com.cysaren.videophotodownloader.R;

/**
 * Small helpers shared by the screens and the service: network state, messages, notification
 * channels and window setup.
 */
public class AppUtils {
    /**
     * Channels are keyed by these ids, so a notification built with one of them lands in the
     * channel created under that id.
     */
    public static final String DOWNLOADING_CHANNEL_ID = "downloading";
    public static final String LOGIN_CHANNEL_ID = "login";
    public static final String AUTO_SAVE_CHANNEL_ID = "auto_save";

    public static boolean isNetworkConnected() {
        // Uses the application context, so it works without an activity, from a service as well as
        // a screen.
        ConnectivityManager connectivityManager = (ConnectivityManager) MainApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, no active network and a network that is not yet
        // connected all count as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showAlertDialog(String message, Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Callable from any thread: the toast is shown on the main thread.
     */
    public static void showToastOnUiThread(final Context context, final String message) {
        // A Handler on the main looper queues the toast, so the method returns before the toast
        // shows and the calling thread never touches the UI.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String createDownloadingChannel(Context context) {
        return createChannel(context, DOWNLOADING_CHANNEL_ID, R.string.channel_downloading, NotificationManager.IMPORTANCE_LOW);
    }

    public static String createLoginChannel(Context context) {
        return createChannel(context, LOGIN_CHANNEL_ID, R.string.login_required, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static String createAutoSaveChannel(Context context) {
        return createChannel(context, AUTO_SAVE_CHANNEL_ID, R.string.auto_download, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Channels exist from Android O; earlier versions take the id and ignore it.
     */
    private static String createChannel(Context context, String id, int nameRes, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(new NotificationChannel(id, context.getString(nameRes), importance));
            }
        }
        return id;
    }

    /**
     * Hides the status bar for a full-screen image; it comes back for a while on a swipe from the
     * edge.
     */
    public static void setImmersiveWindow(Window window) {
        // LAYOUT_STABLE lays the content out as if the bar were there, so the image does not jump
        // when the bar comes back.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static int dpToPxInt(int dp) {
        // Multiplies by the system display density and rounds to the nearest pixel: 16 dp at
        // density 2.75 gives 44 px, and 10 dp at 2.625 gives 26.25, rounded to 26.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
