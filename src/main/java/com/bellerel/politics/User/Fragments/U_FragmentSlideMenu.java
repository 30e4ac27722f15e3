/*
 * Side menu shown by the customer screen: once the view exists it styles the labels with the
 * regular font and fills the name, mobile number and round profile image from the logged-in
 * session. Each menu row and the profile image first asks the host CustomerActivity to hide the
 * menu, then opens the store listing, a share chooser, the language screen, the profile, or a
 * logout confirmation. The views and click handlers are connected through ButterKnife annotations,
 * so the fields are usable only while they are bound. The casts to CustomerActivity mean the
 * fragment must be hosted by that activity.
 */
package com.bellerel.politics.User.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLanguage;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.User.Activities.CustomerActivity;

public class U_FragmentSlideMenu extends BaseFragment {

    /**
     * Filled in by the view binding from the inflated layout. It is null before binding and again
     * after unbind.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;

    /**
     * These argument keys are shared by newInstance, which writes them, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public U_FragmentSlideMenu() {
    }

    /**
     * The strings go into the argument Bundle instead of constructor fields, so they are restored
     * when the framework recreates the fragment through the empty constructor.
     */
    public static U_FragmentSlideMenu newInstance(String param1, String param2) {
        U_FragmentSlideMenu fragment = new U_FragmentSlideMenu();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the plain constructor has no arguments, and then both fields stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.u_fragment_slide_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    /**
     * Both steps touch bound views, so this may only run once the view has been created and bound.
     */
    private void initUI() {
        setFont();
        setData();
    }

    private void setFont() {
        tv_name.setTypeface(Fonts.getRegular());
        tv_mail.setTypeface(Fonts.getRegular());
        tv_language.setTypeface(Fonts.getRegular());
        tv_logout.setTypeface(Fonts.getRegular());
        tv_share.setTypeface(Fonts.getRegular());
        tv_rating.setTypeface(Fonts.getRegular());
    }

    /**
     * The user is read from the session on every call. The mail label is given the mobile number.
     */
    public void setData() {

        tv_name.setText(SessionLogin.getUser().getExtras().getName());
        tv_mail.setText(SessionLogin.getUser().getMobile());
        String profile_path = SessionLogin.getUser().getExtras().getProfile_picture();
        // A missing path, an empty one, or the literal text "null" are treated alike. In each case
        // nothing real is loaded, so the view ends up showing the circle-cropped menu_user
        // drawable.
        if (profile_path == null || profile_path.equals("null") || profile_path.length() <= 0) {
            Glide.with(mActivity).load("")
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions().placeholder(R.drawable.menu_user).error(R.drawable.menu_user))
                    .into(iv_profile);
        } else {
            // The stored path is relative and is appended with no separator added. For example, a
            // path "u/1.jpg" becomes imageBaseURL followed directly by "u/1.jpg", so the base must
            // already end where the path begins.
            profile_path = Constants_api.imageBaseURL + profile_path;
            Glide.with(mActivity).load(profile_path)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions().placeholder(R.drawable.menu_user).error(R.drawable.menu_user))
                    .into(iv_profile);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /*
     * AFTER SIDE MENU STARTS
     * */

    @OnClick(R.id.ll_rating)
    void ll_rating() {
        ((CustomerActivity) getActivity()).hideSlideMenu();


        // The market: URI asks a store app to open this app's own listing, using its package name.
        final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

    }

    @OnClick(R.id.ll_share)
    void ll_share() {
        ((CustomerActivity) getActivity()).hideSlideMenu();


        // The web form of the store link is used in the shared text, so recipients can open it in
        // a browser.
        final String app_url = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();

        String sendData = "I love People App! App download link " + app_url;
        // A plain-text ACTION_SEND is wrapped in a chooser, so the app picker appears every time
        // instead of going to a remembered default.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Referral Program");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sendData);
        startActivity(Intent.createChooser(sharingIntent, "Share"));

    }

    @OnClick(R.id.ll_language)
    void ll_language() {
        ((CustomerActivity) getActivity()).hideSlideMenu();
        // The menu is hidden before the switch, so it is already closed when the user returns.
        changeActivity(ActivityLanguage.class);
    }

    @OnClick(R.id.ll_logout)
    void ll_logout() {
        ((CustomerActivity) getActivity()).hideSlideMenu();
        // Logout is not immediate: it waits for the user to confirm in the dialog.
        alertLogout();
    }

    /*
     * END SIDE MENU FUNCTIONS
     * */

    /*
     * Tapping the profile picture closes the side menu and opens the profile
     * */
    @OnClick(R.id.iv_profile)
    void iv_profile() {
        ((CustomerActivity) getActivity()).hideSlideMenu();
        ((CustomerActivity) getActivity()).setProfile();
    }

    /**
     * Only the positive button has an action, and cancel just dismisses the dialog. On OK the
     * session is cleared first, then the host activity is finished and ActivityLogin is opened, so
     * the login screen is not stacked over the logged-in screen.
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
                    getActivity().finish();
                    changeActivity(ActivityLogin.class);
                }).show();

    }
}
