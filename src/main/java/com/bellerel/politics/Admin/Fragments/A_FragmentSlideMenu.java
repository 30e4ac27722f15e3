/*
 * Drives the admin side menu. Once the view exists, it styles every label with the regular font
 * and fills the header from the logged-in user held by SessionLogin: name, mobile number and a
 * round profile picture. Each row and the profile image send a click to a handler that first asks
 * the host AdminActivity to hide the menu. The handler then opens another screen, the store page,
 * a share chooser or a logout confirmation. initUI relies on the bound view fields being set by
 * the time onViewCreated runs.
 */
package com.bellerel.politics.Admin.Fragments;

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
import com.bellerel.politics.Admin.Activities.ActivityAdminProfile;
import com.bellerel.politics.Admin.Activities.AdminActivity;
import com.bellerel.politics.Admin.Activities.Grouping.ActivityGroupingList;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLanguage;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;

/**
 * USE: Admin app slide menu
 */
public class A_FragmentSlideMenu extends BaseFragment {
    /**
     * Bundle keys for the two strings passed to newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_grouping)
    TextView tv_grouping;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;

    public A_FragmentSlideMenu() {
    }

    /**
     * Puts both strings into the arguments Bundle rather than into fields, so the framework hands
     * them back when it recreates the fragment.
     */
    public static A_FragmentSlideMenu newInstance(String param1, String param2) {
        A_FragmentSlideMenu fragment = new A_FragmentSlideMenu();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through the empty constructor, so both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.a_fragment_slide_menu, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    /**
     * Fonts go first, then data; both touch bound views, so this must wait until the view exists.
     */
    private void initUI() {
        setFont();
        setData();
    }

    private void setFont() {
        tv_name.setTypeface(Fonts.getRegular());
        tv_mail.setTypeface(Fonts.getRegular());
        tv_grouping.setTypeface(Fonts.getRegular());
        tv_language.setTypeface(Fonts.getRegular());
        tv_logout.setTypeface(Fonts.getRegular());
        tv_share.setTypeface(Fonts.getRegular());
        tv_rating.setTypeface(Fonts.getRegular());
    }

    /**
     * Reads the current user from SessionLogin three times. The name and picture come from the
     * user's extras, while tv_mail is given the mobile number.
     */
    public void setData() {
        tv_name.setText(SessionLogin.getUser().getExtras().getName());
        tv_mail.setText(SessionLogin.getUser().getMobile());
        String profile = SessionLogin.getUser().getExtras().getProfile_picture();
        // The picture counts as missing when it is null, empty or the literal text "null". For
        // example, a stored value "a.jpg" becomes imageBaseURL + "a.jpg" and is loaded
        // circle-cropped, with menu_user shown while loading and on error.
        if (profile != null && !profile.equals("null") && profile.length() > 0) {
            profile = Constants_api.imageBaseURL + profile;
            Glide.with(mActivity)
                    .load(profile).apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.menu_user)
                            .error(R.drawable.menu_user)).into(iv_profile);
        } else {
            // With no picture, an empty model is still loaded through the same options, so
            // iv_profile ends up showing the menu_user drawable.
            Glide.with(mActivity)
                    .load("").apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.menu_user)
                            .error(R.drawable.menu_user)).into(iv_profile);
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

    /**
     * Every click handler below casts the host to AdminActivity and closes the menu before acting,
     * so hosting this fragment in any other activity fails with a ClassCastException.
     */
    @OnClick(R.id.ll_grouping)
    void ll_grouping() {
        ((AdminActivity) getActivity()).hideSlideMenu();
        changeActivity(ActivityGroupingList.class);
    }

    @OnClick(R.id.ll_rating)
    void ll_rating() {
        ((AdminActivity) getActivity()).hideSlideMenu();
        // The store link is built from this app's own package name, so it follows whatever build
        // it runs in.
        final String appPackageName = getActivity().getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    }

    @OnClick(R.id.ll_share)
    void ll_share() {
        ((AdminActivity) getActivity()).hideSlideMenu();
        // Plain-text share: the subject is fixed and the body embeds the store page for this
        // package; createChooser lets the user pick the receiving app each time.
        String shareBody = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        String sub = "I love People App! App download link " + shareBody;
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Referral Program");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sub);
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    @OnClick(R.id.ll_language)
    void ll_language() {
        ((AdminActivity) getActivity()).hideSlideMenu();
        changeActivity(ActivityLanguage.class);
    }

    @OnClick(R.id.ll_logout)
    void ll_logout() {
        ((AdminActivity) getActivity()).hideSlideMenu();
        // Logout is not immediate; alertLogout only acts when the positive button is pressed.
        alertLogout();
    }

    @OnClick(R.id.iv_profile)
    void iv_profile() {
        ((AdminActivity) getActivity()).hideSlideMenu();
        changeActivity(ActivityAdminProfile.class);
    }

    /**
     * Black text on white with the app's regular font; choosing cancel leaves the session
     * untouched.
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
                    // The session is cleared first so the login screen starts with no stored user,
                    // then the admin host is finished so back navigation cannot return to it.
                    SessionLogin.logout();
                    getActivity().finish();
                    changeActivity(ActivityLogin.class);
                }).show();
    }
}
