/*
 * A read-only district record with its id and its English and Tamil names.
 */
package com.bellerel.politics.SuperAdmin.Models;

/**
 * A district of the master data.
 */
public class District {

    String id;
    String name_eng;
    String name_tamil;

    public String getId() {
        return id;
    }

    public String getName_eng() {
        return name_eng;
    }

    public String getName_tamil() {
        return name_tamil;
    }
}
