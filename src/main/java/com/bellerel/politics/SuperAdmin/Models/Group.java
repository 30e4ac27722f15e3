/*
 * Holds a ward group's id, name and member count as strings, and passes it between components as a
 * Parcelable whose three fields are written and read in one fixed order.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group of users within a ward.
 */
public class Group implements Parcelable {

    String id;
    String name;
    /**
     * Kept as text as received, so any arithmetic on the count needs a parse first.
     */
    String users_count;

    protected Group(Parcel in) {
        id = in.readString();
        name = in.readString();
        users_count = in.readString();
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsers_count() {
        return users_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(users_count);
    }
}
