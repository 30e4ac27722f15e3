/*
 * Lists ward users in a RecyclerView, with a text search, a status sort dialog and a details
 * screen per user. getData calls API_Get_User. getUserList reverses the delivered list, stores it
 * as originalist, and refresh copies it into membersList, which a new AdapterWardUsers shows. A
 * sort choice rebuilds membersList from originalist using each user's enabled and verified flags,
 * while typed text goes to the adapter's filter. A details screen started with code 566 that
 * returns RESULT_OK causes a reload.
 */
package com.bellerel.politics.Admin.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.Admin.Activities.ActivityUserDetails;
import com.bellerel.politics.Admin.Adapters.AdapterWardUsers;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_User;

import java.util.ArrayList;
import java.util.Collections;

public class FragmentWardUserNew extends BaseFragment implements API_Get_User.ListenerAPI_Get_User, AdapterWardUsers.ListenerUserList {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    AdapterWardUsers adapterUser;
    @BindView(R.id.sv_item)
    SearchView searchView;
    /**
     * membersList is the shown list, refilled in place and handed to the adapter; originalist
     * keeps the full load for every sort option.
     */
    ArrayList<User> membersList = new ArrayList<>();
    ArrayList<User> originalist = new ArrayList<>();
    @BindView(R.id.btn_sort)
    Button btn_sort;
    /**
     * Labels from R.array.user_status; a row's index is the option number that updateList
     * receives.
     */
    private String[]statusType;

    public static FragmentWardUserNew newInstance(String param1, String param2) {
        FragmentWardUserNew fragment = new FragmentWardUserNew();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentWardUserNew() {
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
        return inflater.inflate(R.layout.fragment_ward_user, container, false);
    }
    public void getData(){
        utils.showProgress();
        new API_Get_User(mActivity,this).get();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // statusType is loaded before getData because getUserList labels the sort button with
        // statusType[0].
        statusType=getResources().getStringArray(R.array.user_status);
        setSearch();
        getData();
        // Focus is requested after setSearch has expanded the search view, so the sort button
        // rather than the search field holds focus at start.
        btn_sort.setFocusable(true);
        btn_sort.setFocusableInTouchMode(true);
        btn_sort.requestFocus();

    }
    private void setSearch() {
        searchView.setQueryHint(getString(R.string.search));
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // The query is filtered only when the list has items; otherwise it is ignored.
                if (membersList.size() > 0) {
                    adapterUser.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }
        });
        searchView.setOnCloseListener(() -> false);
    }
    @OnClick(R.id.rl_search)
    void search(){
        searchView.setIconified(false);
    }
    @OnClick(R.id.btn_sort)
    void sort(){
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(statusType)
                .title(getString(R.string.select_option))
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    // No row starts selected (-1). Only a real row index relabels the button and
                    // filters the list.
                    if(which >= 0) {
                        btn_sort.setText(text.toString());
                        updateList(which);
                    }
                    return true;
                })
                .show();
    }
    /**
     * Each user is tested only against the chosen option. For example, a user with verified "0"
     * and enabled "0" appears under options 0, 1 and 3. A verified but disabled user appears only
     * under 0 and 3, because option 2 needs both flags to be "1".
     */
    private void updateList(int option){
        membersList.clear();
        // 0: all, 1: not verified, 2: verified and enabled, 3: disabled
        for(User user:originalist){
            String enabled=user.getEnabled();
            String verified=user.getVerified();
            if(option==0){
                membersList.add(user);
            }else if(option==3 && enabled.equals("0")){
                membersList.add(user);
            }else if(option==2 && verified.equals("1")&&enabled.equals("1")){
                membersList.add(user);
            }else if(option==1 && verified.equals("0")){
                membersList.add(user);
            }
        }
        // When no user matches, only the visibility swaps; the adapter keeps its previous rows
        // behind the hidden RecyclerView.
        if (membersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            adapterUser.refresh(membersList);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new adapter over membersList on each call, but only when the list has items.
     */
    private void setList(){
        if (membersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            adapterUser = new AdapterWardUsers(mActivity, membersList, this);
            recyclerView.setAdapter(adapterUser);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Passes the user under the key "User" with request code 566, which onActivityResult checks.
     */
    @Override
    public void clickUser(User user) {
        Bundle bundle=new Bundle();
        bundle.putParcelable("User",user);
        changeActivity(ActivityUserDetails.class,bundle,566);
     }
    /**
     * Copies every loaded user into the shown list, which gives the "all" view, then rebuilds the
     * adapter.
     */
    public void refresh(){
        membersList.clear();
        for(User user:originalist){
            membersList.add(user);
        }
        setList();
    }
    @Override
    public void getUserList(ArrayList<User> usersList) {
        utils.hideProgress();
        // Reverses the delivered list in place, so the last user received is shown first. The
        // button is then reset to the first label and the full list is shown, dropping any earlier
        // sort.
        Collections.reverse(usersList);
        btn_sort.setText(statusType[0]);
        this.originalist=usersList;
        refresh();
     }

    @Override
    public void getUserListFailure(String msg) {
        utils.hideProgress();
        showToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the details screen's code 566 with RESULT_OK reloads; a cancelled screen keeps the
        // current list.
        if(requestCode==566 &&resultCode==Activity.RESULT_OK){
            getData();
        }

    }

}
