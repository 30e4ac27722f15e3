/*
 * Carries one village panchayat's id, code and names in two languages, together with the district
 * and block it belongs to, as a Parcelable that can travel in Intents and Bundles. The ten string
 * fields are written by writeToParcel and read back by the Parcel constructor in one fixed order,
 * and CREATOR rebuilds instances and arrays from that stream. The getters and setters expose each
 * field without any checks.
 */
package com.bellerel.politics.SuperAdmin.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Villagepanjayat implements Parcelable {

    String id;
    String district_id;
    String district_name;
    String district_name_tamil;
    String block_code;
    String block_name;
    String block_name_tamil;
    String village_panchayat_code;
    String village_panchayat_name;
    String village_panchayat_name_tamil;


    /**
     * Protected, so outside this package and its subclasses new instances come only from CREATOR;
     * the read order must match writeToParcel field for field.
     */
    protected Villagepanjayat(Parcel in) {
        id = in.readString();
        district_id = in.readString();
        district_name = in.readString();
        district_name_tamil = in.readString();
        block_code = in.readString();
        block_name = in.readString();
        block_name_tamil = in.readString();
        village_panchayat_code = in.readString();
        village_panchayat_name = in.readString();
        // Ten reads for ten writes: a new field has to be added at the same position in both
        // methods, or every value after it lands in the wrong field.
        village_panchayat_name_tamil = in.readString();
    }

    public static final Creator<Villagepanjayat> CREATOR = new Creator<Villagepanjayat>() {
        @Override
        public Villagepanjayat createFromParcel(Parcel in) {
            // Invoked when the object is read back from a Parcel, for example when it is taken out
            // of Intent extras.
            return new Villagepanjayat(in);
        }

        @Override
        public Villagepanjayat[] newArray(int size) {
            // Creates an empty array for Parcel to fill when a whole array of these objects is
            // read.
            return new Villagepanjayat[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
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

    public String getBlock_code() {
        return block_code;
    }

    public void setBlock_code(String block_code) {
        this.block_code = block_code;
    }

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public String getBlock_name_tamil() {
        return block_name_tamil;
    }

    public void setBlock_name_tamil(String block_name_tamil) {
        this.block_name_tamil = block_name_tamil;
    }

    public String getVillage_panchayat_code() {
        return village_panchayat_code;
    }

    public void setVillage_panchayat_code(String village_panchayat_code) {
        this.village_panchayat_code = village_panchayat_code;
    }

    public String getVillage_panchayat_name() {
        return village_panchayat_name;
    }

    public void setVillage_panchayat_name(String village_panchayat_name) {
        this.village_panchayat_name = village_panchayat_name;
    }

    public String getVillage_panchayat_name_tamil() {
        return village_panchayat_name_tamil;
    }

    public void setVillage_panchayat_name_tamil(String village_panchayat_name_tamil) {
        this.village_panchayat_name_tamil = village_panchayat_name_tamil;
    }

    @Override
    public int describeContents() {
        // No file descriptors are included, so the method returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order id, district fields, block fields, then village panchayat fields;
        // the Parcel constructor depends on this sequence.
        dest.writeString(id);
        dest.writeString(district_id);
        dest.writeString(district_name);
        dest.writeString(district_name_tamil);
        dest.writeString(block_code);
        dest.writeString(block_name);
        dest.writeString(block_name_tamil);
        dest.writeString(village_panchayat_code);
        dest.writeString(village_panchayat_name);
        dest.writeString(village_panchayat_name_tamil);
    }
}
