/*
 * Links a user to a ward through a ward type, a reference id and a ward number, and can carry an
 * AdminTheme with it. As a Parcelable it writes five strings followed by the nested AdminTheme,
 * and the Parcel constructor reads them back in that same order.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Ward implements Parcelable {

    String id;
    String user_id;
    String ward_type_id;
    String reference_id;
    String ward_number;
    AdminTheme admin_settings;

    protected Ward(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        ward_type_id = in.readString();
        reference_id = in.readString();
        ward_number = in.readString();
        // AdminTheme's class loader lets Parcel locate that class's CREATOR; if admin_settings was
        // null when written, it comes back as null here.
        admin_settings = in.readParcelable(AdminTheme.class.getClassLoader());
    }

    public static final Creator<Ward> CREATOR = new Creator<Ward>() {
        @Override
        public Ward createFromParcel(Parcel in) {
            return new Ward(in);
        }

        @Override
        public Ward[] newArray(int size) {
            return new Ward[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWard_type_id() {
        return ward_type_id;
    }

    public void setWard_type_id(String ward_type_id) {
        this.ward_type_id = ward_type_id;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getWard_number() {
        return ward_number;
    }

    public void setWard_number(String ward_number) {
        this.ward_number = ward_number;
    }

    public AdminTheme getAdmin_settings() {
        return admin_settings;
    }

    public void setAdmin_settings(AdminTheme admin_settings) {
        this.admin_settings = admin_settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(ward_type_id);
        dest.writeString(reference_id);
        dest.writeString(ward_number);
        // Written last, to match the final read in the constructor; flags are passed on so the
        // nested object is written under the same conditions as this one.
        dest.writeParcelable(admin_settings, flags);
    }
}
