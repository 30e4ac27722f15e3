/*
 * Lets an administrator create a user tied to one local body. The user types a mobile number, name
 * and ward number, picks a ward type from a dialog, then picks the matching body through one or
 * more list screens. Picking a ward type shows only the pickers that type needs and clears earlier
 * choices; district and block picks only narrow later lists, while the last pick sets
 * reference_id. Each picker runs an AsyncTask that turns master data held by SessionLogin into
 * ListSelection rows and opens ActivityPick for a result, which onActivityResult routes by request
 * code into the shared id fields. On submit, validation reads the text fields and the JSON body
 * goes to API_Create_User, whose callbacks close the screen or show the error.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_App;
import com.bellerel.politics.SuperAdmin.Models.Block;
import com.bellerel.politics.SuperAdmin.Models.Corporation;
import com.bellerel.politics.SuperAdmin.Models.District;
import com.bellerel.politics.SuperAdmin.Models.ListSelection;
import com.bellerel.politics.SuperAdmin.Models.Municipality;
import com.bellerel.politics.SuperAdmin.Models.Townpanjayat;
import com.bellerel.politics.SuperAdmin.Models.Villagepanjayat;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.WebServices.API_Create_User;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Master;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements both web service listeners so the master-data fetch and the create call report back
 * here; each callback hides the progress shown before its call.
 */
