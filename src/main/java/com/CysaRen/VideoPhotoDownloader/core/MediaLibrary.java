/*
 * Builds the gallery list of saved media and deletes single items from it. loadAllMedia fills one
 * shared list by running the photo loader and then the video loader. Each loader wraps every entry
 * in a Pictures holder with a name, a Uri and a video flag. The delete methods take such a holder
 * back and remove the underlying media by the route that matches the API level. The folder names
 * here must match the ones the download side writes to, or the files will not be listed.
 */
package com.CysaRen.VideoPhotoDownloader.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.CysaRen.VideoPhotoDownloader.api.respone.Pictures;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists and deletes media saved under CysaRenMedia/Photo and CysaRenMedia/Video. From Android Q
 * on it goes through MediaStore. Below Q it reads the folders on external storage directly and
 * exposes the files through FileProvider.
 */
public class MediaLibrary {

    private Context context;
    /**
     * Collects results across loadPictures and loadVideos. The loaders only append to it;
     * loadAllMedia is the one that clears it.
     */
    private ArrayList<Pictures> pictures;

    public MediaLibrary(Context context) {
        this.context = context;
        pictures = new ArrayList<>();
    }

    /**
     * Adds every photo found to the shared list, each at index 0. Any failure is recorded and ends
     * the scan, keeping whatever was already added.
     */
    private void loadPictures() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String mediaPhoto = Environment.DIRECTORY_PICTURES
                        + File.separator + "CysaRenMedia" + File.separator + "Photo";


