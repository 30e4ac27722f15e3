/*
 * Inflates the fragment_image layout and, once the view exists, sets its one message in the
 * regular font, with the text chosen from the logged-in user's enabled flag in SessionLogin; the
 * choice is made again each time the view is created.
 */
package com.bellerel.politics.User.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;

/**
 * Waiting screen of a customer who is not verified yet or is blocked (see
 * CustomerActivity.statusFailure).
 */
public class FragmentImage extends BaseFragment {

    public static FragmentImage newInstance(String param1, String param2) {
        return new FragmentImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setTypeface(Fonts.getRegular());
        // A blocked user sees the blocked message even when not verified.
        if ("0".equals(SessionLogin.getUser().getEnabled())) {
            tv_message.setText(getString(R.string.account_blocked));
        } else {
            // Any enabled value other than the string "0", null included, reaches this branch,
            // because equals is called on the literal and never throws on a null flag.
            tv_message.setText(getString(R.string.waiting_verification));
        }
    }
}
