/*
 * Lets the user pick Tamil ("ta") or English ("en") and then sends them to the next screen.
 * Tapping either option first clears both highlights through reset(), then highlights only the
 * tapped one and records its language code in lang. save() will not continue while lang is still
 * empty. Once a code is chosen, it is stored in the session and applied to this activity. The user
 * is then routed by login state and user type, and this screen is closed behind them.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.Admin.Activities.AdminActivity;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_App;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.User.Activities.CustomerActivity;
import com.bellerel.politics.User.Activities.Register.ActivityConfirmWard;

public class ActivityLanguage extends BaseActivityBack {

    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.tv_eng)
    TextView tv_eng;
    @BindView(R.id.tv_tamil)
    TextView tv_tamil;

    /**
     * Stays empty until tamil() or eng() runs, and save() treats the empty value as meaning that
     * nothing was picked.
     */
    String lang = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        setUI();
    }

    private void setUI() {
        setFonts();
        setMyTitle(getString(R.string.select_language));
    }

    private void setFonts() {

        btn_save.setTypeface(Fonts.getBold());
    }

    @OnClick(R.id.tv_tamil)
    void tamil() {
        reset();
        tv_tamil.setBackgroundResource(R.drawable.btn_bg_seleced);
        tv_tamil.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        lang = "ta";
    }

    @OnClick(R.id.tv_eng)
    void eng() {
        reset();
        tv_eng.setBackgroundResource(R.drawable.btn_bg_seleced);
        tv_eng.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        lang = "en";
    }

    /**
     * Puts both options back to the unselected look, so that only the option styled after this
     * call appears chosen.
     */
    private void reset() {
        tv_tamil.setBackgroundResource(R.drawable.btn_bg_normal);
        tv_eng.setBackgroundResource(R.drawable.btn_bg_normal);
        tv_tamil.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        tv_eng.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
    }

    @OnClick(R.id.btn_save)
    void save() {
        if (lang.length() == 0) {
            showToast(getString(R.string.select_language));
        } else {
            SessionLogin.saveLanguage(lang);
            Utils.setLanguage(mActivity, lang);
            moveToNextScreen();
        }
    }

    private void moveToNextScreen() {

        // A logged-in session goes to the home screen for its user type: index 0 of
        // Constants_App.userTypesId opens SuperAdminActivity, index 1 opens AdminActivity and
        // index 2 opens CustomerActivity. A type matching none of them starts nothing, but this
        // screen still finishes.
        if (SessionLogin.getLoginSession()) {
            String id = SessionLogin.getUser().getUser_type_id();
            if (id.equals(Constants_App.userTypesId[0])) {
                changeActivity(SuperAdminActivity.class);
            } else if (id.equals(Constants_App.userTypesId[1])) {
                changeActivity(AdminActivity.class);
            } else if (id.equals(Constants_App.userTypesId[2])) {

                changeActivity(CustomerActivity.class);
            }
            finish();
        } else {

            // Without a login, a stored councillor mobile resumes ward confirmation, passing that
            // mobile and setting the reference, ward type, ward number and ward id extras to empty
            // strings. With no stored mobile, the user goes to the login screen instead.
            if (SessionLogin.getCouncillorMobile().length() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("reference_id", "");
                bundle.putString("ward_type_id", "");
                bundle.putString("ward_number", "");
                bundle.putString("mobile", SessionLogin.getCouncillorMobile());
                bundle.putString("ward_id", "");
                changeActivity(ActivityConfirmWard.class, bundle);

            } else {
                changeActivity(ActivityLogin.class);
            }
            finish();
        }
    }
}
