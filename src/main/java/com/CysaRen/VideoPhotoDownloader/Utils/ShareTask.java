/*
 * Shares an image uri through an ACTION_SEND chooser. run posts all work to the activity's UI
 * thread, so it may be started from any thread. shareTarget 1 to 5 pins the intent to one fixed
 * app package with a matching chooser title. 6 opens a general chooser, and any other value does
 * nothing. Failures are recorded with Firebase Crashlytics and printed, and a missing target app
 * shows a short toast.
 */
package com.CysaRen.VideoPhotoDownloader.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cysaren.videophotodownloader.R;

public class ShareTask implements Runnable {
    private Activity activity;
    private Uri imageUri;
    /**
     * Selects the case in run; meaningful values are 1 to 6.
     */
    private int shareTarget;

    public ShareTask(Activity activity, Uri imageUri,int shareTarget) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.shareTarget=shareTarget;
    }

    @Override
    public void run()  {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{

                    // Cases 1 to 5 share this intent. The generic image type plus the stream extra
                    // hands the target the image uri.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                    // Values outside 1 to 6 match no case and end silently.
                    switch (shareTarget){
                        case 1:
                            // A null MainApplication.currentActivity throws NullPointerException
                            // in getString, which lands in the same install toast as a missing
                            // app.
                            share.setPackage("com.facebook.katana");
                            try {
                                activity.startActivity(Intent.createChooser(share, MainApplication.currentActivity.getString(R.string.share_to_facebook)));
                            } catch (ActivityNotFoundException | NullPointerException ex) {
                                // The toast text is hard-coded rather than taken from string
                                // resources.
                                Toast.makeText(activity, "Install Facebook", Toast.LENGTH_SHORT).show();
                            }catch (Exception e){
                                FirebaseCrashlytics.getInstance().recordException(e);

                                e.printStackTrace();}
                            break;
                        case 2:
                            // Cases 2 to 5 repeat case 1, each with its own package, chooser title
                            // and toast text.
                            share.setPackage("com.instagram.android");
                            try {
                                activity.startActivity(Intent.createChooser(share, MainApplication.currentActivity.getString(R.string.share_to_instagram)));
                            } catch (ActivityNotFoundException | NullPointerException ex) {
                                Toast.makeText(activity, "Install Instagram", Toast.LENGTH_SHORT).show();
                            }catch (Exception e){
                                FirebaseCrashlytics.getInstance().recordException(e);

                                e.printStackTrace();}
                            break;
                        case 3:
                            share.setPackage("com.whatsapp");
                            try {
                                activity.startActivity(Intent.createChooser(share, MainApplication.currentActivity.getString(R.string.share_to_whatsApp)));
                            } catch (ActivityNotFoundException | NullPointerException ex) {
                                Toast.makeText(activity, "Install WhatsApp", Toast.LENGTH_SHORT).show();
                            }catch (Exception e){
                                FirebaseCrashlytics.getInstance().recordException(e);

                                e.printStackTrace();}
                            break;
                        case 4:
                            share.setPackage("com.twitter.android");
                            try {
                                activity.startActivity(Intent.createChooser(share, MainApplication.currentActivity.getString(R.string.share_to_twitter)));
                            } catch (ActivityNotFoundException | NullPointerException ex) {
                                Toast.makeText(activity, "Install Twitter", Toast.LENGTH_SHORT).show();
                            }catch (Exception e){
                                FirebaseCrashlytics.getInstance().recordException(e);

                                e.printStackTrace();}
                            break;
                        case 5:
                            share.setPackage("com.google.android.apps.plus");
                            try {
                                activity.startActivity(Intent.createChooser(share, MainApplication.currentActivity.getString(R.string.share_to_google_plus)));
                            } catch (ActivityNotFoundException | NullPointerException ex) {
                                Toast.makeText(activity, "Install GooglePlus", Toast.LENGTH_SHORT).show();
                            }catch (Exception e){
                                FirebaseCrashlytics.getInstance().recordException(e);

                                e.printStackTrace();}
                            break;
                        case 6:
                            try{

                                // Builds a fresh intent with no package and the image/jpeg type,
                                // so every app accepting that type is offered.
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);

                                sendIntent.setType("image/jpeg");
                                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);


                                // Unlike cases 1 to 5, a missing handler or a null currentActivity
                                // here is only recorded, with no toast.
                                activity.startActivity(Intent.createChooser(sendIntent,MainApplication.currentActivity.getString(R.string.share)));
                            }catch (Exception e){
                                FirebaseCrashlytics.getInstance().recordException(e);

                                e.printStackTrace();}
                            break;
                    }




                }catch (Exception e){FirebaseCrashlytics.getInstance().recordException(e);

                    // This outer catch covers intent setup and anything that escapes the inner
                    // handlers.
                    e.printStackTrace();}

            }
        });

    }
}
