package com.bellerel.politics.SuperAdmin.Models;

/**
 * A block of the master data; block_code is its key.
 */
public class Block {

    String district_id;
    String block_code;
    String block_name;
    String block_name_tamil;

    public String getDistrict_id() {
        return district_id;
    }

    public String getBlock_code() {
        return block_code;
    }

    public String getBlock_name() {
        return block_name;
    }

    public String getBlock_name_tamil() {
        return block_name_tamil;
    }
}
