/*
 * Holds a user's display name, address and profile picture reference, and is parcelled as three
 * strings in the fixed order name, address, profile_picture.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's profile details, nested in User as extras.
 */
public class UserExtra implements Parcelable {

    String name;
    String address;
    String profile_picture;

    /**
     * Reached through CREATOR, which User's Parcel constructor uses through readParcelable. The
     * read order here must match writeToParcel below.
     */
    protected UserExtra(Parcel in) {
        name = in.readString();
        address = in.readString();
        profile_picture = in.readString();
    }

    public static final Creator<UserExtra> CREATOR = new Creator<UserExtra>() {
        @Override
        public UserExtra createFromParcel(Parcel in) {
            return new UserExtra(in);
        }

        @Override
        public UserExtra[] newArray(int size) {
            return new UserExtra[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(profile_picture);
    }
}
