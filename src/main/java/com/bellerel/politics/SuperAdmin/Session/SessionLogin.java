/*
 * Keeps the signed-in session and cached reference data in several private SharedPreferences
 * files, read through static getters and written with synchronous commit(). User objects and
 * master lists are stored as JSON text and rebuilt with Gson on every read. saveMaster splits one
 * response into per-kind arrays, which the district, block, municipality, Townpanjayat and
 * Villagepanjayat getters later filter by id or code and sort by name. getHeader, getHeaderStr and
 * getThemeColor build their results from the saved user, so they depend on saveUser having run
 * first.
 */
package com.bellerel.politics.SuperAdmin.Session;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.bellerel.politics.AppController;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Models.AdminTheme;
import com.bellerel.politics.SuperAdmin.Models.Block;
import com.bellerel.politics.SuperAdmin.Models.Corporation;
import com.bellerel.politics.SuperAdmin.Models.District;
import com.bellerel.politics.SuperAdmin.Models.Municipality;
import com.bellerel.politics.SuperAdmin.Models.Townpanjayat;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Models.Villagepanjayat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionLogin {
    /**
     * These files are opened when the class first loads, so AppController.getInstance() must
     * already be set by then.
     */
    static SharedPreferences pref = AppController.getInstance().getSharedPreferences("SessionLogin", Context.MODE_PRIVATE);
    /**
     * Each preference set lives in its own file, so logout(), which touches only pref, leaves the
     * welcome flag, FCM token, ward, councillor mobile and language as they were.
     */
    static SharedPreferences welcomePref = AppController.getInstance().getSharedPreferences("WelcomeSessionLogin", Context.MODE_PRIVATE);
    static SharedPreferences fcmPref = AppController.getInstance().getSharedPreferences("FCMTOKEN", Context.MODE_PRIVATE);
    static SharedPreferences wardPref = AppController.getInstance().getSharedPreferences("WARD_DETAILS", Context.MODE_PRIVATE);
    static SharedPreferences councillorPref = AppController.getInstance().getSharedPreferences("CouncillorMobile", Context.MODE_PRIVATE);
    static SharedPreferences langPref = AppController.getInstance().getSharedPreferences("LangPref", Context.MODE_PRIVATE);

    public static void saveLoginSession() {
        // commit() writes before returning, so a getLoginSession() call right after this sees
        // true; the flag reads false when it was never saved.
        pref.edit().putBoolean("isValid", true).commit();
    }

    public static void clearLoginSession() {
        pref.edit().putBoolean("isValid", false).commit();
    }

    public static boolean getLoginSession() {
        return pref.getBoolean("isValid", false);
    }

    public static void saveUser(User user) {
        String str = new Gson().toJson(user);
        pref.edit().putString("user", str).commit();
    }

    public static User getUser() {
        // An empty string means saveUser never ran, and Gson returns null for empty input, so
        // callers must handle a null user.
        String str = pref.getString("user", "");
        Gson gson = new Gson();
        return gson.fromJson(str, User.class);
    }

    public static void saveCredentials(User user){
        // Credentials sit under a key separate from "user", so clearCredentials() drops only this
        // copy and getUser() keeps returning the last saved user.
        String str = new Gson().toJson(user);
        pref.edit().putString("credentials", str).commit();
    }

    public static User getCredentials() {
        String str = pref.getString("credentials", "");
        Gson gson = new Gson();
        return gson.fromJson(str, User.class);
    }

    public static void clearCredentials() {
        pref.edit().remove("credentials").commit();
    }

    //logout user
    public static void logout() {
        // Only the credentials entry and the isValid flag change; the saved user and master lists
        // stay in pref.
        clearCredentials();
        clearLoginSession();
    }

    public static void saveFirstTime(){
        // Stores false, and getisFirstTime() defaults to true, so it reports true only until this
        // has been called once.
        welcomePref.edit().putBoolean("isFirstTime", false).commit();
    }
    public static boolean getisFirstTime(){
        return welcomePref.getBoolean("isFirstTime", true);
    }

    public static void saveToken(String token) {
        fcmPref.edit().putString("token", token).commit();
    }
    public static String getToken(){
        return fcmPref.getString("token", "");
    }

    public static void saveTokenStatus(boolean tokenStatus) {
        // The status is stored independently of the token value, and reads false until it is first
        // saved.
        fcmPref.edit().putBoolean("tokenStatus", tokenStatus).commit();
    }
    public static boolean getTokenStatus(){
        return fcmPref.getBoolean("tokenStatus", false);
    }

    //Ward Details
    public static void saveWard(String str) {
        // The ward is kept as raw text; getWard() returns an empty string when nothing was saved.
        wardPref.edit().putString("ward", str).commit();
    }
    public static String getWard() {
        return wardPref.getString("ward", "");
    }

    //Theme
    public static int getThemeColor() {
        // Falls back to colorPrimary unless the saved user's ward has a non-empty theme_color1.
        // Color.parseColor accepts forms like "#1E88E5" or "#801E88E5"; any other form keeps
        // colorPrimary. Each getUser() call parses the stored JSON again.
        int color = ContextCompat.getColor(AppController.getInstance(), R.color.colorPrimary);
        // Every level is null-checked, so a user saved without a ward or admin settings keeps
        // colorPrimary.
        if (SessionLogin.getUser() != null) {
            if (SessionLogin.getUser().getWard() != null) {
                AdminTheme adminTheme = SessionLogin.getUser().getWard().getAdmin_settings();
                if (adminTheme != null) {
                    if (adminTheme.getTheme_color1() != null) {
                        if (adminTheme.getTheme_color1().length() > 0) {
                            try {
                                color = Color.parseColor(adminTheme.getTheme_color1());
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return color;
    }

    //Masters
    public static void saveMaster(String str) {
        try {
            // The raw string is stored before any parsing, so getMaster() returns it even if the
            // parsing below fails.
            pref.edit().putString("master", str).commit();
            // Each section parses str again. If a key is missing or is not an array, the exception
            // ends the sequence. Keys written before it hold the new data, and keys after it keep
            // their earlier values. Example: without "Corporation", District and Block are updated
            // but Corporation, Municipality, Townpanjayat and Villagepanjayat are not.
            JSONArray jsonArray = new JSONObject(str).getJSONArray("District");
            String districts = jsonArray.toString();
            pref.edit().putString("District", districts).commit();

            JSONArray jsonArray1 = new JSONObject(str).getJSONArray("Block");
            String blocks = jsonArray1.toString();
            pref.edit().putString("Block", blocks).commit();

            JSONArray jsonArray2 = new JSONObject(str).getJSONArray("Corporation");
            String corporations = jsonArray2.toString();
            pref.edit().putString("Corporation", corporations).commit();

            JSONArray jsonArray3 = new JSONObject(str).getJSONArray("Municipality");
            String municipalities = jsonArray3.toString();
            pref.edit().putString("Municipality", municipalities).commit();

            JSONArray jsonArray4 = new JSONObject(str).getJSONArray("Townpanjayat");
            String townpanjayats = jsonArray4.toString();
            pref.edit().putString("Townpanjayat", townpanjayats).commit();

            JSONArray jsonArray5 = new JSONObject(str).getJSONArray("Villagepanjayat");
            String villagepanjayats = jsonArray5.toString();
            pref.edit().putString("Villagepanjayat", villagepanjayats).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getMaster() {
        return pref.getString("master", "");
    }

    public static ArrayList<Villagepanjayat> getVillagepanjayats(String districtId, String blockCode) {
        ArrayList<Villagepanjayat> villagepanjayats = new ArrayList<>();
        try {
            String str = pref.getString("Villagepanjayat", "");
            // An empty value means saveMaster never stored this section, so an empty list is
            // returned.
            if(str.length() == 0) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            ArrayList<Villagepanjayat> villagepanjayatsTotal = gson.fromJson(str, new TypeToken<ArrayList<Villagepanjayat>>(){}.getType());
            for(Villagepanjayat v : villagepanjayatsTotal) {
                // Both the block code and the district id must match exactly. If an element has a
                // null block_code, it throws; the catch then keeps whatever matched before it, and
                // that partial list is still sorted and returned.
                if(v.getBlock_code().equals(blockCode) && v.getDistrict_id().equals(districtId)) {
                    villagepanjayats.add(v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.compareTo is case-sensitive, so a name "Zeta" sorts before "alpha"; the same
        // ordering applies in every getter below.
        Collections.sort(villagepanjayats, (o1, o2) -> o1.getVillage_panchayat_name().compareTo(o2.getVillage_panchayat_name()));
        return villagepanjayats;
    }

    public static ArrayList<Townpanjayat> getTownpanjayats(String districtId) {
        ArrayList<Townpanjayat> townpanjayats = new ArrayList<>();
        try {
            String str = pref.getString("Townpanjayat", "");
            if(str.length() == 0) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            ArrayList<Townpanjayat> townpanjayatsTotal = gson.fromJson(str, new TypeToken<ArrayList<Townpanjayat>>(){}.getType());
            for(Townpanjayat t : townpanjayatsTotal) {
                // Town panchayats are filtered by district id only, with no block filter.
                if(t.getDistrict_id().equals(districtId)) {
                    townpanjayats.add(t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(townpanjayats, (o1, o2) -> o1.getTown_panchayat_name().compareTo(o2.getTown_panchayat_name()));
        return townpanjayats;
    }

    public static ArrayList<Municipality> getMunicipalitys(String districtCode) {
        ArrayList<Municipality> municipalities = new ArrayList<>();
        try {
            String str = pref.getString("Municipality", "");
            if(str.length() == 0) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            ArrayList<Municipality> municipalitiesTotal = gson.fromJson(str, new TypeToken<ArrayList<Municipality>>(){}.getType());
            for(Municipality m : municipalitiesTotal) {
                // Municipalities match on district code, not district id as blocks and town
                // panchayats do, so callers must pass the district's code here.
                if(m.getDistrict_code().equals(districtCode)) {
                    municipalities.add(m);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(municipalities, (o1, o2) -> o1.getMunicipality_name().compareTo(o2.getMunicipality_name()));
        return municipalities;
    }

    public static ArrayList<Corporation> getCorporations() {
        ArrayList<Corporation> corporations = null;
        try {
            String str = pref.getString("Corporation", "");
            if(str.length() == 0) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            corporations = gson.fromJson(str, new TypeToken<ArrayList<Corporation>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson returns null when the stored text is "null", and a parse failure leaves the
        // variable null; both cases fall back to an empty list before sorting.
        if(corporations == null) {
            corporations = new ArrayList<>();
        }
        Collections.sort(corporations, (o1, o2) -> o1.getCorporation_name().compareTo(o2.getCorporation_name()));
        return corporations;
    }

    public static ArrayList<Block> getBlocks(String districtId) {
        ArrayList<Block> blocks = new ArrayList<>();
        try {
            String str = pref.getString("Block", "");
            if(str.length() == 0) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            ArrayList<Block> blocksTotal = gson.fromJson(str, new TypeToken<ArrayList<Block>>(){}.getType());
            for(Block b : blocksTotal) {
                // Blocks are filtered by district id, the same key that getTownpanjayats and
                // getVillagepanjayats take.
                if(b.getDistrict_id().equals(districtId)) {
                    blocks.add(b);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(blocks, (o1, o2) -> o1.getBlock_name().compareTo(o2.getBlock_name()));
        return blocks;
    }

    public static ArrayList<District> getDistricts() {
        ArrayList<District> districts = null;
        try {
            String str = pref.getString("District", "");
            if(str.length() == 0) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            districts = gson.fromJson(str, new TypeToken<ArrayList<District>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(districts == null) {
            districts = new ArrayList<>();
        }
        // Districts are sorted by their English name field.
        Collections.sort(districts, (o1, o2) -> o1.getName_eng().compareTo(o2.getName_eng()));
        return districts;
    }

    public static Map<String, String> getHeader() {
        Map<String, String> headerMap = new HashMap<>();
        // The header is added only while the login flag is set, so after logout() callers get an
        // empty map even though the user is still stored.
        if (SessionLogin.getLoginSession()) {
            headerMap.put("Authorization", "Bearer " + SessionLogin.getUser().getApi_token());
        }
        return headerMap;
    }

    public static String getHeaderStr() {
        // Unlike getHeader(), this ignores the login flag and reads the token straight from the
        // saved user.
        return "Bearer " + SessionLogin.getUser().getApi_token();
    }

    // Councillor mobile
    public static void saveCouncillorMobile(String mobile) {
        councillorPref.edit().putString("mobile", mobile).commit();
    }
    public static String getCouncillorMobile() {
        // Returns an empty string when no mobile was saved.
        return councillorPref.getString("mobile", "");
    }

    public static void saveLanguage(String lang) {
        langPref.edit().putString("lang", lang).commit();
    }
    public static String getLanguage() {
        // Returns an empty string until a language is saved; logout() does not reset it.
        return langPref.getString("lang", "");
    }
}
