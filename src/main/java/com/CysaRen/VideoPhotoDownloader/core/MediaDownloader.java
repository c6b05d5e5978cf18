/*
 * Turns a parsed post response into saved files. Each dispatch method inspects one response shape
 * (a PostPage media list, single video or image fields, graphql shortcode media, or an items list)
 * and routes every image URL to the bitmap path and every video URL to VideoSaver. Images go
 * through downloadBitmap, which fetches and decodes the bytes over HttpURLConnection and blocks
 * the calling thread, and then through saveBitmap, which writes a JPEG. The per-file methods
 * record failures to Crashlytics and print them instead of throwing, so the caller sees no error
 * and simply gets no file.
 */
package com.CysaRen.VideoPhotoDownloader.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.CysaRen.VideoPhotoDownloader.Utils.AppUtils;
import com.CysaRen.VideoPhotoDownloader.api.respone.CarouselMedia;
import com.CysaRen.VideoPhotoDownloader.api.respone.EdgeSidecarToChildren;
import com.CysaRen.VideoPhotoDownloader.api.respone.Graphql;
import com.CysaRen.VideoPhotoDownloader.api.respone.Items;
import com.CysaRen.VideoPhotoDownloader.api.respone.PostPage;
import com.CysaRen.VideoPhotoDownloader.api.respone.ShortcodeMedia;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cysaren.videophotodownloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Saves downloaded media into the CysaRenMedia folders and decides what to fetch for each
 * response shape. Videos are handed to VideoSaver.saveVideo.
 */
public class MediaDownloader {

