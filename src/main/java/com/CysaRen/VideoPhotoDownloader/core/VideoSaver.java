/*
 * Downloads a video over HTTPS and registers it in the device media store, taking one of two paths
 * by API level. From API 29 it inserts a pending MediaStore row under Movies, streams the response
 * into the row's file descriptor, reads the length with MediaPlayer, and then clears the pending
 * flag; if the copy throws, it deletes the row. Below 29 it resolves a file inside a fixed
 * external-storage folder through resolveInFolder and streams the response into it. It then
 * deletes the file if the copy was cut short, or inserts a row that points at the file path.
 * Failures are caught and logged, most of them also reported to Crashlytics, and none is thrown to
 * the caller.
 */
package com.CysaRen.VideoPhotoDownloader.core;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.CysaRen.VideoPhotoDownloader.Utils.AppUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cysaren.videophotodownloader.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class VideoSaver {
    /**
     * Runs the whole download on the calling thread. The URL must be https: an http URL yields a
     * connection that is not an HttpsURLConnection, and the failed cast ends the call in the outer
     * catch.
     */
    public static void saveVideo(final String url, final String fileName, Context context) {
        try {
            // Checked before anything is created, so an offline call leaves no row, folder or file
            // behind.
            if (!AppUtils.isNetworkConnected()) {
                AppUtils.showToastOnUiThread(context, context.getString(R.string.no_internet));
                return;
            }
            // Set only when MediaPlayer can open the saved video; the value is in milliseconds.
            int duration;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Resolves to "Movies/CysaRenMedia/Video".
                String relativeLocation = Environment.DIRECTORY_MOVIES + File.separator + "CysaRenMedia" + File.separator + "Video";
                final ContentValues values = new ContentValues();
                values.put(MediaStore.DownloadColumns.RELATIVE_PATH, relativeLocation);
                values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
                values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                // DATE_ADDED takes seconds while DATE_TAKEN takes milliseconds, so the clock
                // reading is divided by 1000 for one and not the other, e.g. 5,250 ms gives 5 s.
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis());
                // A pending row is visible only to this app until the flag is set back to 0 after
                // the copy.
                values.put(MediaStore.Video.VideoColumns.IS_PENDING, 1);
                // A null result means the provider refused the row, and the call returns before
                // any download starts.
                Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.getContentUri("external_primary"), values);
                if (uri == null) {
                    return;
                }
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
                if (httpsURLConnection == null) {
                    return;
                }
                httpsURLConnection.setRequestMethod("GET");
                httpsURLConnection.connect();
                if (parcelFileDescriptor == null) {
                    return;
                }
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                    OutputStream output = new BufferedOutputStream(fileOutputStream);
                    // A fixed-size buffer, as the length may be unknown (-1), zero or very large.
                    InputStream input = new BufferedInputStream(httpsURLConnection.getInputStream());
                    byte[] data = new byte[8192];
                    while (true) {
                        // read returns -1 at end of stream and otherwise up to 8192 bytes, so a
                        // 20,000-byte body takes at least three passes; only the bytes actually
                        // read are written.
                        int count = input.read(data);
                        if (count <= -1) {
                            break;
                        }
                        output.write(data, 0, count);
                    }
                    // Everything is flushed and closed before MediaPlayer opens the uri, so the
                    // player reads the complete file.
                    output.flush();
                    input.close();
                    output.close();
                    httpsURLConnection.disconnect();
                    parcelFileDescriptor.close();
                    // create returns null when the file cannot be prepared as media, and in that
                    // case no duration is read.
                    MediaPlayer mp = MediaPlayer.create(context, uri);
                    if (mp != null) {
                        duration = mp.getDuration();
                        mp.release();
                        values.put("duration", duration);
                    }
                    values.clear();
                    // Setting IS_PENDING to 0 publishes the row, so galleries and other apps can
                    // see the video.
                    values.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
                    context.getContentResolver().update(uri, values, null, null);
                    return;
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    // A copy that failed leaves no pending row behind.
                    httpsURLConnection.disconnect();
                    context.getContentResolver().delete(uri, null, null);
                    return;
                }
            }
            // Pre-29 path writes straight to external storage under CysaRenMedia/Video.
            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "CysaRenMedia" + File.separator + "Video");
            // The first download creates the folder.
            folder.mkdirs();
            File target;
            try {
                // Rejects names that lead out of the folder, such as "../x.mp4", and the call
                // returns before any network access.
                target = resolveInFolder(folder, fileName);
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
                return;
            }
            URL downloadUrl;
            try {
                downloadUrl = new URL(url);
            } catch (MalformedURLException e) {
                // A null URL makes the method return at the connection == null check.
                downloadUrl = null;
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            HttpsURLConnection connection = null;
            if (downloadUrl != null) {
                try {
                    connection = (HttpsURLConnection) downloadUrl.openConnection();
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
            if (connection == null) {
                return;
            }
            // Assigned only after a complete copy; every other exit returns first, so the block
            // below always sees it set.
            ContentValues values;
            try {
                try {
                    // Failures of setRequestMethod and connect are only logged. getInputStream
                    // below connects again if needed and throws on a failed request, which the
                    // catch enclosing this block turns into a return.
                    connection.setRequestMethod("GET");
                } catch (ProtocolException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                try {
                    connection.connect();
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                // The input is opened first, so a failed request leaves no file open or behind.
                final InputStream input = new BufferedInputStream(connection.getInputStream());
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(target);
                } catch (FileNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                final OutputStream output = new BufferedOutputStream(fileOutputStream);
                // Cleared by a failed read, write or flush; it decides below whether the file is
                // kept.
                boolean complete = true;
                try {
                    byte[] data = new byte[8192];
                    while (true) {
                        int count = input.read(data);
                        if (count <= -1) {
                            break;
                        }
                        output.write(data, 0, count);
                    }
                } catch (OutOfMemoryError | IOException outErr) {
                    complete = false;
                    FirebaseCrashlytics.getInstance().recordException(outErr);
                    outErr.printStackTrace();
                }
                // Streams and connection are released whether or not the flush succeeds
                try {
                    output.flush();
                } catch (IOException ex) {
                    complete = false;
                    ex.printStackTrace();
                } finally {
                    try {
                        input.close();
                        output.close();
                        connection.disconnect();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
                // A copy cut short or not flushed is a partial file: it is removed, not registered.
                if (!complete) {
                    target.delete();
                    return;
                }
                values = new ContentValues();
                values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                // DATA carries the absolute path, which ties the row to the file written above.
                values.put(MediaStore.Video.VideoColumns.DATA, target.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            try {
                // The authority must match a FileProvider the app declares for this folder. If
                // getUriForFile throws, the catch below still lets the row be inserted, without a
                // duration.
                Uri uri = FileProvider.getUriForFile(context, "com.cysaren.videophotodownloader.provider", target);
                if (uri != null) {
                    MediaPlayer mp = MediaPlayer.create(context, uri);
                    if (mp != null) {
                        duration = mp.getDuration();
                        mp.release();
                        values.put("duration", duration);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. With base
     * ".../Video/", "a.mp4" passes, while "../Video2/a.mp4" fails because base ends in a
     * separator. An empty name resolves to the folder itself and also fails, and a null name makes
     * the File constructor throw NullPointerException.
     */
    private static File resolveInFolder(File folder, String name) throws IOException {
        File file = new File(folder, name);
        String base = folder.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("File name outside media folder: " + name);
        }
        return file;
    }
}
