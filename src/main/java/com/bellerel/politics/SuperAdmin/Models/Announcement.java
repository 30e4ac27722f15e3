/*
 * Models one announcement with its target group, text, timestamp and attached images, and passes
 * it between components as a Parcelable. The constructor and writeToParcel must keep one sequence,
 * four strings then the image list, because a Parcel stores no field names.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An announcement of a ward, to all (group_id "0") or to one group.
 */
public class Announcement implements Parcelable {

    String id;
    String group_id;
    String description;
    String created_at;
    ArrayList<Image> images;

    protected Announcement(Parcel in) {
        id = in.readString();
        group_id = in.readString();
        description = in.readString();
        created_at = in.readString();
        // Each image is rebuilt through Image.CREATOR. A null list is written as a marker and
        // comes back as null, not as an empty list.
        images = in.createTypedArrayList(Image.CREATOR);
    }

    public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel in) {
            return new Announcement(in);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(group_id);
        dest.writeString(description);
        dest.writeString(created_at);
        // Each Image writes its own values here through its writeToParcel, so Image's field order
        // governs this part of the stream.
        dest.writeTypedList(images);
    }
}
