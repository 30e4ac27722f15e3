/*
 * Shows the user list in a RecyclerView, or an empty-state label when there are no users.
 * onViewCreated starts a fetch through API_Get_User, which reports back through getUserList or
 * getUserListFailure; both hide the progress indicator that getUsers showed. Tapping the add
 * button or a row opens the create or update screen with request code 122, and a RESULT_OK for
 * that code starts a fresh fetch.
 */
package com.bellerel.politics.SuperAdmin.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.ActivityCreateUser;
import com.bellerel.politics.SuperAdmin.Activities.ActivityUpdateUser;
import com.bellerel.politics.SuperAdmin.Adapters.AdapterMember;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_User;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class FragmentCouncillors extends BaseFragment implements API_Get_User.ListenerAPI_Get_User, AdapterMember.ListenerUserList {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.fb_add)
    FloatingActionButton fb_add;

    AdapterMember adapterMember;

    ArrayList<User> membersList = new ArrayList<>();

    private String mParam1;
    private String mParam2;

    public FragmentCouncillors() {
        // Required empty public constructor
    }

    /**
     * Arguments travel in a Bundle so the system can restore them when it recreates the fragment
     * through the empty constructor.
     */
    public static FragmentCouncillors newInstance(String param1, String param2) {
        FragmentCouncillors fragment = new FragmentCouncillors();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_member, container, false);
    }

    @OnClick(R.id.fb_add)
    void fb_add(){
        // Request code 122 is shared with row taps, so onActivityResult reloads after either
        // screen returns RESULT_OK.
        changeActivity(ActivityCreateUser.class,122);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A layout manager has to be in place before the adapter can lay out any rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Runs after super.onViewCreated, so utils and mActivity already exist.
        getUsers();

    }


    private void getUsers() {
        // Shown here and hidden by whichever callback fires; if neither fires, the indicator stays
        // on screen.
        utils.showProgress();
        new API_Get_User(mActivity, this).get();
    }

    @Override
    public void getUserList(ArrayList<User> list) {
        utils.hideProgress();
        // Replaces the previous list entirely instead of appending to it, so each fetch shows only
        // the latest result.
        membersList = list;
        setList();
    }

    private void setList() {
        if(membersList.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // A new adapter is built on every load instead of updating the old one.
            adapterMember = new AdapterMember(mActivity,membersList,this);
            recyclerView.setAdapter(adapterMember);
        }else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getUserListFailure(String message) {
        utils.hideProgress();
        // Rows from an earlier successful load are hidden as well, so a failed refresh always ends
        // on the empty label.
        recyclerView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        showToast(message);
    }

    @Override
    public void clickUser(User user) {
        Bundle bundle = new Bundle();
        // The update screen has to read the user back under the same key, "User".
        bundle.putParcelable("User",user);
        changeActivity(ActivityUpdateUser.class,bundle,122);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits return a code other than RESULT_OK and leave the current list as it is.
        if(requestCode == 122 && resultCode== Activity.RESULT_OK)
            getUsers();
    }
}
