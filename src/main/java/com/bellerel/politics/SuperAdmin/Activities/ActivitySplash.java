/*
 * Shows the launch screen and routes the user onward. It starts an install-referrer connection,
 * then either sends a first-time user to the welcome screen or shows a splash tinted with the
 * saved theme color and asks the server for the current version. The version reply, or a failed
 * request, either shows an upgrade dialog or starts a 2-second delay. After the delay,
 * moveToNextScreen picks the next screen from the saved language, login session, user type and
 * councillor mobile. The pending delay lives on delayHandler so that onDestroy can cancel it.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.bellerel.politics.Admin.Activities.AdminActivity;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_App;
import com.bellerel.politics.SuperAdmin.Models.Version;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Version;
import com.bellerel.politics.User.Activities.CustomerActivity;
import com.bellerel.politics.User.Activities.Register.ActivityConfirmWard;
import com.bellerel.politics.User.Activities.WelcomeActivity;

public class ActivitySplash extends BaseActivity
        implements API_Get_Version.ListenerGetVersion, InstallReferrerStateListener {
    String TAG = "ActivitySplash";
    AlertDialog dialog, dialogError;
    InstallReferrerClient mReferrerClient;
    /**
     * Created on the thread that builds the activity, the main thread, so the delayed routing runs
     * there; kept as a field so onDestroy can drop the pending callback.
     */
    Handler delayHandler = new Handler();

    @BindView(R.id.rl_splash)
    RelativeLayout rl_splash;
    @BindView(R.id.tv_meet)
    TextView tv_meet;
    @BindView(R.id.btn_snap)
    Button btn_snap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before the first-run check so it runs on both paths; the result arrives later in
        // onInstallReferrerSetupFinished.
        mReferrerClient = InstallReferrerClient.newBuilder(this).build();
        mReferrerClient.startConnection(this);

        // Saving the flag first sends later launches down the splash path; this branch never sets
        // a layout, so the bound view fields stay unset and no version check runs.
        if (SessionLogin.getisFirstTime()) {
            SessionLogin.saveFirstTime();
            finish();
            changeActivity(WelcomeActivity.class);
        } else {
            setContentView(R.layout.activity_splash);
            initUI();
        }
    }

    private void initUI() {

        setCustomTheme();
        getVersion();
    }


    /**
     * Must run after setContentView, which binds btn_snap and rl_splash; the button gets a white
     * fill with a theme-colored edge.
     */
    private void setCustomTheme() {
        int theme_color = SessionLogin.getThemeColor();

        Utils.makeRoundRectBtn(btn_snap, Color.WHITE, theme_color);

        rl_splash.setBackgroundColor(theme_color);
    }


    private void getVersion() {
        // The reply comes back through getVersions or getVersionFailure, and both of them lead to
        // handler().
        new API_Get_Version(mActivity, this).get();
    }

    private void handler() {
        try {
            // Keeps the splash visible for 2000 ms before routing, unless the splash is closed
            // first.
            delayHandler.postDelayed(this::moveToNextScreen, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every queued callback, so moveToNextScreen cannot start a screen
        // after this activity is gone.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void moveToNextScreen() {
        String language = SessionLogin.getLanguage();
        // An empty saved language sends the user to ActivityLanguage first; otherwise the language
        // is applied before any later screen opens.
        if (language.length() > 0) {
            Utils.setLanguage(mActivity, language);

            if (SessionLogin.getLoginSession()) {
                String user_type_id = SessionLogin.getUser().getUser_type_id();
                // Routes by position in Constants_App.userTypesId; if the id matches none of the
                // three entries, no screen starts but the splash still finishes.
                if (user_type_id.equals(Constants_App.userTypesId[0])) {
                    changeActivity(SuperAdminActivity.class);
                } else if (user_type_id.equals(Constants_App.userTypesId[1])) {
                    changeActivity(AdminActivity.class);
                } else if (user_type_id.equals(Constants_App.userTypesId[2])) {
                    changeActivity(CustomerActivity.class);
                }
                finish();
            } else {

                // A saved councillor mobile, when logged out, goes to ward confirmation with only
                // the mobile filled in and the other keys set to empty strings.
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
        } else {
            changeActivity(ActivityLanguage.class);
            finish();
        }
    }


    @Override
    public void getVersions(Version versionResponse) {
        // Both values are compared as decimal numbers: a server "1.4" gives 1.3 < 1.4 and shows a
        // dialog, while "1.3" or "1.2" passes straight to handler(). A version string that is not
        // numeric throws NumberFormatException here.
        Double version = Double.parseDouble(versionResponse.getVersion());
        Double current_version = Double.parseDouble("1.3");

        if (current_version >= version) {
            handler();
        } else {
            // Only "no" (any case) gives the dialog whose Cancel continues into the app; any other
            // value gives the dialog where both buttons close it.
            if (versionResponse.getMust_update().equalsIgnoreCase("no")) {
                alertBox("Alert", mActivity, "Upgrade new version to proceed!");
            } else {
                alertBoxMust("Alert", mActivity, "Upgrade new version to proceed!");
            }
        }
    }


    @Override
    public void getVersionFailure(String error) {
        handler();
    }

    /**
     * Both buttons finish the splash; OK also opens this app's store listing, built from the
     * running package name, with an ACTION_VIEW intent.
     */
    public void alertBoxMust(String title, Context mContext, String message) {
        new MaterialDialog.Builder(mContext)
                .content(message)
                .title(title)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive((dialog, which) -> {
                    finish();
                    String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                })
                .onNegative((dialog, which) -> finish())
                .show();
    }

    /**
     * Same dialog as alertBoxMust, except Cancel runs handler(), so the user reaches the next
     * screen after the usual delay.
     */
    public void alertBox(String title, Context mContext, String message) {
        new MaterialDialog.Builder(mContext)
                .content(message)
                .title(title)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive((dialog, which) -> {
                    finish();
                    String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                })
                .onNegative((dialog, which) -> handler())
                .show();
    }


    @Override
    public void onBackPressed() {
        // Finishing first closes the splash even if the pending routing callback has not fired
        // yet; onDestroy then cancels it.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only OK reads the referrer and closes the connection; every other code is just logged.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established
                try {

                    Log.v(TAG, "InstallReferrer conneceted");
                    mReferrerClient.getInstallReferrer();
                    mReferrerClient.endConnection();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.w(TAG, "InstallReferrer not supported");
                // API not available on the current Play Store app
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Log.w(TAG, "Unable to connect to the service");
                // Connection couldn't be established
                break;
            default:
                Log.w(TAG, "responseCode not found.");
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

}
