/*
 * Holds the server endpoint strings and the JSON key names used for the message and status fields.
 * Every endpoint is built by concatenation from baseURL, which the politics.baseURL system
 * property can replace before this class is first loaded.
 */
package com.bellerel.politics.SuperAdmin.Constants;

public class Constants_api {
    /**
     * Read once during static initialization, and the fields below are concatenated at that same
     * moment, so reassigning baseURL later leaves imageBaseURL, url and every endpoint pointing at
     * the old host.
     */
    public static String baseURL = System.getProperty("politics.baseURL", "http://backend.example/politics/");
    public static String message = "message";
    public static String status = "status";

    public static  String imageBaseURL = baseURL+"storage/app/";

    public static String url = baseURL+"api/";

    public static  String getMasterData = url+"master";
    public static  String signup = url+"signup";
    public static  String login = url+"login";
    public static String user = url+"user";
    public static String ward = url+"ward";
    public static String update = url+"update";
    public static String version = url+"version";
    public static String admin_settings = url+"admin_settings";
    public static String memberDetail = url+"memberDetail";
    public static String userStatus = url+"userStatus";
    public static String announcement = url+"announcement";
    public static String problem = url+"problem";
    public static String adminproblem = url+"adminproblem";
    public static String group = url+"group";
    public static String groupUsers = url+"getUsers";
    public static String grouping = url+"updateGroup";
}
