/*
 * Last registration step: it collects mobile, name, password with confirmation, and address,
 * validates them, and sends them as a JSON create-user request together with the ward data from
 * the launching intent. A tap on the register button runs validation, which copies the trimmed
 * inputs into fields that getRequestParams reads later, so validation must come before createUser.
 * On success it returns RESULT_OK to the caller and closes. On failure it shows the server message
 * and keeps the form.
 */
package com.bellerel.politics.User.Activities.Register;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivity;
import com.bellerel.politics.SuperAdmin.Constants.Constants_App;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Register;

import org.json.JSONObject;

public class ActivityRegisterFinal extends BaseActivity implements API_Register.ListenerAPI_CreateUser {
    /**
     * These are looked up with findViewById in initUI, unlike et_address and tv_address, which
     * ActivityRegisterFinal_ViewBinding assigns.
     */
    EditText etMobile, etName, etPassword, etPasswordConfirm;
    @BindView(R.id.et_address)
    EditText et_address;
    TextView tv_new_user, tvMobile, tvName, tvPassword, tvPasswordConfirm;
    @BindView(R.id.tv_address)
    TextView tv_address;
    Button btn_register;
    RelativeLayout rl_header;
    /**
     * Every request sent from this screen uses the third configured user type id.
     */
    String user_type_id = Constants_App.userTypesId[2];
    /**
     * setValues fills the ward fields from intent extras and validation fills the form fields;
     * getRequestParams reads all of them.
     */
    String  mobile ="", password="",ward_type_id="",reference_id="",ward_number="",name="",ward_id="",address="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_final);
        // initUI must run before setFont, setLisners and setCustomTheme, because those use the
        // views it looks up.
        initUI();
        setFont();
        setValues();
        setLisners();
        setCustomTheme();
    }

    private void setCustomTheme(){
        int theme_color = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btn_register,theme_color);
        rl_header.setBackgroundColor(theme_color);
    }

    private void setLisners(){
        btn_register.setOnClickListener(v -> {
            if(validation()){
                createUser();
            }
        });
    }

    private void setValues(){
        setTitle(getString(R.string.register));
        // getStringExtra gives null when an extra is missing, and org.json's put with a null value
        // removes the key, so such a field is left out of the request.
        reference_id = getIntent().getStringExtra("reference_id");
        ward_type_id = getIntent().getStringExtra("ward_type_id");
        ward_number = getIntent().getStringExtra("ward_number");
        ward_id = getIntent().getStringExtra("ward_id");
    }

    private void setFont(){
        etMobile.setTypeface(Fonts.getRegular());
        etName.setTypeface(Fonts.getRegular());
        etPassword.setTypeface(Fonts.getRegular());
        etPasswordConfirm.setTypeface(Fonts.getRegular());
        et_address.setTypeface(Fonts.getRegular());
        tvMobile.setTypeface(Fonts.getRegular());
        tvName.setTypeface(Fonts.getRegular());
        tvPassword.setTypeface(Fonts.getRegular());
        tvPasswordConfirm.setTypeface(Fonts.getRegular());
        tv_address.setTypeface(Fonts.getRegular());
        tv_new_user.setTypeface(Fonts.getRegular());
        btn_register.setTypeface(Fonts.getRegular());
    }
    public void initUI(){
        tv_new_user = findViewById(R.id.tv_new_user);
        etMobile = findViewById(R.id.et_mobile);
        etName = findViewById(R.id.et_name);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);
        tvMobile = findViewById(R.id.tv_mobile);
        tvName = findViewById(R.id.tv_name);
        tvPassword = findViewById(R.id.tv_password);
        tvPasswordConfirm = findViewById(R.id.tv_password_confirm);
        btn_register = findViewById(R.id.btn_register);
        rl_header = findViewById(R.id.rl_header);
    }


    private boolean validation(){
        // Inputs are trimmed, so leading and trailing spaces are ignored; for example, the
        // password "abc " and the confirmation "abc" count as equal.
        mobile = etMobile.getText().toString().trim();
        name = etName.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        String confirm = etPasswordConfirm.getText().toString().trim();
        address = et_address.getText().toString().trim();

        // Checks run in order and only the first failure is shown. The mobile check counts
        // characters only, so "98765 43210" (11 characters after trimming) is rejected and any 10
        // characters pass.
        if(mobile.length()==0){
            showToast(getString(R.string.mobile_is_empty));
        }else if(mobile.length()!=10){
            showToast(getString(R.string.enter_10_digit_mobile));
        }else if(name.length()==0){
            showToast(getString(R.string.name_empty));
        }else if(password.length()==0){
            showToast(getString(R.string.password_empty));
        }else if(confirm.length()==0){
            showToast(getString(R.string.confirm_password_empty));
        }else if(!password.equals(confirm)){
            showToast(getString(R.string.password_not_match));
        }else if(address.length()==0){
            showToast(getString(R.string.address_empty));
        }else{
            return true;
        }
        return false;
    }

    private void createUser(){
        // The progress indicator is hidden again in both listener callbacks.
        utils.showProgress();
        new API_Register(mActivity,this).create(getRequestParams());
    }

    private JSONObject getRequestParams(){
        JSONObject params = new JSONObject();
        // Any exception is only printed, and the object is returned with whatever keys were added
        // before it.
        try {
            params.put("user_type_id",user_type_id);
            params.put("mobile",mobile);
            params.put("password",password);
            params.put("ward_type_id",ward_type_id);
            // A fixed platform label sent with every request.
            params.put("device_type","Android");
            params.put("reference_id",reference_id);
            params.put("ward_number",ward_number);
            params.put("name",name);
            params.put("ward_id",ward_id);
            params.put("address",address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void createUser_Success() {
        utils.hideProgress();
        // Signals the launching screen that registration finished so that it can close as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void createUser_Failure(String message) {
        utils.hideProgress();
        // The form keeps its contents so the user can correct them and submit again.
        showToast(message);
    }
}
