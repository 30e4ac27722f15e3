/*
 * A read-only town panchayat record with its id, its English and Tamil names, and the id and both
 * names of its district.
 */
package com.bellerel.politics.SuperAdmin.Models;

/**
 * A town panchayat of the master data.
 */
public class Townpanjayat {

    String id;
    /**
     * Refers to the district by id, whereas Municipality refers to its district by code.
     */
    String district_id;
    String district_name;
    String district_name_tamil;
    String town_panchayat_name;
    String town_panchayat_name_tamil;

    public String getId() {
        return id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDistrict_name_tamil() {
        return district_name_tamil;
    }

    public String getTown_panchayat_name() {
        return town_panchayat_name;
    }

    public String getTown_panchayat_name_tamil() {
        return town_panchayat_name_tamil;
    }
}