    /**
     * Writes the bitmap as a JPEG named fileName, but only when AppUtils reports a network
     * connection. Otherwise it shows a no-internet toast and writes nothing. IOExceptions are
     * recorded and swallowed.
     */
    public static void saveBitmap(Bitmap finalBitmap, String fileName, Context context) {
        try {
            if(AppUtils.isNetworkConnected()){

                OutputStream fos = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                // This relative path must match the one MediaLibrary.loadPictures queries, or
                // saved photos will not show up in the list.
                String mediaPhoto = Environment.DIRECTORY_PICTURES
                        + File.separator + "CysaRenMedia" + File.separator + "Photo";
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, mediaPhoto);
                // On Q and later the file is created through MediaStore under
                // Pictures/CysaRenMedia/Photo.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // requireNonNull turns a failed insert into a NullPointerException. That is not an
                // IOException, so it escapes saveBitmap; the download methods here catch it as a
                // general Exception.
                fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
            } else {
                // Below Q the file goes to a fixed CysaRenMedia/Photo folder at the external
                // storage root, the same path MediaLibrary lists and deletes from.
                String photoPath = Environment.getExternalStorageDirectory()
                        + File.separator + "CysaRenMedia" + File.separator + "Photo" + File.separator + fileName;
                File file = new File(photoPath);
                // The first download creates the Photo folder.
                file.getParentFile().mkdirs();
                fos = new FileOutputStream(file);
            }

            // Quality 100 is the highest JPEG setting. The bytes go straight into the MediaStore
            // stream or file stream opened above.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (fos != null) {
                fos.close();
                fos.flush();



                MediaScannerConnection.scanFile(context,
                        new String[]{fos.toString()},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                });


            }
        }else {
                AppUtils.showToastOnUiThread(context, context.getString(R.string.no_internet));
            }
    } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        e.printStackTrace();
    }

}

    /**
     * Fetches the URL with a plain connection and decodes the whole body into an in-memory Bitmap.
     * Returns null on an IO failure or when decoding runs out of memory. BitmapFactory also
     * returns null for bytes it cannot decode, which is why every caller checks for null before
     * saving.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
            return bitmap;
        } catch (OutOfMemoryError | IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
            return null;
        }


    }



    public void saveShortcodeImage(ShortcodeMedia shortcodeMedia, Context context) {

        try {
            // Keeps the low 28 bits of the millisecond clock, so the int stays positive. For
            // example, 0x18F2A3B4C5D becomes 0xA3B4C5D, which is 171658333, and the file is named
            // CysaRen171658333.jpg.
            int id = (int) (System.currentTimeMillis() & 0xFFFFFFF);
            // Uses the post's display URL. A failed fetch returns null, which means no file and no
            // message.
            Bitmap bitmap = downloadBitmap(shortcodeMedia.getDisplayUrl());
            String fileName = "CysaRen" + id + ".jpg";
            if (bitmap != null) {
                saveBitmap(bitmap, fileName, context);
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

    }

    /**
     * Same id, fetch and save steps as saveShortcodeImage, but for a bare URL. Every URL-based
     * dispatcher below uses it for images.
     */
    public void downloadImageUrl(String url, Context context) {

        try {
            int id = (int) (System.currentTimeMillis() & 0xFFFFFFF);
            Bitmap bitmap = downloadBitmap(url);
            String fileName = "CysaRen" + id + ".jpg";
            if (bitmap != null) {
                saveBitmap(bitmap, fileName, context);
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

    }


    /**
     * Walks the children of a multi-item post in order, saving image children as JPEGs and handing
     * video children to VideoSaver, one after another. An exception in one child ends the loop,
     * and the children after it are not downloaded.
     */
    public void downloadSidecarChildren(EdgeSidecarToChildren edge_sidecar_to_children, Context context) {

        try {
            ArrayList<EdgeSidecarToChildren.Edge> arrayList = edge_sidecar_to_children.getEdges();
            for (int i = 0; i < arrayList.size(); i++) {

                if (!arrayList.get(i).getNode().isIs_video()) {
                    int id = (int) (System.currentTimeMillis() & 0xFFFFFFF);
                    Bitmap bitmap = downloadBitmap(arrayList.get(i).getNode().getDisplay_url());
                    String fileName = "CysaRen" + id + ".jpg";
                    if (bitmap != null) {
                        saveBitmap(bitmap, fileName, context);
                    }
                } else if (arrayList.get(i).getNode().isIs_video()) {
                    int id = (int) (System.currentTimeMillis() & 0xFFFFFFF);
                    VideoSaver.saveVideo(arrayList.get(i).getNode().getVideo_url(), "CysaRen" + id + ".mp4", context);
                }

            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }


    }

    /**
     * Names the video like the image files but with an .mp4 extension. What happens to the URL
     * from there on is up to VideoSaver.
     */
    public void downloadShortcodeVideo(ShortcodeMedia shortcodeMedia,Context context){
        try {
            int id = (int) (System.currentTimeMillis() & 0xFFFFFFF);
            VideoSaver.saveVideo(shortcodeMedia.getVideo_url(), "CysaRen" + id + ".mp4", context);
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

    public void downloadVideoUrl(String url, Context context){
        try {
            int id = (int) (System.currentTimeMillis() & 0xFFFFFFF);
            VideoSaver.saveVideo(url, "CysaRen" + id + ".mp4", context);
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

    }
    /**
     * Has no try block, so a null type throws to the caller. A null media list also throws, except
     * in the Carousel branch, which checks for it. The non-carousel branches need at least one
     * media entry.
     */
    public  void downloadPostPage(PostPage postPage, Context context){

        // contains is case-sensitive and already matches "Post-Video". The equalsIgnoreCase test
        // adds other casings such as "post-video". Only the first URL is downloaded, as a video.
        if (postPage.getType().contains("Video")||postPage.getType().equalsIgnoreCase("Post-Video")) {
            downloadVideoUrl(postPage.getMedias().get(0),context);
        } else if (postPage.getType().equalsIgnoreCase("Carousel")) {
            if (postPage.getMedias()!=null&&!postPage.getMedias().isEmpty()){
                for (int i = 0; i < postPage.getMedias().size(); i++) {
                    // A URL counts as a video when "mp4" appears anywhere in it. For example,
                    // .../clip.mp4?x=1 goes to VideoSaver and .../photo.jpg goes to the image
                    // path.
                    if (postPage.getMedias().get(i).contains("mp4")){
                        downloadVideoUrl(postPage.getMedias().get(i),context);
                    }else {
                        downloadImageUrl(postPage.getMedias().get(i),context);
                    }
                }
            }
        } else {
            // Any other type downloads just the first URL, as an image.
            downloadImageUrl(postPage.getMedias().get(0),context);
        }
    }
    /**
     * Prefers the video URL when one is present and otherwise saves the image URL, so a response
     * carrying both yields only the video.
     */
    public void downloadPostMedia(PostPage postPage, Context context){
        if (postPage.getVideo()!=null){
            downloadVideoUrl(postPage.getVideo(),context);
        }else {
            downloadImageUrl(postPage.getImage(),context);
        }
    }

    /**
     * A sidecar list takes precedence: when children exist they are all downloaded, and the
     * shortcode media's own video flag is never consulted. Both graphql and its shortcode media
     * must be non-null.
     */
    public void downloadGraphql(Graphql graphql ,Context context){
        EdgeSidecarToChildren edgeSidecarToChildren = graphql.getShortcodeMedia().getEdge_sidecar_to_children();
        if (edgeSidecarToChildren != null) {
            downloadSidecarChildren(edgeSidecarToChildren,context);
        } else
        if (graphql.getShortcodeMedia().getIsVideo()) {
            downloadShortcodeVideo(graphql.getShortcodeMedia(),context);
        } else {
            saveShortcodeImage(graphql.getShortcodeMedia(),context);
        }
    }
    /**
     * Only the first item is used. Carousel children, and otherwise the item itself, are chosen by
     * media_type: 1 downloads the first image candidate and 2 downloads the first video version.
     * Other values are skipped, as are empty candidate or version lists.
     */
    public void downloadItems(PostPage postPage,Context context){
        Items items = postPage.getItems().get(0);
        if (items != null) {
            // The class has no instance fields, so calling through this second instance behaves
            // the same as calling the methods on this.
            MediaDownloader mediaDownloader = new MediaDownloader();
            if (items.getCarousel_media()!=null&&!items.getCarousel_media().isEmpty()){
                for (int i=0;i<(items.getCarousel_media().size());i++){
                    CarouselMedia carouselMedia=items.getCarousel_media().get(i);
                    if (carouselMedia!=null){
                        if (carouselMedia.getMedia_type()==1){
                            if (carouselMedia.getImage_versions2()!=null&&carouselMedia.getImage_versions2().getCandidates()!=null&&!carouselMedia.getImage_versions2().getCandidates().isEmpty()){
                                // Index 0 of the candidates is taken as it is; the candidates are
                                // not compared by size.
                                mediaDownloader.downloadImageUrl(carouselMedia.getImage_versions2().getCandidates().get(0).getUrl(),context);
                            }
                        }else if (carouselMedia.getMedia_type()==2){
                            if (carouselMedia.getVideo_versions()!=null&&!carouselMedia.getVideo_versions().isEmpty()){
                                mediaDownloader.downloadVideoUrl(carouselMedia.getVideo_versions().get(0).getUrl(),context);
                            }
                        }
                    }
                }
            }else {
                if (items.getMedia_type()==1) {
                    Log.i("ssssssssss","image");
                    if (items.getImage_versions2()!=null&&items.getImage_versions2().getCandidates()!=null&&!items.getImage_versions2().getCandidates().isEmpty()) {
                        mediaDownloader.downloadImageUrl(items.getImage_versions2().getCandidates().get(0).getUrl(),context);
                    }
                } else if (items.getMedia_type()==2){
                    Log.i("ssssssssss","video");
                    if (items.getVideo_versions()!=null&&!items.getVideo_versions().isEmpty()) {
                        mediaDownloader.downloadVideoUrl(items.getVideo_versions().get(0).getUrl(),context);
                    }
                }
            }

        }
    }
}
