package com.bellerel.politics.SuperAdmin.Models;

/**
 * The app version the server announces.
 */
public class Version {

    String version;
    String must_update;

    public String getVersion() {
        return version;
    }

    public String getMust_update() {
        return must_update;
    }
}
