/*
 * Lets the user choose the administrative area a ward belongs to and enter its ward number, then
 * passes both on to a confirmation screen. The ward type given in the launching intent decides
 * which pickers are shown. Each picker builds a list of ListSelection rows from SessionLogin data
 * in a background task and opens ActivityPick for a result. onActivityResult stores the picked ids
 * in shared string fields, and validation checks them before next() starts ActivityConfirmWard. A
 * district must be picked before a municipality, town panchayat or block, and a block before a
 * village panchayat.
 */
package com.bellerel.politics.User.Activities.Register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.ActivityPick;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivity;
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

import java.util.ArrayList;

/**
 * Also receives the create-user callbacks, which hide the progress indicator and report the
 * outcome through a toast.
 */
public class ActivityPickWardType extends BaseActivity implements API_Create_User.ListenerAPI_CreateUser {


    @BindView(R.id.tv_ward_type_label)
    TextView tv_ward_type_label;
    @BindView(R.id.tv_corporation)
    TextView tv_corporation;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.tv_block)
    TextView tv_block;
    @BindView(R.id.tv_municipality)
    TextView tv_municipality;
    @BindView(R.id.tv_town_panchayat)
    TextView tv_town_panchayat;
    @BindView(R.id.tv_village_panchayat)
    TextView tv_village_panchayat;
    @BindView(R.id.tv_ward_number)
    TextView tv_ward_number;
    /**
     * The et_ picker fields are declared as TextView and serve as tap targets that open pickers,
     * not as free text entry; only et_ward_number is an EditText.
     */
    @BindView(R.id.et_corporation)
    TextView et_corporation;
    @BindView(R.id.et_district)
    TextView et_district;
    @BindView(R.id.et_block)
    TextView et_block;
    @BindView(R.id.et_municipality)
    TextView et_municipality;
    @BindView(R.id.et_town_panchayat)
    TextView et_town_panchayat;
    @BindView(R.id.et_village_panchayat)
    TextView et_village_panchayat;
    /**
     * Named btn_next but bound to the btn_create view; its click runs validation() and then
     * next(), so it moves on to confirmation rather than creating anything here.
     */
    @BindView(R.id.btn_create)
    Button btn_next;
    @BindView(R.id.et_ward_number)
    EditText et_ward_number;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Request codes for the pickers; onActivityResult matches on them to know which field a
     * returned selection belongs to. The confirmation screen uses the literal 111, which must stay
     * distinct from these values.
     */
    int corporationREQNO=101,districtREQNO=102,municipalityREQNO=103,townPanchaREQNO=104,blockREQNO=105,villangePanchaREQNO=106;
    /**
     * Selection state shared by the pickers, validation and next(). An empty string means nothing
     * is picked yet, and the fields start empty rather than null so the length() checks work.
     * reference_id holds the id of the final area, whether that is a corporation, municipality,
     * town panchayat or village panchayat.
     */
    String district_id="",block_id="",ward_type_id="",reference_id="",ward_number="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_ward_type);
        initUI();
    }

    private void initUI() {
        // showViews calls equals on this value, so the intent must carry this extra;
        // getStringExtra returns null when it is absent.
        ward_type_id=getIntent().getStringExtra("ward_type_id");
        showViews(ward_type_id);
        setFont();
        setListener();
    }

    private void setFont() {
        tv_district.setTypeface(Fonts.getRegular());
        tv_block.setTypeface(Fonts.getRegular());
        tv_municipality.setTypeface(Fonts.getRegular());
        tv_town_panchayat.setTypeface(Fonts.getRegular());
        tv_village_panchayat.setTypeface(Fonts.getRegular());
        tv_ward_number.setTypeface(Fonts.getRegular());
        btn_next.setTypeface(Fonts.getBold());
        et_district.setTypeface(Fonts.getRegular());
        et_block.setTypeface(Fonts.getRegular());
        et_municipality.setTypeface(Fonts.getRegular());
        et_town_panchayat.setTypeface(Fonts.getRegular());
        et_village_panchayat.setTypeface(Fonts.getRegular());
        et_ward_number.setTypeface(Fonts.getRegular());
        tv_ward_type_label.setTypeface(Fonts.getSemiBold());
    }

    private void setListener() {


        // Moving focus onto the back bar first keeps any picker field from taking focus at start,
        // because gaining focus on those fields opens a picker straight away.
        rl_back.setFocusable(true);
        rl_back.setFocusableInTouchMode(true);
        rl_back.requestFocus();

        // Each picker field reacts to both a click and a gain of focus, so moving focus into the
        // field opens the same list that a tap does.
        et_corporation.setOnClickListener(v -> new selectCorporation().execute());
        et_corporation.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                new selectCorporation().execute();
        });
        et_district.setOnClickListener(v -> new selectDistrict().execute());
        et_district.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                new selectDistrict().execute();
        });
        // Municipality, town panchayat, block and village panchayat go through guard methods that
        // require a parent pick first; corporation and district need no parent.
        et_municipality.setOnClickListener(v -> selectMunicipality());
        et_municipality.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                selectMunicipality();
        });
        et_town_panchayat.setOnClickListener(v -> selectTownPanchayat());
        et_town_panchayat.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                selectTownPanchayat();
        });
        et_block.setOnClickListener(v -> selectBlock());
        et_block.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                selectBlock();
        });
        et_village_panchayat.setOnClickListener(v -> selectVillagePanchayat());
        et_village_panchayat.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                selectVillagePanchayat();
        });
        // Nothing moves on unless validation() passes, and validation also copies the typed ward
        // number into ward_number, which next() then reads.
        btn_next.setOnClickListener(v -> {
            if (validation())
                next();
        });
    }

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }


    /**
     * The back icon delegates to the same behaviour as the back bar.
     */
    @OnClick(R.id.iv_back)
    void back1() {
        back();
    }

    /**
     * Sends the chosen area id, ward type and ward number on, with mobile and ward_id left empty.
     * Request code 111 lets onActivityResult close this screen once the confirmation screen
     * returns OK.
     */
    private void next() {

        Bundle bundle = new Bundle();
        bundle.putString("reference_id", reference_id);
        bundle.putString("ward_type_id", ward_type_id);
        bundle.putString("ward_number", ward_number);
        bundle.putString("mobile", "");
        bundle.putString("ward_id", "");
        changeActivity(ActivityConfirmWard.class, bundle, 111);

    }

    /**
     * Village panchayats are listed per block, so a block must be picked first; otherwise a toast
     * asks for one.
     */
    private void selectVillagePanchayat() {
        if (block_id.length() > 0)
            new selectVillagePanchayat().execute();
        else
            showToast(getString(R.string.select_block));
    }

    /**
     * The block, town panchayat and municipality lists are all filtered by district_id, so each
     * guard checks that it is non-empty before starting its task.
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
     * Hides the progress indicator, returns OK to the caller and closes this screen.
     */
    @Override
    public void createUser_Success() {
        showToast(getString(R.string.created_successful));
        utils.hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Keeps the screen open so the user can try again after reading the error text.
     */
    @Override
    public void createUser_Failure(String error) {
        utils.hideProgress();
        showToast(error);
    }
    /**
     * Hides every area picker, then reveals only those that belong to the given type: "1" shows
     * corporation; "2" district and municipality; "3" district and town panchayat; "4" district,
     * block and village panchayat. Any other value leaves only the ward number visible.
     */
    private void showViews(String ward_type_id) {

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

        if (ward_type_id.equals("1")) {
            tv_corporation.setVisibility(View.VISIBLE);
            et_corporation.setVisibility(View.VISIBLE);
        } else if (ward_type_id.equals("2")) {
            tv_district.setVisibility(View.VISIBLE);
            et_district.setVisibility(View.VISIBLE);
            tv_municipality.setVisibility(View.VISIBLE);
            et_municipality.setVisibility(View.VISIBLE);
        } else if (ward_type_id.equals("3")) {
            tv_district.setVisibility(View.VISIBLE);
            et_district.setVisibility(View.VISIBLE);
            tv_town_panchayat.setVisibility(View.VISIBLE);
            et_town_panchayat.setVisibility(View.VISIBLE);
        } else if  (ward_type_id.equals("4")) {
            tv_district.setVisibility(View.VISIBLE);
            et_district.setVisibility(View.VISIBLE);
            tv_block.setVisibility(View.VISIBLE);
            et_block.setVisibility(View.VISIBLE);
            tv_village_panchayat.setVisibility(View.VISIBLE);
            et_village_panchayat.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the corporation list off the main thread and opens the picker from onPostExecute,
     * which runs on the main thread. Each row shows the English name, a hyphen and the Tamil name,
     * and carries the corporation id. The progress indicator stays up for the whole task.
     */
    private class selectCorporation extends AsyncTask<Void, Void, Void> {

        /**
         * Filled in doInBackground and read only in onPostExecute, which AsyncTask runs after the
         * background work has finished.
         */
        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (Corporation corporation : SessionLogin.getCorporations()) {
                ListSelection listSelection = new ListSelection();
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
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_corporation));
            // The list travels under the key "CommonDropDown", and onActivityResult reads the
            // picked item back under the same key.
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, corporationREQNO);
        }
    }
    /**
     * Follows the same pattern as the corporation task, over all districts; the district list
     * depends on no earlier pick.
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
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_district));
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, districtREQNO);
        }
    }
    /**
     * Lists only the municipalities of the picked district; the guard in selectMunicipality has
     * already made sure district_id is set.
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
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_municipality));
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, municipalityREQNO);
        }
    }
    /**
     * Filters town panchayats by district_id in the same way.
     */
    private class selectTownPanchayat extends AsyncTask<Void, Void, Void> {

        ArrayList<ListSelection> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            utils.showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (Townpanjayat town_panjayat : SessionLogin.getTownpanjayats(district_id)) {
                ListSelection listSelection = new ListSelection();
                listSelection.setName(town_panjayat.getTown_panchayat_name() + " - " + town_panjayat.getTown_panchayat_name_tamil());
                listSelection.setId(town_panjayat.getId());
                list.add(listSelection);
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
    /**
     * Row ids come from the block code, and the picked value becomes block_id, so
     * getVillagepanjayats later receives a block code.
     */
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
                listSelection.setId(block.getBlock_code());
                list.add(listSelection);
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
     * Filters by both district and block. block_id is set only after a district has been picked,
     * and a new district pick clears it, so both ids are present here.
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
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.select_village_panchyat));
            bundle.putParcelableArrayList("CommonDropDown", list);
            changeActivity(ActivityPick.class, bundle, villangePanchaREQNO);
        }
    }

    /**
     * Called when a new district is picked: everything below the district depends on it, so the
     * stored ids, the ward number and the dependent field texts are all cleared. The corporation
     * text is left as it is.
     */
    private void resetAll() {
        ward_number = "";
        district_id = "";
        block_id = "";
        reference_id = "";
        ward_number = "";
        et_ward_number.setText("");
        et_municipality.setText("");
        et_town_panchayat.setText("");
        et_village_panchayat.setText("");
        et_district.setText("");
        et_block.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK, so a cancelled picker leaves the current choice
        // unchanged. Every picker branch uses only the first item of the returned list.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == corporationREQNO && resultCode == RESULT_OK) {

            ArrayList<ListSelection> corporationList = data.getParcelableArrayListExtra("CommonDropDown");
            // Corporation, municipality, town panchayat and village panchayat picks all write
            // reference_id, so whichever was picked last is the area sent on.
            reference_id = corporationList.get(0).getId();
            et_corporation.setText(corporationList.get(0).getName());

        } else if (requestCode == districtREQNO && resultCode == RESULT_OK) {

            // resetAll runs before the new id is stored; the other order would wipe out the new
            // district.
            resetAll();
            ArrayList<ListSelection> districtList = data.getParcelableArrayListExtra("CommonDropDown");
            district_id = districtList.get(0).getId();
            et_district.setText(districtList.get(0).getName());

        } else if (requestCode == municipalityREQNO && resultCode == RESULT_OK) {

            ArrayList<ListSelection> municipalityList = data.getParcelableArrayListExtra("CommonDropDown");
            reference_id = municipalityList.get(0).getId();
            et_municipality.setText(municipalityList.get(0).getName());
        } else if (requestCode == townPanchaREQNO && resultCode == RESULT_OK) {

            ArrayList<ListSelection> townpanchaList = data.getParcelableArrayListExtra("CommonDropDown");
            reference_id = townpanchaList.get(0).getId();
            et_town_panchayat.setText(townpanchaList.get(0).getName());

        } else if (requestCode == blockREQNO && resultCode == RESULT_OK) {
            // A new block invalidates the village panchayat chosen under the old one, so its id
            // and text are cleared.
            reference_id = "";
            et_village_panchayat.setText("");
            ArrayList<ListSelection> blockList = data.getParcelableArrayListExtra("CommonDropDown");
            block_id = blockList.get(0).getId();
            et_block.setText(blockList.get(0).getName());

        } else if (requestCode == villangePanchaREQNO && resultCode == RESULT_OK) {

            ArrayList<ListSelection> villagepancha = data.getParcelableArrayListExtra("CommonDropDown");
            reference_id = villagepancha.get(0).getId();
            et_village_panchayat.setText(villagepancha.get(0).getName());

        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            // Confirmation succeeded, so this screen passes OK back to its caller and closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Returns true only when every check passes. The first failing check shows one toast and the
     * method returns false. For example, a ward type equal to wardTypesId[3] with a district
     * picked but no block fails the fourth check and shows the select-block message.
     */
    private boolean validation() {

        // Trimmed so that a ward number made only of spaces counts as empty.
        ward_number = et_ward_number.getText().toString().trim();

        if (ward_type_id.equals(Constants_App.wardTypesId[1]) && district_id.length() == 0) {
            showToast(getString(R.string.select_district));

        } else if (ward_type_id.equals(Constants_App.wardTypesId[2]) && district_id.length() == 0) {
            showToast(getString(R.string.select_district));

        } else if (ward_type_id.equals(Constants_App.wardTypesId[3]) && district_id.length() == 0) {
            showToast(getString(R.string.select_district));

        } else if (ward_type_id.equals(Constants_App.wardTypesId[3]) && block_id.length() == 0) {
            showToast(getString(R.string.select_block));

        } else if (reference_id.length() == 0) {
            showToast(getString(R.string.select_ward_type));

        } else if (ward_number.length() == 0) {
            showToast(getString(R.string.ward_no_empty));

        } else {
            return true;
        }
        return false;
    }
}
