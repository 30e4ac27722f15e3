/*
 * Lets an admin edit an existing user and that user's ward. The User parcelable from the launching
 * Intent fills the form, then a ward-details request fills the location fields that match the ward
 * type. Tapping or focusing a location field builds a pick list from SessionLogin master data on a
 * background task and opens ActivityPick, and onActivityResult stores the chosen id and label. The
 * chosen ward type, district, block and place live in shared string fields, so choosing a new ward
 * type, district or block clears what depended on it. The update button runs validation, which
 * copies the form into those fields, then sends them through API_Update_Councillor.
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
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Models.Villagepanjayat;
import com.bellerel.politics.SuperAdmin.Models.Ward;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Master;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_WardDetails;
import com.bellerel.politics.SuperAdmin.WebServices.API_Update_Councillor;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Receives the callbacks of three web-service classes; each callback hides the progress indicator
 * that was shown just before its request started.
 */
public class ActivityUpdateUser extends BaseActivity implements API_Get_WardDetails.ListenerGet_WardDetails,
        API_Update_Councillor.ListenerAPI_UpdateUser, API_Get_Master.ListenerAPI_Get_Master {
    Button btn_create;
    TextView tv_new_user, tv_mobile, tv_name, tv_user_type, tv_ward_type;
    TextView tv_ward_number, tv_corporation, tv_municipality, tv_district, tv_town_panchayat, tv_block, tv_village_panchayat;
    TextView et_ward_type, et_corporation, et_municipality, et_district, et_town_panchayat, et_block, et_village_panchayat;
    EditText et_user_type;
    EditText et_mobile, et_name, et_ward_number;

    /**
     * Request codes for the six pickers opened through changeActivity; onActivityResult matches on
     * them, so they must stay distinct.
     */
    int corporationREQNO = 101, districtREQNO = 102, municipalityREQNO = 103, townPanchaREQNO = 104, blockREQNO = 105,
            villangePanchaREQNO = 106;
    String user_type_id = Constants_App.userTypesId[1];
    /**
     * An empty string means "not chosen": the picker guards and validation test length() == 0.
     * reference_id holds the id of whichever corporation, municipality, town panchayat or village
     * panchayat the ward type needs.
     */
    String mobile = "", password = "", district_id = "", block_id = "", ward_type_id = "", reference_id = "",
            ward_number = "", name = "", ward_id = "", user_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run before setFont, setListener and setValues, because all three use the
        // view fields that it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);
        initUI();
        setFont();
        setListener();
        getMaster();
        setValues();
    }

    /**
     * Master data is fetched only when SessionLogin holds no districts. Every pick list is built
     * from SessionLogin, so the lists are read at the moment a picker opens, not at this point.
     */
    private void getMaster() {
        if (SessionLogin.getDistricts().size() == 0) {
            utils.showProgress();
            new API_Get_Master(mActivity, this).get();
        }
    }

    @Override
    public void get_MasterSuccess() {
        utils.hideProgress();
    }

    @Override
    public void get_MasterFailure(String msg) {
        utils.hideProgress();
        showToast(msg);
    }

    private void setValues() {
        tv_new_user.setText(R.string.edit_user);
        btn_create.setText(R.string.update);
        // The launching Intent must carry a User under the key "User". ward_id and user_id are set
        // only here and are sent unchanged by getRequestParams.
        User user = getIntent().getParcelableExtra("User");
        Ward ward = user.getWard();
        name = user.getExtras().getName();
        mobile = user.getMobile();
        reference_id = ward.getReference_id();
        user_id = user.getId();
        ward_id = ward.getId();
        ward_type_id = ward.getWard_type_id();
        reference_id = ward.getReference_id();
        ward_number = ward.getWard_number();
        et_ward_number.setText(ward_number);
        et_name.setText(name);
        et_mobile.setText(mobile);
        // The location fields are filled later, when the ward-details callback arrives; until then
        // district_id and block_id are empty, so the dependent pickers refuse to open.
        getWardDetails();
    }

    private void getWardDetails() {
        utils.showProgress();
        new API_Get_WardDetails(mActivity, this).get(getDetailsParam());
    }

    /**
     * The request body is a single pair, {"ward_id": ward_id}.
     */
    private JSONObject getDetailsParam() {
        JSONObject params = new JSONObject();
        try {
            params.put("ward_id", ward_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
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
     * Each location field opens its chooser both on click and on gaining focus, so the chooser
     * appears whether the field is tapped or reached by focus.
     */
    private void setListener() {
        et_ward_type.setOnClickListener(v -> selectWard());
        et_ward_type.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) selectWard();
        });
        et_corporation.setOnClickListener(v -> new selectCorporation().execute());
        et_corporation.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) new selectCorporation().execute();
        });
        et_district.setOnClickListener(v -> new selectDistrict().execute());
        et_district.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) new selectDistrict().execute();
        });
        et_municipality.setOnClickListener(v -> selectMunicipality());
        et_municipality.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) selectMunicipality();
        });
        et_town_panchayat.setOnClickListener(v -> selectTownPanchayat());
        et_town_panchayat.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) selectTownPanchayat();
        });
        et_block.setOnClickListener(v -> selectBlock());
        et_block.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) selectBlock();
        });
        et_village_panchayat.setOnClickListener(v -> selectVillagePanchayat());
        et_village_panchayat.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) selectVillagePanchayat();
        });
        // validation must run first, because it copies mobile, name and ward number from the
        // inputs into the fields that the request reads.
        btn_create.setOnClickListener(v -> {
            if (validation())
                createUser();
        });
    }

    /**
     * A village panchayat list needs a block, because SessionLogin filters it by both district_id
     * and block_id.
     */
    private void selectVillagePanchayat() {
        if (block_id.length() > 0)
            new selectVillagePanchayat().execute();
        else
            showToast(getString(R.string.select_block));
    }

    /**
     * Block, town panchayat and municipality lists are all filtered by district_id, so each of
     * them needs a district first.
     */
    private void selectBlock() {
        if (district_id.length() > 0)
            new selectBlock().execute();
        else
            showToast(getString(R.string.select_district));
    }

    private void selectTownPanchayat() {
        if (district_id.length() > 0)
            new selectTownPanchayat().execute();
        else
            showToast(getString(R.string.select_district));
    }

    private void selectMunicipality() {
        if (district_id.length() > 0)
            new selectMunicipality().execute();
        else
            showToast(getString(R.string.select_district));
    }

    /**
     * Hands RESULT_OK back to the activity that started this screen, then closes it.
     */
    @Override
    public void updateSuccess() {
        showToast(getString(R.string.update_success));
        utils.hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateFailure(String msg) {
        utils.hideProgress();
        showToast(msg);
    }

    /**
     * Hides the progress shown by getWardDetails() before the location fields are filled.
     */
    @Override
    public void getWardDetails(JSONObject details) {
        utils.hideProgress();
        setDetails(details);
    }

    /**
     * Picks the branch whose Constants_App.wardTypesId index matches ward_type_id and shows the
     * same index's fields through showViews. It then parses that ward's sub-object with Gson and
     * writes labels in the same "name - tamil name" form that the pick lists use. Storing
     * district_id and block_id here lets the dependent pickers open without picking a district
     * again. A missing key or a parse error is caught and printed, which leaves the fields as they
     * were. An id that matches no index shows nothing.
     */
    private void setDetails(JSONObject details) {
        try {
            if (ward_type_id.equals(Constants_App.wardTypesId[0])) {//corporation
                showViews(0);
                JSONObject jsonObject = details.getJSONObject("corporation");
                Corporation corporation = new Gson().fromJson(jsonObject.toString(), Corporation.class);
                String corporationStr = corporation.getCorporation_name() + " - " + corporation.getCorporation_name_tamil();
                et_corporation.setText(corporationStr);
            } else if (ward_type_id.equals(Constants_App.wardTypesId[1])) {//municipality
                showViews(1);
                JSONObject jsonObject = details.getJSONObject("municipality");
                Municipality municipality = new Gson().fromJson(jsonObject.toString(), Municipality.class);
                String municpalityStr = municipality.getMunicipality_name() + " - " + municipality.getMunicipality_name_tamil();
                String districtStr = municipality.getDistrict_name() + " - " + municipality.getDistrict_name_tamil();
                // Once district_id is set, selectMunicipality passes its guard and lists that
                // district's municipalities.
                district_id = municipality.getDistrict_code();
                et_municipality.setText(municpalityStr);
                et_district.setText(districtStr);
            } else if (ward_type_id.equals(Constants_App.wardTypesId[2])) {//townpanjayat
                showViews(2);
                JSONObject jsonObject = details.getJSONObject("town_panchayat");
                Townpanjayat townpanjayat = new Gson().fromJson(jsonObject.toString(), Townpanjayat.class);
                String townPanchaStr = townpanjayat.getTown_panchayat_name() + " - " + townpanjayat.getTown_panchayat_name_tamil();
                String districtStr = townpanjayat.getDistrict_name() + " - " + townpanjayat.getDistrict_name_tamil();
                district_id = townpanjayat.getDistrict_id();
                et_town_panchayat.setText(townPanchaStr);
                et_district.setText(districtStr);
            } else if (ward_type_id.equals(Constants_App.wardTypesId[3])) {//village_panjayat
                showViews(3);
                JSONObject jsonObject = details.getJSONObject("village_panchayat");
                Villagepanjayat villagepanjayat = new Gson().fromJson(jsonObject.toString(), Villagepanjayat.class);
                String village_panchaStr = villagepanjayat.getVillage_panchayat_name() + " - " + villagepanjayat.getVillage_panchayat_name_tamil();
                String blockStr = villagepanjayat.getBlock_name() + " - " + villagepanjayat.getBlock_name_tamil();
                String districtStr = villagepanjayat.getDistrict_name() + " - " + villagepanjayat.getDistrict_name_tamil();

                district_id = villagepanjayat.getDistrict_id();
                // block_id is the block code, the same value selectBlock stores as a block's id,
                // so both paths give getVillagepanjayats the same kind of id.
                block_id = villagepanjayat.getBlock_code();

                et_village_panchayat.setText(village_panchaStr);
                et_block.setText(blockStr);
                et_district.setText(districtStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On failure the location fields stay empty and district_id stays "", so the user must pick a
     * district before the dependent pickers open.
     */
    @Override
    public void getWardDetailsFailure(String msg) {
        utils.hideProgress();
        showToast(msg);
    }

    /**
     * Opens a single-choice list with nothing preselected (-1). The index which points into the
     * parallel arrays wardTypes and wardTypesId. For example, choosing index 2 sets ward_type_id
     * to wardTypesId[2], clears every location field and shows the district and town panchayat
     * fields.
     */
    private void selectWard() {
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(Constants_App.wardTypes)
                .title(getString(R.string.select_ward_type))
                .itemsCallbackSingleChoice(
                        -1,
                        (dialog, itemView, which, text) -> {
                            // The index is checked to be non-negative before it is used to read
                            // wardTypesId.
                            if (which >= 0) {
                                ward_type_id = Constants_App.wardTypesId[which];
                                et_ward_type.setText(text.toString());
                                // resetAll runs before showViews so that no location chosen for
                                // the previous ward type is kept and later sent.
                                resetAll();
                                showViews(which);
                            }
                            return true;
                        })
                .show();
    }

    /**
     * Hides every location label and field, then shows only those the ward type uses. Index 0
     * shows corporation; 1 shows district and municipality; 2 shows district and town panchayat; 3
     * shows district, block and village panchayat. Any other index leaves all of them hidden.
     */
    private void showViews(int position) {
        et_ward_type.setText(Constants_App.wardTypes[position]);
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

        if (position == 0) {//corporation
            tv_corporation.setVisibility(View.VISIBLE);
            et_corporation.setVisibility(View.VISIBLE);

        } else if (position == 1) {//municipality
            tv_district.setVisibility(View.VISIBLE);
            et_district.setVisibility(View.VISIBLE);
            tv_municipality.setVisibility(View.VISIBLE);
            et_municipality.setVisibility(View.VISIBLE);

        } else if (position == 2) {//townpanjayat
            tv_district.setVisibility(View.VISIBLE);
            et_district.setVisibility(View.VISIBLE);
            tv_town_panchayat.setVisibility(View.VISIBLE);
            et_town_panchayat.setVisibility(View.VISIBLE);

        } else if (position == 3) {//village_panjayat
            tv_district.setVisibility(View.VISIBLE);
            et_district.setVisibility(View.VISIBLE);
            tv_block.setVisibility(View.VISIBLE);
            et_block.setVisibility(View.VISIBLE);
            tv_village_panchayat.setVisibility(View.VISIBLE);
            et_village_panchayat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the location ids, the ward number and their inputs. ward_type_id, ward_id, user_id,
     * name and mobile are left as they were.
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
     * Each picker returns its choice as a ParcelableArrayList under "CommonDropDown", and only the
     * first entry is used. Results other than RESULT_OK are ignored, so cancelling a picker keeps
     * the earlier choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == corporationREQNO && resultCode == RESULT_OK) {
            ArrayList<ListSelection> arrayList = intent.getParcelableArrayListExtra("CommonDropDown");
            ListSelection listSelection = arrayList.get(0);
            reference_id = listSelection.getId();
            et_corporation.setText(listSelection.getName());
        } else if (requestCode == districtREQNO && resultCode == RESULT_OK) {
            // A new district clears everything that depends on it, including the place, the block
            // and the ward number, so all of these must be chosen or typed again.
            resetAll();
            ArrayList<ListSelection> arrayList = intent.getParcelableArrayListExtra("CommonDropDown");
            ListSelection listSelection = arrayList.get(0);
            district_id = listSelection.getId();
            et_district.setText(listSelection.getName());
        } else if (requestCode == municipalityREQNO && resultCode == RESULT_OK) {
            ArrayList<ListSelection> arrayList = intent.getParcelableArrayListExtra("CommonDropDown");
            ListSelection listSelection = arrayList.get(0);
            reference_id = listSelection.getId();
            et_municipality.setText(listSelection.getName());
        } else if (requestCode == townPanchaREQNO && resultCode == RESULT_OK) {
            ArrayList<ListSelection> arrayList = intent.getParcelableArrayListExtra("CommonDropDown");
            ListSelection listSelection = arrayList.get(0);
            reference_id = listSelection.getId();
            et_town_panchayat.setText(listSelection.getName());
        } else if (requestCode == blockREQNO && resultCode == RESULT_OK) {
            // The earlier village belongs to the old block, so the place id and its label are
            // cleared before the new block is stored.
            reference_id = "";
            et_village_panchayat.setText("");
            ArrayList<ListSelection> arrayList = intent.getParcelableArrayListExtra("CommonDropDown");
            ListSelection listSelection = arrayList.get(0);
            block_id = listSelection.getId();
            et_block.setText(listSelection.getName());
        } else if (requestCode == villangePanchaREQNO && resultCode == RESULT_OK) {
            ArrayList<ListSelection> arrayList = intent.getParcelableArrayListExtra("CommonDropDown");
            ListSelection listSelection = arrayList.get(0);
            reference_id = listSelection.getId();
            et_village_panchayat.setText(listSelection.getName());
        }
    }

    /**
     * Reads the trimmed field values into the fields that getRequestParams sends, so it must run before
     * createUser. The first empty value in the order mobile, name, ward type, location, ward
     * number gets the toast. Returns true only when all five are non-empty.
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

    /**
     * The progress shown here is hidden by updateSuccess or updateFailure.
     */
    private void createUser() {
        utils.showProgress();
        new API_Update_Councillor(mActivity, this).create(getRequestParams());
    }


    /**
     * Sends the ids of the edited user and ward together with the current form values. validation
     * has already refreshed mobile, name and ward_number.
     */
    private JSONObject getRequestParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("ward_id", ward_id);
            params.put("user_id", user_id);
            params.put("mobile", mobile);
            params.put("ward_type_id", ward_type_id);
            params.put("reference_id", reference_id);
            params.put("ward_number", ward_number);
            params.put("name", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Each picker task follows the same three steps. onPreExecute shows progress on the UI thread.
     * doInBackground turns SessionLogin entries into ListSelection items. onPostExecute hides
     * progress and opens ActivityPick with a title and the list, keyed by this picker's request
     * code. A new instance is created for every open because an AsyncTask runs only once.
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
            // Every corporation is listed; none of them is filtered by district.
            for (Corporation corporation : SessionLogin.getCorporations()) {
                ListSelection listSelection = new ListSelection();
                // The label joins the two names with " - ", the same form that setDetails writes
                // into the field.
                listSelection.setName(corporation.getCorporation_name() + " - " + corporation.getCorporation_name_tamil());
                listSelection.setId(corporation.getId());
                list.add(listSelection);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle b = new Bundle();
            b.putString("title", getString(R.string.select_corporation));
            b.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, b, corporationREQNO);
        }
    }

    private class selectDistrict extends AsyncTask<Void, Void, Void> {
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Every district from SessionLogin is listed. This list is empty until the master
            // fetch started by getMaster has filled the session.
            for (District district : SessionLogin.getDistricts()) {
                ListSelection listSelection = new ListSelection();
                listSelection.setName(district.getName_eng() + " - " + district.getName_tamil());
                listSelection.setId(district.getId());
                list.add(listSelection);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle b = new Bundle();
            b.putString("title", getString(R.string.select_district));
            b.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, b, districtREQNO);
        }
    }

    private class selectMunicipality extends AsyncTask<Void, Void, Void> {
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // district_id is read from the activity while this runs off the UI thread; its guard
            // has already checked that it is non-empty.
            for (Municipality municipality : SessionLogin.getMunicipalitys(district_id)) {
                ListSelection listSelection = new ListSelection();
                listSelection.setName(municipality.getMunicipality_name() + " - " + municipality.getMunicipality_name_tamil());
                listSelection.setId(municipality.getId());
                list.add(listSelection);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle b = new Bundle();
            b.putString("title", getString(R.string.select_municipality));
            b.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, b, municipalityREQNO);
        }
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
            // Only the town panchayats of the district in district_id are listed.
            for (Townpanjayat townpanjayat : SessionLogin.getTownpanjayats(district_id)) {
                ListSelection listSelection = new ListSelection();
                listSelection.setName(townpanjayat.getTown_panchayat_name() + " - " + townpanjayat.getTown_panchayat_name_tamil());
                listSelection.setId(townpanjayat.getId());
                list.add(listSelection);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle b = new Bundle();
            b.putString("title", getString(R.string.select_town_panchayat));
            b.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, b, townPanchaREQNO);
        }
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
                ListSelection listSelection = new ListSelection();
                listSelection.setName(block.getBlock_name() + " - " + block.getBlock_name_tamil());
                // A block's code, not an id getter, becomes the ListSelection id, and
                // onActivityResult stores it in block_id.
                listSelection.setId(block.getBlock_code());
                list.add(listSelection);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle b = new Bundle();
            b.putString("title", getString(R.string.select_block));
            b.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, b, blockREQNO);
        }
    }

    private class selectVillagePanchayat extends AsyncTask<Void, Void, Void> {
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The list is filtered by both district and block, so changing either one makes an
            // earlier village choice invalid.
            for (Villagepanjayat villagepanjayat : SessionLogin.getVillagepanjayats(district_id, block_id)) {
                ListSelection listSelection = new ListSelection();
                listSelection.setName(villagepanjayat.getVillage_panchayat_name() + " - " + villagepanjayat.getVillage_panchayat_name_tamil());
                listSelection.setId(villagepanjayat.getId());
                list.add(listSelection);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.hideProgress();
            Bundle b = new Bundle();
            b.putString("title", getString(R.string.select_village_panchyat));
            b.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, b, villangePanchaREQNO);
        }
    }
}