                // LIKE with % on both sides matches any relative path containing
                // Pictures/CysaRenMedia/Photo, so folders nested under it are included too.
                String selectionFolders = MediaStore.Images.Media.RELATIVE_PATH + " like ? ";
                String[] selectionArgsFolders = new String[]{"%" + mediaPhoto + "%"};
                Uri collectionImages = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.TITLE,
                        MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.RELATIVE_PATH,


                };

                Cursor cursor = context.getContentResolver().query(
                        collectionImages,
                        projection,
                        selectionFolders,
                        selectionArgsFolders,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");

                if (cursor != null) {
                    int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);

                    while (cursor.moveToNext()) {
                        // The id is read as a string, parsed, and appended to the images
                        // collection Uri to form this row's content Uri.
                        long id = Long.parseLong(cursor.getString(idColumn));

                        Uri contentUri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                        Pictures picturesItem=new Pictures();
                        picturesItem.setVideo(false);
                        // TITLE is stored as the file name. deletePicture later passes it to
                        // deleteImageByName, which appends .jpg to it.
                        picturesItem.setFileName( cursor.getString(titleColumn));
                        picturesItem.setFileUri(contentUri);
                        pictures.add(0,picturesItem);


                    }
                    cursor.close();
                }

            } else {
                String photoPath = Environment.getExternalStorageDirectory()
                        + File.separator + "CysaRenMedia" + File.separator + "Photo";
                File mediaFolder = new File(photoPath);
                File[] listOfFiles = mediaFolder.listFiles();
                if (listOfFiles != null) {
                    // newest files first
                    Arrays.sort(listOfFiles, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            if (o1.lastModified() > o2.lastModified()) {
                                return -1;
                            } else if (o1.lastModified() < o2.lastModified()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }

                    });
                    // Adding at index 0 reverses the newest-first sort, so this branch also ends
                    // oldest first, the same order the MediaStore branch gives.
                    for (int i = 0; i < listOfFiles.length; i++) {
                        Pictures picturesItem=new Pictures();
                        picturesItem.setVideo(false);
                        picturesItem.setFileName(listOfFiles[i].getName());
                        // The authority must match a FileProvider the app declares. Otherwise
                        // getUriForFile throws, and the catch ends the listing.
                        picturesItem.setFileUri(FileProvider.getUriForFile(context, "com.cysaren.videophotodownloader.provider", new File(photoPath
                                + File.separator + listOfFiles[i].getName())));
                        pictures.add(0,picturesItem);

                    }

                }


            }


        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

    }


    /**
     * Mirrors loadPictures for CysaRenMedia/Video, flagging every item as a video.
     */
    private void loadVideos() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                String mediaVideo = Environment.DIRECTORY_MOVIES
                        + File.separator + "CysaRenMedia" + File.separator + "Video";
                // Matches any relative path containing Movies/CysaRenMedia/Video, the folder this
                // query lists on Q and later.
                String selectionFolders = MediaStore.Video.Media.RELATIVE_PATH + " like ? ";
                String[] selectionArgsFolders = new String[]{"%" + mediaVideo + "%"};
                Uri collectionVideos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.RELATIVE_PATH,


                };

                Cursor cursor = context.getContentResolver().query(
                        collectionVideos,
                        projection,
                        selectionFolders,
                        selectionArgsFolders,
                        MediaStore.Video.Media.DATE_TAKEN + " DESC");

                if (cursor != null) {
                    int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                    int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);

                    while (cursor.moveToNext()) {
                        long id = Long.parseLong(cursor.getString(idColumn));

                        Uri contentUri = ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

                        Pictures picturesItem=new Pictures();
                        picturesItem.setVideo(true);
                        picturesItem.setFileName( cursor.getString(titleColumn));
                        picturesItem.setFileUri(contentUri);
                        pictures.add(0,picturesItem);


                    }
                    cursor.close();
                }

            } else {
                String videoPath = Environment.getExternalStorageDirectory()
                        + File.separator + "CysaRenMedia" + File.separator + "Video";
                File mediaVideo = new File(videoPath);

                File[] listOfFiles = mediaVideo.listFiles();
                if (listOfFiles != null) {
                    // newest files first
                    Arrays.sort(listOfFiles, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            if (o1.lastModified() > o2.lastModified()) {
                                return -1;
                            } else if (o1.lastModified() < o2.lastModified()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }

                    });
                    for (int i = 0; i < listOfFiles.length; i++) {
                        Pictures picturesItem=new Pictures();
                        picturesItem.setVideo(true);
                        picturesItem.setFileName(listOfFiles[i].getName());
                        picturesItem.setFileUri(FileProvider.getUriForFile(context, "com.cysaren.videophotodownloader.provider", new File(mediaVideo
                                + File.separator + listOfFiles[i].getName().replace("jpg","mp4"))));
                        pictures.add(0,picturesItem);
                    }

                }

            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

    }



    /**
     * Finds the first image row whose DISPLAY_NAME matches the name plus .jpg, then deletes that
     * row by id, repeating the display name as the where clause. The argument has no wildcards of
     * its own, but _ and % inside the name act as wildcards, and SQLite LIKE ignores ASCII case.
     * Delete errors are printed and swallowed; when nothing matches, the method does nothing.
     */
    public static void deleteImageByName(Context context, String name) {


        // For example, the name CysaRen171658333 is looked up as CysaRen171658333.jpg.
        String fileName = name + ".jpg";
        String[] projection = {MediaStore.MediaColumns._ID};

        Uri photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(photoUri, projection, MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?", new String[]{fileName}, null);

        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            long imageId = cursor.getLong(cursor.getColumnIndex(projection[0]));
            cursor.close();


            // Appends the id to the collection Uri, which gives the same Uri that
            // ContentUris.withAppendedId builds in loadPictures.
            Uri uri = Uri.parse(photoUri.toString() + "/" + imageId);

            if (uri != null) {

                String where = MediaStore.Images.Media.DISPLAY_NAME + "=?";
                String[] selectionArgs = new String[]{
                        fileName
                };

                try {
                    contentResolver.delete(uri, where, selectionArgs);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            cursor.close();
        }

    }

    /**
     * On Q and later the MediaStore row is removed by display name. Below Q the file at
     * CysaRenMedia/Photo/<name> is deleted, then the path is rescanned, and any media row the
     * scanner reports is deleted so the index drops the entry.
     */
    public void deletePicture(Pictures pictures) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deleteImageByName(context,pictures.getFileName());

        } else {
            String photoPath = Environment.getExternalStorageDirectory()
                    + File.separator + "CysaRenMedia" + File.separator + "Photo" + File.separator + pictures.getFileName();
            File photoFile = new File(photoPath);
            photoFile.delete();
            try {
                MediaScannerConnection.scanFile(
                        context,
                        new String[]{photoFile.toString()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String s, Uri uri) {
                                if (uri != null)
                                    context.getContentResolver().delete(uri, null, null);
                            }
                        });


            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);

                e.printStackTrace();
            }

        }

    }
    /**
     * On Q and later the row is deleted by media id, taken from the item's content Uri. Below Q
     * the .mp4 name is rebuilt, the file under CysaRenMedia/Video is deleted, and the path is
     * rescanned as video/mp4 so the reported row can be removed.
     */
    public void deleteVideo(Pictures pictures) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // the last path segment of the content uri is the media id
                File file = new File(pictures.getFileUri().getPath());
                final Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // For a Uri path ending in /video/media/42, getName returns 42, which becomes the
                // _ID match.
                context.getContentResolver().delete(contentUri, MediaStore.Video.Media._ID + "=?", new String[]{file.getName()});


            } else {
                // Replaces everything after the last dot with .mp4, so clip.jpg becomes clip.mp4.
                // A name with no dot makes lastIndexOf return -1 and substring throw, which the
                // catch records.
                String name=pictures.getFileName().substring(0, pictures.getFileName().lastIndexOf('.')) + ".mp4";
                String videoPath = Environment.getExternalStorageDirectory()
                        + File.separator + "CysaRenMedia" + File.separator + "Video" + File.separator + name;
                File mediaVideo = new File(videoPath);
                mediaVideo.delete();

                MediaScannerConnection.scanFile(
                        context,
                        new String[]{mediaVideo.toString()}, new String[]{"video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                if (uri != null) {
                                    context.getContentResolver().delete(uri, null, null);
                                }
                            }
                        });




            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

    }


    /**
     * Pictures are loaded first and videos after, both inserted at index 0, so videos come before
     * pictures in the result. The same list instance is returned on every call, refilled each time.
     */
    public ArrayList<Pictures> loadAllMedia() {
        // Clearing first keeps the two loaders, which only append, from duplicating the entries of
        // the previous call.
        pictures.clear();
        loadPictures();
        loadVideos();
        return pictures;

    }



}
