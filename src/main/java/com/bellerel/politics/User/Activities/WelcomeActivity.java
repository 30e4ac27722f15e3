/*
 * Displays the welcome layout with themed fonts and a rounded continue button; tapping the button
 * opens ActivitySplash and closes this activity.
 */
package com.bellerel.politics.User.Activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.ActivitySplash;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivity;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

/**
 * Shown once, on the first run. Continue goes back through ActivitySplash, which now checks the
 * version and routes (the first-run flag is already saved).
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_message = findViewById(R.id.tv_message);
        Button btn_continue = findViewById(R.id.btn_continue);
        tv_title.setTypeface(Fonts.getBold());
        tv_message.setTypeface(Fonts.getRegular());
        btn_continue.setTypeface(Fonts.getBold());
        // The button is filled with the theme colour saved in the session, so it matches the other
        // themed buttons.
        Utils.makeRoundRectBtn(btn_continue, SessionLogin.getThemeColor());
        btn_continue.setOnClickListener(v -> {
            changeActivity(ActivitySplash.class);
            // Finishing after the switch takes this screen off the back stack, so pressing back
            // from the splash route cannot return here.
            finish();
        });
    }
}
