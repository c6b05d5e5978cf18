/*
 * Holds one saved gallery file: whether it is a video, its display name and its content uri. It
 * writes itself to a Parcel and is rebuilt by CREATOR, which lets a whole list of them travel in
 * an intent extra.
 */
package com.CysaRen.VideoPhotoDownloader.api.respone;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved photo or video: its flag, file name and uri. Parcelable, so the whole gallery list
 * travels to the details screen as an extra.
 */
public class Pictures implements Parcelable {
    private boolean video;
    private String fileName;
    private Uri fileUri;

    public Pictures() {
    }

    protected Pictures(Parcel in) {
        // Reads the fields in the order writeToParcel writes them: flag byte, name, uri. Changing
        // one side without the other shifts every value read.
        video = in.readByte() != 0;
        fileName = in.readString();
        fileUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<Pictures> CREATOR = new Creator<Pictures>() {
        @Override
        public Pictures createFromParcel(Parcel in) {
            return new Pictures(in);
        }

        @Override
        public Pictures[] newArray(int size) {
            return new Pictures[size];
        }
    };

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeString(fileName);
        dest.writeParcelable(fileUri, flags);
    }
}
