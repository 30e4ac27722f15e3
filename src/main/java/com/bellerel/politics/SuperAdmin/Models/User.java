/*
 * Describes any user record and the session user, with nested profile extras, ward and group, and
 * moves it between components as a Parcelable. The stream holds nine strings in declaration order,
 * then the three nested objects, and the constructor must read exactly that sequence. After
 * creation, only the token and the ward can change, through their setters.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user of any type (super admin, councillor or customer), as the server sends it; also stored as
 * the session user.
 */
public class User implements Parcelable {

    String id;
    String mobile;
    String user_type_id;
    String ward_id;
    /**
     * The token is written into the parcel as well, so any User copy handed to another screen
     * still holds it.
     */
    String api_token;
    String enabled;
    String verified;
    String created_at;
    /**
     * This is the only public field and the only one without a getter, so callers read it
     * directly. It is still written ninth in the parcel.
     */
    public String problems_count;
    UserExtra extras;
    Ward ward;
    Group group;

    protected User(Parcel in) {
        id = in.readString();
        mobile = in.readString();
        user_type_id = in.readString();
        ward_id = in.readString();
        api_token = in.readString();
        enabled = in.readString();
        verified = in.readString();
        created_at = in.readString();
        problems_count = in.readString();
        // Each nested object is read with its own class loader so the Parcel can find its CREATOR.
        // A null object written on the other side comes back as null.
        extras = in.readParcelable(UserExtra.class.getClassLoader());
        ward = in.readParcelable(Ward.class.getClassLoader());
        group = in.readParcelable(Group.class.getClassLoader());
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_type_id() {
        return user_type_id;
    }

    public String getWard_id() {
        return ward_id;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getVerified() {
        return verified;
    }

    public String getCreated_at() {
        return created_at;
    }

    public UserExtra getExtras() {
        return extras;
    }

    public Ward getWard() {
        return ward;
    }

    public void setWard(Ward ward) {
        this.ward = ward;
    }

    public Group getGroup() {
        return group;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mobile);
        dest.writeString(user_type_id);
        dest.writeString(ward_id);
        dest.writeString(api_token);
        dest.writeString(enabled);
        dest.writeString(verified);
        dest.writeString(created_at);
        dest.writeString(problems_count);
        dest.writeParcelable(extras, flags);
        dest.writeParcelable(ward, flags);
        dest.writeParcelable(group, flags);
    }
}
