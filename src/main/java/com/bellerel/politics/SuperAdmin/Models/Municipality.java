/*
 * A read-only municipality record with its id, its English and Tamil names, and the code and both
 * names of its district.
 */
package com.bellerel.politics.SuperAdmin.Models;

/**
 * A municipality of the master data.
 */
public class Municipality {

    /**
     * Fields are package-private, with no setters and no constructor taking values, so they are
     * filled by code in this package or by reflection.
     */
    String id;
    String municipality_name;
    String municipality_name_tamil;
    String district_code;
    String district_name;
    String district_name_tamil;

    public String getId() {
        return id;
    }

    public String getMunicipality_name() {
        return municipality_name;
    }

    public String getMunicipality_name_tamil() {
        return municipality_name_tamil;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDistrict_name_tamil() {
        return district_name_tamil;
    }
}
