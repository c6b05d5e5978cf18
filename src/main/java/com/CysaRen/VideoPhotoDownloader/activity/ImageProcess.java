/*
 * Displays one image, taken from a Uri string in the intent, and offers either a set-as-wallpaper
 * button or a row of share buttons, chosen by the boolean "isShare" extra. Every action button
 * maps to an integer code from 0 to 6. On API 23 and above, a tap first checks storage
 * permissions: if the check fails, the code is saved in pendingAction and permissions are
 * requested, otherwise startShare runs at once. onRequestPermissionsResult reads pendingAction
 * back, so the code saved before the request is the one that runs when anyDenied reports no
 * denial. startShare does the work on a new Thread, running a WallpaperSetter for code 0 or a
 * ShareTask for codes 1 to 6.
 */
package com.CysaRen.VideoPhotoDownloader.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.CysaRen.VideoPhotoDownloader.Utils.AppUtils;
import com.CysaRen.VideoPhotoDownloader.Utils.PermissionUtils;
import com.CysaRen.VideoPhotoDownloader.Utils.ShareTask;
import com.CysaRen.VideoPhotoDownloader.Utils.WallpaperSetter;
import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cysaren.videophotodownloader.R;

public class ImageProcess extends BaseActivity {
    Toolbar toolbar;
    /**
     * Uri in string form from the "current_image" extra. It is parsed once for Glide and parsed
     * again in startShare for every ShareTask.
     */
    String imageUrl;
    /**
     * Chooses which panel is shown. It stays false, which means wallpaper mode, when the intent is
     * null or lacks the extra.
     */
    boolean isShare;
    /**
     * Action code (0 to 6) waiting for a permission result. It must be a field rather than a local
     * because the result arrives later, in a separate callback.
     */
    int pendingAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_process);
        AppUtils.setImmersiveWindow(getWindow());

        toolbar = findViewById(R.id.my_toolbar);

        ViewGroup wallpaper = findViewById(R.id.rl_set_wallpaper);
        ViewGroup share = findViewById(R.id.rl_share);

        ImageView image = findViewById(R.id.iv_full_image);
        ImageView allShare = findViewById(R.id.iv_share);
        ImageView googlePlus = findViewById(R.id.iv_google_plus);
        ImageView twitter = findViewById(R.id.iv_twitter);
        ImageView whatsApp = findViewById(R.id.iv_whatsapp);
        ImageView instagram = findViewById(R.id.iv_instagram);
        ImageView facebook = findViewById(R.id.iv_facebook);
        ImageView close = findViewById(R.id.iv_close);
        Button setWallpaper = findViewById(R.id.btn_set_wallpaper);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // If there is no intent, imageUrl stays null and isShare stays false.
        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra("current_image");
            isShare = intent.getBooleanExtra("isShare", false);
        }
        // Exactly one of the two panels is visible. For example, isShare true shows the share row
        // and removes the wallpaper panel from layout with GONE.
        if (isShare) {
            share.setVisibility(View.VISIBLE);
            wallpaper.setVisibility(View.GONE);
        } else {
            share.setVisibility(View.GONE);
            wallpaper.setVisibility(View.VISIBLE);
        }

        // Memory and disk caching are both disabled, so the image is decoded from the Uri each
        // time the screen opens. The launcher icon shows until the image loads, which then fades
        // in over 500 ms.
        com.bumptech.glide.Glide.with(this)
                .load(Uri.parse(imageUrl))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500))
                .into(image);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Code 0 is the wallpaper action. Each listener below repeats this flow with its own code.
        setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Below API 23, storage permissions are granted at install time, so the action
                    // runs without a runtime check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtils.hasPermissions(MainApplication.appContext, PermissionUtils.getStoragePermissions())) {
                            pendingAction = 0;
                            // The request is asynchronous. pendingAction is already set by the
                            // time the answer reaches onRequestPermissionsResult.
                            PermissionUtils.requestStoragePermissions(ImageProcess.this);
                        } else {
                            startShare(0);
                            pendingAction = 0;
                        }
                    } else {
                        startShare(0);
                        pendingAction = 0;
                    }

                } catch (Exception e) {
                    // Any exception thrown during the check or while starting the task is sent to
                    // Crashlytics and then swallowed, so a failed tap does nothing visible instead
                    // of closing the screen.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });
        // Codes 1 to 6 below follow the wallpaper button's flow, and only the number differs. Each
        // number must match its case in startShare, or the tap starts the wrong task or hits the
        // default case and does nothing.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtils.hasPermissions(MainApplication.appContext, PermissionUtils.getStoragePermissions())) {
                            pendingAction = 1;
                            PermissionUtils.requestStoragePermissions(ImageProcess.this);
                        } else {
                            startShare(1);
                            pendingAction = 1;
                        }
                    } else {
                        startShare(1);
                        pendingAction = 1;
                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });
        // Code 2, the case marked instagram in startShare.
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtils.hasPermissions(MainApplication.appContext, PermissionUtils.getStoragePermissions())) {
                            pendingAction = 2;
                            PermissionUtils.requestStoragePermissions(ImageProcess.this);
                        } else {
                            startShare(2);
                            pendingAction = 2;
                        }
                    } else {
                        startShare(2);
                        pendingAction = 2;
                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });
        // Code 3, the case marked whatsapp in startShare.
        whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtils.hasPermissions(MainApplication.appContext, PermissionUtils.getStoragePermissions())) {
                            pendingAction = 3;
                            PermissionUtils.requestStoragePermissions(ImageProcess.this);
                        } else {
                            startShare(3);
                            pendingAction = 3;
                        }
                    } else {
                        startShare(3);
                        pendingAction = 3;
                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });
        // Code 4, the case marked twitter in startShare.
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtils.hasPermissions(MainApplication.appContext, PermissionUtils.getStoragePermissions())) {
                            pendingAction = 4;
                            PermissionUtils.requestStoragePermissions(ImageProcess.this);
                        } else {
                            startShare(4);
                            pendingAction = 4;
                        }
                    } else {
                        startShare(4);
                        pendingAction = 4;
                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });
        // Code 5, the case marked google+ in startShare.
        googlePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtils.hasPermissions(MainApplication.appContext, PermissionUtils.getStoragePermissions())) {
                            pendingAction = 5;
                            PermissionUtils.requestStoragePermissions(ImageProcess.this);
                        } else {
                            startShare(5);
                            pendingAction = 5;
                        }
                    } else {
                        startShare(5);
                        pendingAction = 5;
                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });
        // Code 6, the case marked "all" in startShare.
        allShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtils.hasPermissions(MainApplication.appContext, PermissionUtils.getStoragePermissions())) {
                            pendingAction = 6;
                            PermissionUtils.requestStoragePermissions(ImageProcess.this);
                        } else {
                            startShare(6);
                            pendingAction = 6;
                        }
                    } else {
                        startShare(6);
                        pendingAction = 6;
                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns an action code into a background task. Codes outside 0 to 6 reach the default case and
     * do nothing. Each call starts a new thread, so two quick taps start two tasks.
     */
    public void startShare(int i) {
        switch (i) {
            case 0://wallpaper
                // WallpaperSetter receives the activity, the URL string and the root content view
                // from the window's decor view.
                new Thread(
                        new WallpaperSetter(this, imageUrl,
                                getWindow().getDecorView().findViewById(android.R.id.content))).start();
                break;
            case 1://fb
                // ShareTask receives the parsed Uri and the same code as its case, so codes 1 to 6
                // pass through unchanged.
                new Thread(new ShareTask(this, Uri.parse(imageUrl), 1)).start();
                break;
            case 2://instagram
                new Thread(new ShareTask(this, Uri.parse(imageUrl), 2)).start();
                break;
            case 3://whatsapp
                new Thread(new ShareTask(this, Uri.parse(imageUrl), 3)).start();
                break;
            case 4://twitter
                new Thread(new ShareTask(this, Uri.parse(imageUrl), 4)).start();
                break;
            case 5://google+
                new Thread(new ShareTask(this, Uri.parse(imageUrl), 5)).start();
                break;
            case 6://all
                new Thread(new ShareTask(this, Uri.parse(imageUrl), 6)).start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only REQUEST_STORAGE is handled. Any other request code leaves the switch with no effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case PermissionUtils.REQUEST_STORAGE:
                // When anything is denied, no action runs. If isPermanentlyDenied holds, the
                // settings dialog shows the denied message; otherwise a later tap simply requests
                // the permissions again.
                if (PermissionUtils.anyDenied(grantResults)) {
                    if (PermissionUtils.isPermanentlyDenied(permissions, this)) {
                        // goto settings
                        PermissionUtils.showSettingsDialog(this, PermissionUtils.getDeniedMessage());
                    }
                } else {
                    //proceed

                    startShare(pendingAction);

                }
                break;

        }
    }
}
