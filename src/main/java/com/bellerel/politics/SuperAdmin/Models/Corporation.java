/*
 * Carries one corporation's id, its name in two languages, and its district code and names, and
 * lets the object pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the six strings in the same order, and CREATOR is the entry point Android
 * uses to rebuild instances and arrays.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Corporation implements Parcelable {

    String id;
    String corporation_name;
    String corporation_name_tamil;
    String district_code;
    String district_name;
    String district_name_tamil;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side alone
     * shifts every later value into the wrong field.
     */
    protected Corporation(Parcel in) {
        id = in.readString();
        corporation_name = in.readString();
        corporation_name_tamil = in.readString();
        district_code = in.readString();
        district_name = in.readString();
        district_name_tamil = in.readString();
    }

    public static final Creator<Corporation> CREATOR = new Creator<Corporation>() {
        @Override
        public Corporation createFromParcel(Parcel in) {
            return new Corporation(in);
        }

        @Override
        public Corporation[] newArray(int size) {
            // Used when a Parcel holds an array of these objects; every slot starts as null until
            // it is filled.
            return new Corporation[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorporation_name() {
        return corporation_name;
    }

    public void setCorporation_name(String corporation_name) {
        this.corporation_name = corporation_name;
    }

    public String getCorporation_name_tamil() {
        return corporation_name_tamil;
    }

    public void setCorporation_name_tamil(String corporation_name_tamil) {
        this.corporation_name_tamil = corporation_name_tamil;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getDistrict_name_tamil() {
        return district_name_tamil;
    }

    public void setDistrict_name_tamil(String district_name_tamil) {
        this.district_name_tamil = district_name_tamil;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these strings may be null; writeString and readString carry a null through
        // unchanged.
        dest.writeString(id);
        dest.writeString(corporation_name);
        dest.writeString(corporation_name_tamil);
        dest.writeString(district_code);
        dest.writeString(district_name);
        dest.writeString(district_name_tamil);
    }
}
