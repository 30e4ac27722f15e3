/*
 * Base for screens with the shared header bar (title, back, language, logout, settings, profile).
 * Setup happens inside setContentView rather than onCreate: it binds the header views, stores
 * mActivity, sets up Nammu and Utils, sets the title font and paints the header with the saved
 * theme color. Subclasses then call the show methods to reveal header buttons. The bound click
 * handlers change language, log out through a confirm dialog, open settings for one user type, or
 * go back.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.Admin.Activities.ActivitySettings;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class BaseActivityBack extends AppCompatActivity {

    public Activity mActivity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_lang)
    RelativeLayout rl_lang;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.rl_settings)
    RelativeLayout rl_settings;
    @BindView(R.id.rl_profile_header)
    RelativeLayout rl_profile_header;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    public Utils utils;

    /**
     * Runs from setContentView, so mActivity and utils stay null until a layout is set.
     */
    private void initUIBase() {
        mActivity = this;
        Nammu.init(this);
        utils = new Utils(mActivity);
        setfont();
        setTheme();
    }

    /**
     * A no-argument overload, separate from Activity.setTheme(int); it only recolors the header.
     */
    public void setTheme() {
        int theme_color = SessionLogin.getThemeColor();
        rlHeader.setBackgroundColor(theme_color);
    }

    /**
     * Every layout passed here must contain all seven header ids, because binding requires each of
     * them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initUIBase();
    }

    final PermissionCallback callBack = new PermissionCallback() {
        @Override
        public void permissionGranted() {

        }

        @Override
        public void permissionRefused() {
            Nammu.askForPermission(BaseActivityBack.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, callBack);
        }
    };

    private void askPermission() {
        if (!Nammu.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Nammu.askForPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, callBack);
        }
    }


    private void setfont() {
        tvTitle.setTypeface(Fonts.getBold());
    }


    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike the other overloads, this one adds no CLEAR_TOP flag, so the target opens on top of
     * this screen.
     */
    protected void changeActivity(Class activity, int requestCode) {
        Intent intent = new Intent(mActivity, activity);
        startActivityForResult(intent, requestCode);
    }

    protected void changeActivity(Class activity, Bundle bundle) {
        Intent intent = new Intent(mActivity, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    protected void changeActivity(Class activity) {
        Intent intent = new Intent(mActivity, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void changeActivity(Class activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


    public void setMyTitle(String string) {
        tvTitle.setText(string);
    }

    /**
     * Header buttons start hidden in the layout, as far as these methods show; each one is
     * revealed only by its show method.
     */
    public void showBack() {
        rlBack.setVisibility(View.VISIBLE);
    }

    public void showProfile() {
        rl_profile_header.setVisibility(View.VISIBLE);
    }

    public void showLang() {
        rl_lang.setVisibility(View.VISIBLE);
    }

    public void showLogOut() {
        rl_logout.setVisibility(View.VISIBLE);
    }

    public void showSettings() {
        rl_settings.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_lang)
    public void rl_lang() {
        changeActivity(ActivityLanguage.class);
    }

    @OnClick(R.id.rl_logout)
    public void logout() {
        alertLogout();
    }

    /**
     * Only OK has a handler: it clears the session, finishes this screen and opens login; Cancel
     * just closes the dialog.
     */
    void alertLogout() {
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .content(R.string.are_you_logout)
                .positiveColor(ContextCompat.getColor(mActivity, R.color.black))
                .negativeColor(ContextCompat.getColor(mActivity, R.color.black))
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    SessionLogin.logout();
                    finish();
                    changeActivity(ActivityLogin.class);
                })
                .show();

    }

    @OnClick(R.id.rl_settings)
    public void settings() {
        if (SessionLogin.getLoginSession()) {
            // Only user type "2" opens the ward settings, with request code 333. Other types and
            // logged-out users get no response.
            if (SessionLogin.getUser().getUser_type_id().equals("2")) {
                changeActivity(ActivitySettings.class,333);
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        clickBack();
    }

    /**
     * Both the header back button and the system back key come here, so a subclass can override
     * this one method to change both.
     */
    public void clickBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }
}
