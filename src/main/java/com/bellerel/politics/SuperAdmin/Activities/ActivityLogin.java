/*
 * Signs a user in with mobile and password and sends them to the home screen for their user type.
 * A login tap checks that both fields are filled, shows progress and sends the mobile, password
 * and stored device token as JSON through API_Login. API_Login answers through login_Success or
 * login_Failure, and each of these hides the progress. On success, the user type saved in the
 * session picks the next activity. Registration is opened for a result, and a successful
 * registration leads straight to the customer home screen.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.Admin.Activities.AdminActivity;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_App;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Login;
import com.bellerel.politics.User.Activities.CustomerActivity;
import com.bellerel.politics.User.Activities.Register.ActivityRegister;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

public class ActivityLogin extends BaseActivity implements API_Login.ListenerAPI_Login {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_hello)
    TextView tvHello;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_please_login)
    TextView tvPleaseLogin;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    @BindView(R.id.tv_new_user)
    TextView tvNewUser;
    @BindView(R.id.til_mobile)
    TextInputLayout tilMobile;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    /**
     * Filled by validation() and read by getRequestParams(), so validation has to run before the
     * request body is built.
     */
    String mobile="", password="";
    String device_token="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initUI();
    }

    private void initUI() {
        setFont();
        setCustomTheme();
    }

    @OnClick(R.id.tv_new_user)
    void tv_new_user() {
        // The same 144 is checked in onActivityResult to handle the result that registration sends
        // back.
        changeActivity(ActivityRegister.class, null, 144);
    }

    @OnClick(R.id.btn_login)
    void btn_login() {
        login();
    }

    private void login() {
        if (validation()) {
            utils.showProgress();
            API_Login api_login = new API_Login(mActivity, this);
            api_login.create(getRequestParams());
        }
    }

    private boolean validation() {
        // Both inputs are trimmed, so input made only of spaces counts as empty. The mobile check
        // comes first, so each tap shows at most one toast.
        mobile = etMobile.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        device_token=SessionLogin.getToken();

        if (mobile.length() == 0) {
            showToast(getString(R.string.mobile_is_empty));
        }  else if (password.length() == 0) {
            showToast(getString(R.string.password_empty));
        } else {
            return true;
        }

        return false;
    }

    private JSONObject getRequestParams() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("mobile",mobile );
            obj.put("password",password );
            obj.put("device_token",device_token );

        } catch (Exception e) {
            // A failed put is only printed, and the object is returned with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }
        return obj;
    }

    private void setCustomTheme() {
        // The stored theme color tints the login button, the app name and the header alike.
        int color = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btnLogin, color);
        tv_app_name.setTextColor(color);
        rlHeader.setBackgroundColor(color);
    }

    private void setFont() {
        tvHello.setTypeface(Fonts.getSemiBold());
        tvWelcome.setTypeface(Fonts.getRegular());
        tv_app_name.setTypeface(Fonts.getSemiBold());
        tvPleaseLogin.setTypeface(Fonts.getRegular());
        tvForgotPassword.setTypeface(Fonts.getRegular());
        tvNewUser.setTypeface(Fonts.getRegular());
        btnLogin.setTypeface(Fonts.getBold());
        etMobile.setTypeface(Fonts.getRegular());
        etPassword.setTypeface(Fonts.getRegular());
        tilMobile.setTypeface(Fonts.getRegular());
        tilPassword.setTypeface(Fonts.getRegular());
    }

    @Override
    public void login_Success() {
        utils.hideProgress();
        moveNext();
    }

    private void moveNext() {
        // Reads the user type from the session, not from the login response, so it depends on the
        // session user being set by the time login_Success runs. A type matching none of the three
        // ids leaves this screen open.
        String id = SessionLogin.getUser().getUser_type_id();
        if (id.equals(Constants_App.userTypesId[0])) {
            finish();
            changeActivity(SuperAdminActivity.class);
        } else if (id.equals(Constants_App.userTypesId[1])) {
            finish();
            changeActivity(AdminActivity.class);
        } else if (id.equals(Constants_App.userTypesId[2])) {
            finish();
            changeActivity(CustomerActivity.class);
        }

    }

    @Override
    public void login_Failure(String failure) {
        utils.hideProgress();
        showToast(failure);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 144:
                // Any other result code, such as a cancelled registration, keeps the user on this
                // login screen.
                if (resultCode == RESULT_OK) {
                    finish();
                    changeActivity(CustomerActivity.class);
                }
                break;

        }
    }
}
