/*
 * Carries a ward's theme colour and logo strings between components as a Parcelable. writeToParcel
 * writes id, theme_color1 and logo in that order, and the Parcel constructor reads them back in
 * the same order.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ward's settings: theme colour and logo, nested in Ward as admin_settings.
 */
public class AdminTheme implements Parcelable {

    String id;
    String theme_color1;
    String logo;

    /**
     * Reached through CREATOR. A new field needs a read here and a write in writeToParcel at the
     * same position, or every field after it is misread.
     */
    protected AdminTheme(Parcel in) {
        id = in.readString();
        theme_color1 = in.readString();
        logo = in.readString();
    }

    public static final Creator<AdminTheme> CREATOR = new Creator<AdminTheme>() {
        @Override
        public AdminTheme createFromParcel(Parcel in) {
            return new AdminTheme(in);
        }

        @Override
        public AdminTheme[] newArray(int size) {
            return new AdminTheme[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTheme_color1() {
        return theme_color1;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(theme_color1);
        dest.writeString(logo);
    }
}
