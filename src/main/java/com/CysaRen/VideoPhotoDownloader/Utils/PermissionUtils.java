/*
 * Helps with runtime permissions. It picks the storage permissions for the running Android
 * version, checks grants and reads results. It requests storage and notification access, and
 * steers the user to the app's settings when access is refused. Requests carry the REQUEST_ codes
 * here, so the activity's result callbacks can tell them apart. Message and dialog text come from
 * MainApplication.currentActivity.
 */
package com.CysaRen.VideoPhotoDownloader.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.cysaren.videophotodownloader.R;

public class PermissionUtils {
     /**
      * REQUEST_STORAGE and REQUEST_NOTIFICATIONS tag permission requests, and REQUEST_SETTINGS
      * tags the settings screen launched from the dialog.
      */
     public static   final int REQUEST_STORAGE=2;
     public static   final int REQUEST_SETTINGS=6;
     public static   final int REQUEST_NOTIFICATIONS=7;
    public static String getDeniedMessage() {
        // Requires MainApplication.currentActivity to be set, otherwise getString throws
        // NullPointerException.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            return MainApplication.currentActivity.getString(R.string.msgWrapper_grant_photos_and_videos_access_click_on_setting);
        }
        return  MainApplication.currentActivity.getString(R.string.msgWrapper_grant_storage_access_click_on_setting);
    }

     /**
      * API 33 (TIRAMISU) and later ask for the image and video media permissions, while older
      * versions ask for read and write external storage.
      */
     public static String[] getStoragePermissions() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

     public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, or with a null context or array, this reports true without checking, and
        // an empty list is also true. Otherwise the first ungranted permission returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

     /**
      * True when at least one result was not granted; an empty array gives false.
      */
     public static boolean anyDenied(int[] grantResults) {
        boolean denied = false;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                denied = true;
            }
        }
        return denied;
    }

     /**
      * True once any not-granted permission fails the
      * ActivityCompat.shouldShowRequestPermissionRationale check; granted permissions are skipped
      * and an empty array gives false.
      */
     public static boolean isPermanentlyDenied(String[] permissions, Activity activity) {
        boolean canAskAgain = true;
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Once canAskAgain is false, the && skips the rationale call, so a later
                // permission cannot turn it back. For example, two denied permissions where the
                // first shows no rationale give true.
                if (canAskAgain && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    canAskAgain = true;
                } else {
                    canAskAgain = false;
                }
            }
        }
        return !canAskAgain;
    }

    public static void showSettingsDialog(final Activity activity, final String message) {
        // Does nothing when MainApplication.currentActivity is null; the dialog is built on that
        // activity, while the settings screen is launched from the one passed in.
        if(MainApplication.currentActivity !=null) {
            MainApplication.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(MainApplication.currentActivity)
                            .setTitle(MainApplication.currentActivity.getString(R.string.permission_is_denied))
                            .setMessage(message)
                            .setCancelable(true)
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only closes the dialog, and nothing is reported back
                                    // to the caller.
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(MainApplication.currentActivity.getString(R.string.settings), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's details page in system settings. The result
                                    // returns to the passed activity with REQUEST_SETTINGS.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", activity.getPackageName(), null));
                                    activity.startActivityForResult(intent, REQUEST_SETTINGS);
                                }
                            })
                            .show();
                }
            });

        }
    }

     public static void requestStoragePermissions(Activity activity) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Results arrive in the activity's onRequestPermissionsResult with REQUEST_STORAGE;
            // below API 23 nothing is requested.
            activity.requestPermissions(getStoragePermissions(),REQUEST_STORAGE);
        }
    }
     /**
      * Returns true only when a notification request was actually started, which needs API 33 or
      * later and the permission not yet granted. Otherwise it returns false and makes no request.
      */
     public static boolean requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtils.hasPermissions(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                ActivityCompat
                        .requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATIONS);
                return true;
            }
        }
        return false;
    }


}
