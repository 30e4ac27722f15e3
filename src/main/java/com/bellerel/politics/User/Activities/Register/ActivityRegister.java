/*
 * Registration entry screen where the user either types a mobile number or picks one of four ward
 * types, never both. Typing a number clears any ward choice, and choosing a ward clears the
 * number. onCreate styles the views with the session theme colour and fetches master data when the
 * session holds no districts. Next goes to ward picking when a ward type is chosen and otherwise
 * to ward confirmation with the mobile number, both with request code 111. An OK result from
 * either screen is passed up and this screen closes.
 */
package com.bellerel.politics.User.Activities.Register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivity;
import com.bellerel.politics.SuperAdmin.Constants.Constants_App;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Master;

/**
 * Implements the master-data listener so that the progress indicator shown in getMaster is hidden
 * on both success and failure.
 */
public class ActivityRegister extends BaseActivity implements API_Get_Master.ListenerAPI_Get_Master {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_mobile_name)
    TextView tv_mobile_name;
    @BindView(R.id.tv_new_user)
    TextView tv_new_user;
    @BindView(R.id.tv_or)
    TextView tvOR;
    @BindView(R.id.tv_select_your)
    TextView tvSelect;
    @BindView(R.id.tv_ward_type)
    TextView tvWardType;
    @BindView(R.id.tv_corporation)
    TextView tvCorporation;
    @BindView(R.id.tv_municipality)
    TextView tvMunicipality;
    @BindView(R.id.tv_town_panchayat)
    TextView tvTownPanchayat;
    @BindView(R.id.tv_village_panchayat)
    TextView tvVillagePanchayat;
    @BindView(R.id.tv_existing_user)
    TextView tv_existing_user;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;

    /**
     * Holds the chosen ward type, taken from Constants_App.wardTypesId at index 0 to 3. The empty
     * string means none is chosen, and that decides the branch taken in moveNext.
     */
    String ward_type_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initUI();
        setFont();
        setValues();
        setLisners();
        // setCustomTheme ends with reset(null), which paints all four ward options in the
        // unselected style, so the screen starts with none highlighted.
        setCustomTheme();
        getMaster();
    }

    private void setCustomTheme(){
        int theme_color = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btnNext,theme_color);
        tvWardType.setTextColor(theme_color);
        tv_mobile_name.setTextColor(theme_color);
        rl_header.setBackgroundColor(theme_color);

        reset(null);
    }

    private void getMaster(){
        // Master data is fetched only when the session has no districts yet; otherwise no request
        // is sent and no progress indicator appears.
        if(SessionLogin.getDistricts().size()==0) {
            utils.showProgress();
            new API_Get_Master(mActivity, this).get();
        }
    }

    private void setLisners() {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text drops the ward choice, which keeps the number and the ward
                // type mutually exclusive. When reset clears the text the length is 0, so that
                // change does not start a second reset.
                if(etMobile.length()>0){
                    reset(null);
                }
            }
        });
    }

    @OnClick(R.id.tv_existing_user)void tv_existing_user(){
        // Opens the login screen and finishes this one, so Back from login does not return here.
        changeActivity(ActivityLogin.class);
        finish();
    }

    @OnClick(R.id.btn_next)void btn_next(){
        moveNext();
    }
    @OnClick(R.id.tv_corporation)void tv_corporation(){
        // reset runs first because it empties ward_type_id, and assigning before it would lose the
        // choice. For example, tapping Municipality clears the mobile box, highlights only
        // tvMunicipality and then stores wardTypesId[1].
        reset(tvCorporation);
        ward_type_id = Constants_App.wardTypesId[0];
    }
    @OnClick(R.id.tv_municipality)void tv_municipality(){
        reset(tvMunicipality);
        ward_type_id = Constants_App.wardTypesId[1];
    }
    @OnClick(R.id.tv_town_panchayat)void tv_town_panchayat(){
        reset(tvTownPanchayat);
        ward_type_id = Constants_App.wardTypesId[2];
    }
    @OnClick(R.id.tv_village_panchayat)void tv_village_panchayat(){
        reset(tvVillagePanchayat);
        ward_type_id = Constants_App.wardTypesId[3];
    }

    /**
     * A null view means no option is being selected, so the mobile text is kept and all four
     * options are drawn white. A non-null view also clears the mobile box and is then redrawn in
     * the filled selected style.
     */
    private void reset(TextView view){
        if(view!=null){
            etMobile.setText("");
        }
        if(ward_type_id.length()>0){
            ward_type_id = "";
        }
        int theme_color = SessionLogin.getThemeColor();
        Utils.makeWhiteRectBtn(tvCorporation,theme_color);
        Utils.makeWhiteRectBtn(tvMunicipality,theme_color);
        Utils.makeWhiteRectBtn(tvTownPanchayat,theme_color);
        Utils.makeWhiteRectBtn(tvVillagePanchayat,theme_color);

        // Highlighting comes last so that it overrides the white style just applied to every
        // option.
        if(view!=null) {
            Utils.makeRectBtn(view, theme_color);
        }
    }

    private void setValues() {
        setTitle(getString(R.string.register));
    }

    private void setFont() {
        tv_mobile_name.setTypeface(Fonts.getRegular());
        etMobile.setTypeface(Fonts.getRegular());
        tvOR.setTypeface(Fonts.getRegular());
        tv_new_user.setTypeface(Fonts.getRegular());
        tvSelect.setTypeface(Fonts.getRegular());
        tvWardType.setTypeface(Fonts.getRegular());
        tvCorporation.setTypeface(Fonts.getRegular());
        tvMunicipality.setTypeface(Fonts.getRegular());
        tvTownPanchayat.setTypeface(Fonts.getRegular());
        tvVillagePanchayat.setTypeface(Fonts.getRegular());
        btnNext.setTypeface(Fonts.getBold());
        tv_existing_user.setTypeface(Fonts.getRegular());
    }

    @Override
    public void get_MasterSuccess() {
        // Success and failure are handled the same way; the failure message is not shown, and the
        // screen stays usable either way.
        utils.hideProgress();
    }

    @Override
    public void get_MasterFailure(String message) {
        utils.hideProgress();
    }

    private void moveNext(){
        // When a ward type is chosen, only that id is passed on. Otherwise the next screen gets
        // empty reference, ward type, ward number and ward id values, plus the trimmed mobile text
        // as typed.
        if(ward_type_id.length()>0) {
            Bundle bundle = new Bundle();
            bundle.putString("ward_type_id", ward_type_id);
            changeActivity(ActivityPickWardType.class, bundle,111);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("reference_id", "");
            bundle.putString("ward_type_id", "");
            bundle.putString("ward_number", "");
            bundle.putString("mobile", etMobile.getText().toString().trim());
            bundle.putString("ward_id", "");
            changeActivity(ActivityConfirmWard.class, bundle,111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 matches both launches in moveNext. An OK result from either flow is
        // forwarded to this screen's caller and the screen closes, while any other result leaves
        // it open.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the existing-user handler first, which opens the login screen and calls finish, and
        // only then the default Back handling.
        tv_existing_user();
        super.onBackPressed();
    }

    /**
     * Left empty because the annotated views are assigned by ActivityRegister_ViewBinding, not
     * here.
     */
    private void initUI() {
    }
}
