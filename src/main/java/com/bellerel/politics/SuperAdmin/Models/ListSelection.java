/*
 * Holds one selectable row as id, name and value strings and passes it between screens as a
 * Parcelable. The three fields are written and read in the same order.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a pick list (ActivityPick); local only.
 */
public class ListSelection implements Parcelable {

    String id;
    String name;
    String value;

    /**
     * Lets callers build rows themselves and fill id and name through the setters. value has no
     * setter, so outside this package it arrives only through the Parcel constructor.
     */
    public ListSelection() {
    }

    protected ListSelection(Parcel in) {
        id = in.readString();
        name = in.readString();
        value = in.readString();
    }

    public static final Creator<ListSelection> CREATOR = new Creator<ListSelection>() {
        @Override
        public ListSelection createFromParcel(Parcel in) {
            return new ListSelection(in);
        }

        @Override
        public ListSelection[] newArray(int size) {
            return new ListSelection[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(value);
    }
}
