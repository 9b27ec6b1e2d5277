// Stand-in for the download library (com.hot.downloader), which cannot be had here.
package com.hot.downloader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download: 190 pending, 192 running, 193 paused, 200 done, 400 failed.
 */
public class DownloadBean implements Parcelable {
    public int id;
    public volatile int status;
    public String url;
    /** Absolute file: URI of the target file. */
    public String fileUri;
    public String mimeType;
    public long currentSize;
    /** -1 while unknown. */
    public long totalSize;
    public String extra;
    public boolean selected;
    public boolean pauseWithoutConfirm;
    public boolean copiedToPublic;

    public DownloadBean() {
    }

    protected DownloadBean(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        url = in.readString();
        fileUri = in.readString();
        mimeType = in.readString();
        currentSize = in.readLong();
        totalSize = in.readLong();
        extra = in.readString();
        selected = in.readInt() != 0;
        pauseWithoutConfirm = in.readInt() != 0;
        copiedToPublic = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeString(url);
        dest.writeString(fileUri);
        dest.writeString(mimeType);
        dest.writeLong(currentSize);
        dest.writeLong(totalSize);
        dest.writeString(extra);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(pauseWithoutConfirm ? 1 : 0);
        dest.writeInt(copiedToPublic ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A snapshot handed to listeners, so they see the state of the moment it was sent. */
    DownloadBean copy() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DownloadBean bean = new DownloadBean(parcel);
        parcel.recycle();
        return bean;
    }

    public static final Creator<DownloadBean> CREATOR = new Creator<DownloadBean>() {
        @Override
        public DownloadBean createFromParcel(Parcel in) {
            return new DownloadBean(in);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return new DownloadBean[size];
        }
    };
}
