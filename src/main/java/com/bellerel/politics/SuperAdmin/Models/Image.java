/*
 * Describes one image slot, either one held on the server (id, name, path, is_deleted) or one
 * picked on the device (type and a local File). Setters let screens build and flag images in
 * place. The Parcelable code moves an image between components and carries the local file as its
 * path string.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * An image of a problem or announcement. type "NEW" is the add tile and "FILE" a picked local
 * file; file is never sent as JSON.
 */
public class Image implements Parcelable {

    String id;
    String name;
    String type;
    String path;
    String is_deleted;
    transient File file;

    public Image() {
    }

    protected Image(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        path = in.readString();
        is_deleted = in.readString();
        // The sixth value in the stream is the File's path, or null when no local file was set. In
        // that case file stays null rather than pointing at an empty path.
        String filePath = in.readString();
        file = filePath == null ? null : new File(filePath);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(path);
        dest.writeString(is_deleted);
        // Only the path crosses the parcel, not the file's bytes, so the file must still exist on
        // disk when the receiver reads it.
        dest.writeString(file == null ? null : file.getPath());
    }
}
