/*
 * Represents one filed problem with its text, status flag, timestamp, images and the filing user,
 * and passes the whole tree between screens as a Parcelable. Writes and reads follow one order:
 * four strings, the Image list, then the User. The User's own extras, ward and group follow nested
 * inside it.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A problem (complaint) filed by a user. status "0" is pending, "1" completed.
 */
public class Problem implements Parcelable {

    String id;
    String description;
    String status;
    String created_at;
    ArrayList<Image> images;
    User user;

    protected Problem(Parcel in) {
        id = in.readString();
        description = in.readString();
        status = in.readString();
        created_at = in.readString();
        images = in.createTypedArrayList(Image.CREATOR);
        // The User class loader lets the Parcel find User's CREATOR. A null user written by
        // writeParcelable comes back as null.
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<Problem> CREATOR = new Creator<Problem>() {
        @Override
        public Problem createFromParcel(Parcel in) {
            return new Problem(in);
        }

        @Override
        public Problem[] newArray(int size) {
            return new Problem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public User getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(status);
        dest.writeString(created_at);
        // Each image writes its own six values, including any local file path, ahead of the user.
        dest.writeTypedList(images);
        dest.writeParcelable(user, flags);
    }
}