public class ActivityCreateUser extends BaseActivity implements API_Get_Master.ListenerAPI_Get_Master, API_Create_User.ListenerAPI_CreateUser {
    TextView tv_new_user, tv_mobile, tv_name, tv_user_type, tv_ward_type, tv_corporation, tv_district, tv_block,
            tv_municipality, tv_town_panchayat, tv_village_panchayat, tv_ward_number;
    TextView et_ward_type, et_corporation, et_district, et_block, et_municipality,
            et_town_panchayat, et_village_panchayat;
    EditText et_mobile, et_name, et_user_type, et_ward_number;
    Button btn_create;
    /**
     * Request codes passed to ActivityPick. onActivityResult compares against them to decide which
     * field a returned pick fills, so they must stay distinct.
     */
    int corporationREQNO = 101, districtREQNO = 102, municipalityREQNO = 103, townPanchaREQNO = 104, blockREQNO = 105, villangePanchaREQNO = 106;
    /**
     * Selection state shared by the pickers, onActivityResult, validation and getRequestParams.
     * user_type_id is fixed to entry 1 of Constants_App.userTypesId and is never changed here. An
     * empty string means "not chosen yet", which validation and the picker guards test by length.
     */
    String user_type_id = Constants_App.userTypesId[1], mobile = "", password = "", district_id = "",
            block_id = "", ward_type_id = "", reference_id = "", ward_number = "", name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run before setFont and setListener, since both use the views it looks up;
        // getMaster runs last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);
        initUI();
        setFont();
        setListener();
        getMaster();
    }

    /**
     * Fetches master data only when the district list in the session is empty, so a later visit
     * skips the network call. The progress shown here is hidden by get_MasterSuccess or
     * get_MasterFailure.
     */
    private void getMaster() {
        if (SessionLogin.getDistricts().size() == 0) {
            utils.showProgress();
            new API_Get_Master(mActivity, this).get();
        }
    }

    private void initUI() {
        tv_new_user = findViewById(R.id.tv_new_user);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_name = findViewById(R.id.tv_name);
        tv_user_type = findViewById(R.id.tv_user_type);
        tv_ward_type = findViewById(R.id.tv_ward_type);
        tv_corporation = findViewById(R.id.tv_corporation);
        tv_district = findViewById(R.id.tv_district);
        tv_block = findViewById(R.id.tv_block);
        tv_municipality = findViewById(R.id.tv_municipality);
        tv_town_panchayat = findViewById(R.id.tv_town_panchayat);
        tv_village_panchayat = findViewById(R.id.tv_village_panchayat);
        tv_ward_number = findViewById(R.id.tv_ward_number);
        et_mobile = findViewById(R.id.et_mobile);
        et_name = findViewById(R.id.et_name);
        et_user_type = findViewById(R.id.et_user_type);
        et_ward_type = findViewById(R.id.et_ward_type);
        et_corporation = findViewById(R.id.et_corporation);
        et_district = findViewById(R.id.et_district);
        et_block = findViewById(R.id.et_block);
        et_municipality = findViewById(R.id.et_municipality);
        et_town_panchayat = findViewById(R.id.et_town_panchayat);
        et_village_panchayat = findViewById(R.id.et_village_panchayat);
        et_ward_number = findViewById(R.id.et_ward_number);
        btn_create = findViewById(R.id.btn_create);
    }

    private void setFont() {
        tv_new_user.setTypeface(Fonts.getRegular());
        tv_mobile.setTypeface(Fonts.getRegular());
        tv_name.setTypeface(Fonts.getRegular());
        tv_user_type.setTypeface(Fonts.getRegular());
        tv_ward_type.setTypeface(Fonts.getRegular());
        tv_corporation.setTypeface(Fonts.getRegular());
        tv_district.setTypeface(Fonts.getRegular());
        tv_block.setTypeface(Fonts.getRegular());
        tv_municipality.setTypeface(Fonts.getRegular());
        tv_town_panchayat.setTypeface(Fonts.getRegular());
        tv_village_panchayat.setTypeface(Fonts.getRegular());
        tv_ward_number.setTypeface(Fonts.getRegular());
        btn_create.setTypeface(Fonts.getBold());
        et_mobile.setTypeface(Fonts.getRegular());
        et_name.setTypeface(Fonts.getRegular());
        et_user_type.setTypeface(Fonts.getRegular());
        et_ward_type.setTypeface(Fonts.getRegular());
        et_corporation.setTypeface(Fonts.getRegular());
        et_district.setTypeface(Fonts.getRegular());
        et_block.setTypeface(Fonts.getRegular());
        et_municipality.setTypeface(Fonts.getRegular());
        et_town_panchayat.setTypeface(Fonts.getRegular());
        et_village_panchayat.setTypeface(Fonts.getRegular());
        et_ward_number.setTypeface(Fonts.getRegular());
    }

    /**
     * Each picker field opens its chooser both on click and when it gains focus, so moving focus
     * into it also opens the list.
     */
    private void setListener() {
        et_ward_type.setOnClickListener(view -> selectWard());
        et_ward_type.setOnFocusChangeListener((view, b) -> {
            if (b)
                selectWard();
        });
        et_corporation.setOnClickListener(view -> new selectCorporation().execute());
        et_corporation.setOnFocusChangeListener((view, b) -> {
            if (b)
                new selectCorporation().execute();
        });
        et_district.setOnClickListener(view -> new selectDistrict().execute());
        et_district.setOnFocusChangeListener((view, b) -> {
            if (b)
                new selectDistrict().execute();
        });
        et_municipality.setOnClickListener(view -> selectMunicipality());
        et_municipality.setOnFocusChangeListener((view, b) -> {
            if (b)
                selectMunicipality();
        });
        et_town_panchayat.setOnClickListener(view -> selectTownPanchayat());
        et_town_panchayat.setOnFocusChangeListener((view, b) -> {
            if (b)
                selectTownPanchayat();
        });
        et_block.setOnClickListener(view -> selectBlock());
        et_block.setOnFocusChangeListener((view, b) -> {
            if (b)
                selectBlock();
        });
        et_village_panchayat.setOnClickListener(view -> selectVillagePanchayat());
        et_village_panchayat.setOnFocusChangeListener((view, b) -> {
            if (b)
                selectVillagePanchayat();
        });
        // validation both copies the text fields into mobile, name and ward_number and checks
        // them, so createUser must only run after it returns true.
        btn_create.setOnClickListener(view -> {
            if (validation())
                createUser();
        });
    }

    /**
     * Village panchayats are listed per block, so a block must be chosen first; otherwise a toast
     * asks for one and nothing opens.
     */
    private void selectVillagePanchayat() {
        if (block_id.length() > 0)
            new selectVillagePanchayat().execute();
        else showToast(getString(R.string.select_block));
    }

    /**
     * Builds the village panchayat rows for the current district_id and block_id off the UI
     * thread, then hands them to ActivityPick, whose pick comes back with villangePanchaREQNO.
     */
    private class selectVillagePanchayat extends AsyncTask<Void, Void, Void> {
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each row's label is the name and its _tamil counterpart joined by " - ", and its id
            // becomes reference_id once picked.
            for (Villagepanjayat villagepanjayat : SessionLogin.getVillagepanjayats(district_id, block_id)) {
                ListSelection obj = new ListSelection();
                obj.setName(villagepanjayat.getVillage_panchayat_name() + " - " + villagepanjayat.getVillage_panchayat_name_tamil());
                obj.setId(villagepanjayat.getId());
                list.add(obj);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_village_panchyat));
            // The rows travel under "CommonDropDown", the same key onActivityResult reads the pick
            // back from.
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, villangePanchaREQNO);
        }
    }

    /**
     * Blocks are filtered by district, so without district_id a toast asks for a district instead.
     */
    private void selectBlock() {
        if (district_id.length() > 0)
            new selectBlock().execute();
        else showToast(getString(R.string.select_district));
    }

    private class selectBlock extends AsyncTask<Void, Void, Void> {
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (Block block : SessionLogin.getBlocks(district_id)) {
                ListSelection obj = new ListSelection();
                obj.setName(block.getBlock_name() + " - " + block.getBlock_name_tamil());
                // Block rows carry getBlock_code rather than getId; that code is what block_id
                // holds and what getVillagepanjayats later filters on.
                obj.setId(block.getBlock_code());
                list.add(obj);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_block));
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, blockREQNO);
        }
    }

    /**
     * Town panchayats are filtered by district, so the guard matches the block and municipality
     * pickers.
     */
    private void selectTownPanchayat() {
        if (district_id.length() > 0)
            new selectTownPanchayat().execute();
        else showToast(getString(R.string.select_district));
    }

    private class selectTownPanchayat extends AsyncTask<Void, Void, Void> {
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (Townpanjayat townpanjayat : SessionLogin.getTownpanjayats(district_id)) {
                ListSelection obj = new ListSelection();
                obj.setName(townpanjayat.getTown_panchayat_name() + " - " + townpanjayat.getTown_panchayat_name_tamil());
                obj.setId(townpanjayat.getId());
                list.add(obj);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_town_panchayat));
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, townPanchaREQNO);
        }
    }

    private void selectMunicipality() {
        if (district_id.length() > 0)
            new selectMunicipality().execute();
        else showToast(getString(R.string.select_district));
    }

    /**
     * Same pattern as the other pickers: progress on, rows built from
     * SessionLogin.getMunicipalitys(district_id), progress off, then ActivityPick opens with
     * municipalityREQNO.
     */
    private class selectMunicipality extends AsyncTask<Void, Void, Void> {
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (Municipality municipality : SessionLogin.getMunicipalitys(district_id)) {
                ListSelection obj = new ListSelection();
                obj.setName(municipality.getMunicipality_name() + " - " + municipality.getMunicipality_name_tamil());
                obj.setId(municipality.getId());
                list.add(obj);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_municipality));
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, municipalityREQNO);
        }
    }

    /**
     * Returns RESULT_OK to the screen that started this one and closes it, so that caller can tell
     * a user was created.
     */
    @Override
    public void createUser_Success() {
        showToast(getString(R.string.created_successful));
        utils.hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Leaves the form filled so the user can correct it and press create again.
     */
    @Override
    public void createUser_Failure(String msg) {
        utils.hideProgress();
        showToast(msg);
    }

    /**
     * Only hides the progress; the loaded data is read later from SessionLogin when a picker
     * opens.
     */
    @Override
    public void get_MasterSuccess() {
        utils.hideProgress();
    }

    @Override
    public void get_MasterFailure(String msg) {
        utils.hideProgress();
        showToast(msg);
    }

    /**
     * Shows Constants_App.wardTypes as a single-choice list with nothing preselected (-1). The
     * chosen index also indexes Constants_App.wardTypesId, so both arrays must keep the same order
     * and length.
     */
    private void selectWard() {
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(Constants_App.wardTypes)
                .title(getString(R.string.select_ward_type))
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    // The index is checked so a callback without a selection changes nothing. A
                    // real choice stores the id, shows its label, wipes all lower-level choices
                    // through resetAll and swaps the visible pickers. The callback returns true in
                    // every case.
                    if (which >= 0) {
                        ward_type_id = Constants_App.wardTypesId[which];
                        et_ward_type.setText(text.toString());
                        resetAll();
                        showViews(which);
                    }
                    return true;
                })
                .show();
    }

    /**
     * Hides every picker row first, then shows the ones for the chosen ward type index: 0
     * corporation only, 1 district and municipality, 2 district and town panchayat, 3 district,
     * block and village panchayat. Any other index leaves all of them hidden. Example: the item at
     * index 2 shows two rows, district then town panchayat.
     */
    private void showViews(int which) {
        tv_corporation.setVisibility(View.GONE);
        et_corporation.setVisibility(View.GONE);
        tv_municipality.setVisibility(View.GONE);
        et_municipality.setVisibility(View.GONE);
        tv_district.setVisibility(View.GONE);
        et_district.setVisibility(View.GONE);
        tv_town_panchayat.setVisibility(View.GONE);
        et_town_panchayat.setVisibility(View.GONE);
        tv_block.setVisibility(View.GONE);
        et_block.setVisibility(View.GONE);
        tv_village_panchayat.setVisibility(View.GONE);
        et_village_panchayat.setVisibility(View.GONE);

        if (which == 0) {
            tv_corporation.setVisibility(View.VISIBLE);
            et_corporation.setVisibility(View.VISIBLE);
        } else if (which == 1) {
            tv_district.setVisibility(View.VISIBLE);
            et_district.setVisibility(View.VISIBLE);
            tv_municipality.setVisibility(View.VISIBLE);
            et_municipality.setVisibility(View.VISIBLE);
        } else if (which == 2) {
            tv_district.setVisibility(View.VISIBLE);
            et_district.setVisibility(View.VISIBLE);
            tv_town_panchayat.setVisibility(View.VISIBLE);
            et_town_panchayat.setVisibility(View.VISIBLE);
        } else if (which == 3) {
            tv_district.setVisibility(View.VISIBLE);
            et_district.setVisibility(View.VISIBLE);
            tv_block.setVisibility(View.VISIBLE);
            et_block.setVisibility(View.VISIBLE);
            tv_village_panchayat.setVisibility(View.VISIBLE);
            et_village_panchayat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every choice below the ward type, including the typed ward number, but keeps
     * ward_type_id. Runs when the ward type changes and when a new district is picked, because old
     * ids would no longer match the new lists.
     */
    private void resetAll() {
        ward_number = "";
        district_id = "";
        block_id = "";
        reference_id = "";
        ward_number = "";
        et_ward_number.setText("");
        et_corporation.setText("");
        et_municipality.setText("");
        et_town_panchayat.setText("");
        et_village_panchayat.setText("");
        et_district.setText("");
        et_block.setText("");
    }

    /**
     * Each branch takes element 0 of the returned "CommonDropDown" list as the single pick.
     * Results other than RESULT_OK, and unknown request codes, leave all state as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == corporationREQNO && resultCode == RESULT_OK) {
            ArrayList<ListSelection> list_selection = data.getParcelableArrayListExtra("CommonDropDown");
            ListSelection obj = list_selection.get(0);
            reference_id = obj.getId();
            et_corporation.setText(obj.getName());
        } else if (requestCode == districtREQNO && resultCode == RESULT_OK) {
            // A new district invalidates any block, panchayat or municipality chosen under the old
            // one, so resetAll runs before the new district is stored; it also empties the ward
            // number field.
            resetAll();
            ArrayList<ListSelection> list_selection = data.getParcelableArrayListExtra("CommonDropDown");
            ListSelection obj = list_selection.get(0);
            district_id = obj.getId();
            et_district.setText(obj.getName());
        } else if (requestCode == municipalityREQNO && resultCode == RESULT_OK) {
            ArrayList<ListSelection> list_selection = data.getParcelableArrayListExtra("CommonDropDown");
            ListSelection obj = list_selection.get(0);
            reference_id = obj.getId();
            et_municipality.setText(obj.getName());
        } else if (requestCode == townPanchaREQNO && resultCode == RESULT_OK) {
            ArrayList<ListSelection> list_selection = data.getParcelableArrayListExtra("CommonDropDown");
            ListSelection obj = list_selection.get(0);
            reference_id = obj.getId();
            et_town_panchayat.setText(obj.getName());
        } else if (requestCode == blockREQNO && resultCode == RESULT_OK) {
            // A new block clears only the village panchayat, the one choice that depends on it;
            // district_id stays.
            reference_id = "";
            et_village_panchayat.setText("");
            ArrayList<ListSelection> list_selection = data.getParcelableArrayListExtra("CommonDropDown");
            ListSelection obj = list_selection.get(0);
            block_id = obj.getId();
            et_block.setText(obj.getName());
        } else if (requestCode == villangePanchaREQNO && resultCode == RESULT_OK) {
            ArrayList<ListSelection> list_selection = data.getParcelableArrayListExtra("CommonDropDown");
            ListSelection obj = list_selection.get(0);
            reference_id = obj.getId();
            et_village_panchayat.setText(obj.getName());
        }
    }

    /**
     * Checks run in the order mobile, name, ward type, chosen body, ward number, and only the
     * first failure is shown. reference_id holds the final pick, so for ward type index 3,
     * choosing a district and a block still fails with select_ward until a village panchayat is
     * picked. Inputs are trimmed, so a field of only spaces counts as empty.
     */
    private boolean validation() {
        mobile = et_mobile.getText().toString().trim();
        name = et_name.getText().toString().trim();
        ward_number = et_ward_number.getText().toString().trim();

        if (mobile.length() == 0)
            showToast(getString(R.string.mobile_is_empty));
        else if (name.length() == 0)
            showToast(getString(R.string.name_empty));
        else if (ward_type_id.length() == 0)
            showToast(getString(R.string.select_ward_type));
        else if (reference_id.length() == 0)
            showToast(getString(R.string.select_ward));
        else if (ward_number.length() == 0)
            showToast(getString(R.string.ward_no_empty));
        else
            return true;
        return false;
    }

    private void createUser() {
        // The progress stays up until createUser_Success or createUser_Failure hides it.
        utils.showProgress();
        new API_Create_User(mActivity, ActivityCreateUser.this).create(getRequestParams());
    }

    /**
     * Builds the body from the fields validation just filled. If a put throws, the exception is
     * printed and the object is returned with whatever keys were added before it.
     */
    private JSONObject getRequestParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_type_id", user_type_id);
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", mobile);
            jsonObject.put("ward_type_id", ward_type_id);
            jsonObject.put("reference_id", reference_id);
            jsonObject.put("ward_number", ward_number);
            jsonObject.put("name", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Corporations are not filtered by district, so this picker has no guard and lists every
     * corporation the session holds.
     */
    private class selectCorporation extends AsyncTask<Void, Void, Void> {
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (Corporation corporation : SessionLogin.getCorporations()) {
                ListSelection obj = new ListSelection();
                // The label joins the name and its _tamil counterpart; the id becomes reference_id
                // when picked.
                obj.setName(corporation.getCorporation_name() + " - " + corporation.getCorporation_name_tamil());
                obj.setId(corporation.getId());
                list.add(obj);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_corporation));
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, corporationREQNO);
        }
    }

    /**
     * The district list is the first step for ward type indexes 1 to 3. A pick goes through the
     * district branch of onActivityResult, which resets every later choice.
     */
    private class selectDistrict extends AsyncTask<Void, Void, Void> {
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The districts listed here come from the same session list getMaster checks for
            // emptiness.
            for (District district : SessionLogin.getDistricts()) {
                ListSelection obj = new ListSelection();
                obj.setName(district.getName_eng() + " - " + district.getName_tamil());
                obj.setId(district.getId());
                list.add(obj);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_district));
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, districtREQNO);
        }
    }
}
