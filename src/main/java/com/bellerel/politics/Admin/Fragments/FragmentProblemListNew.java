/*
 * Shows the admin's problems in a RecyclerView, with a text search, a sort dialog and screens to
 * view, edit or add a problem. getData starts API_Get_AdminProblem with this fragment as listener.
 * getProblemList stores the result in originalist, and refresh copies it into problemArrayList,
 * which setList hands to a new AdapterProblem. A sort choice rebuilds problemArrayList from
 * originalist, while typed text goes to the adapter's filter. Any screen started with request code
 * 222 that returns RESULT_OK causes a full reload.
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
import com.bellerel.politics.Admin.Activities.ActivityProblemDetails;
import com.bellerel.politics.Admin.Adapters.AdapterProblem;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Models.Problem;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_AdminProblem;
import com.bellerel.politics.User.Activities.Problem.ActivityEditProblem;
import com.bellerel.politics.User.Activities.Problem.ActivityNewProblem;

import java.util.ArrayList;

public class FragmentProblemListNew extends BaseFragment implements API_Get_AdminProblem.ListenerGet_Problem, AdapterProblem.ListenerProblemList {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.sv_item)
    SearchView searchView;
    /**
     * The list on screen. refresh and updateList clear and refill it in place, and this same
     * instance is passed to the adapter.
     */
    ArrayList<Problem> problemArrayList = new ArrayList<>();
    /**
     * Holds the full result of the last load and is never filtered here, so each sort option is
     * computed from it afresh.
     */
    ArrayList<Problem> originalist = new ArrayList<>();
    AdapterProblem adapterProblem;
    @BindView(R.id.btn_sort)
    Button btn_sort;
    /**
     * Labels from R.array.problem_status. A label's index in this array is the option number that
     * updateList receives, and entry 0 is put on the sort button after each load.
     */
    private String[]statusType;
    /**
     * Both strings go into the arguments Bundle so they survive fragment recreation; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static FragmentProblemListNew newInstance(String param1, String param2) {
        FragmentProblemListNew fragment = new FragmentProblemListNew();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentProblemListNew() {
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
        return inflater.inflate(R.layout.fragment_prob_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }
/**
 * statusType is read before getData because getProblemList labels the sort button with
 * statusType[0] when the response arrives.
 */
private void initUI(){
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    statusType=getResources().getStringArray(R.array.problem_status);
    setFont();
    setSearch();
    getData();
    // Focus is requested last, after setSearch has expanded the search view, so the sort button
    // rather than the search field holds focus when the screen opens.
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
                // The query is passed to the adapter's filter only when the list has items; with
                // an empty list the text is ignored.
                if (problemArrayList.size() > 0) {
                    adapterProblem.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }
        });
        // Returning false lets the search view run its own close handling instead of replacing it.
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
                .title(R.string.select_option)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    // The -1 passed above means no row starts selected. Only a real row index
                    // relabels the button and filters; for example, the first row gives which 0
                    // and shows every problem.
                    if(which >= 0) {
                        btn_sort.setText(text.toString());
                        updateList(which);
                    }
                    return true;
                })
                .show();
    }
/**
 * Rebuilds the shown list from originalist for the chosen row index. For example, option 2 over
 * loaded statuses "0", "1", "1" keeps two problems. Option 3 compares each problem's user id with
 * the logged-in user's id from SessionLogin, and any other number leaves the list empty.
 */
private void updateList(int option){
    problemArrayList.clear();
    // 0: all, 1: status "0", 2: status "1", 3: problems of the logged-in user
    for(Problem problem :originalist){
        String status=problem.getStatus();
        if(option==0){
            problemArrayList.add(problem);
        }else if(option==1 && status.equals("0")) {
            problemArrayList.add(problem);
        }else if(option==2 && status.equals("1")) {
            problemArrayList.add(problem);
        }
        else if(option==3 && SessionLogin.getUser().getId().equals(problem.getUser().getId())){
            problemArrayList.add(problem);
        }
    }
    // When nothing matches, only the visibility swaps: the adapter is not refreshed and keeps its
    // previous rows behind the hidden RecyclerView.
    if (problemArrayList.size() > 0) {
        recyclerView.setVisibility(View.VISIBLE);
        tv_empty.setVisibility(View.GONE);
        adapterProblem.refresh(problemArrayList);
    }
    else {
        recyclerView.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);
    }
}
    /**
     * The progress indicator shown here is hidden by getProblemList or getProblemFailure when the
     * request ends.
     */
    public void getData(){
        utils.showProgress();
        new API_Get_AdminProblem(mActivity,this).get("");
    }

    private void setFont() {
        tv_empty.setTypeface(Fonts.getRegular());
    }
    /**
     * Opens the details screen with the problem under the key "Problem", using request code 222 so
     * that onActivityResult reloads the list if that screen ends with RESULT_OK.
     */
    @Override
    public void clickProblem(Problem problem){
        Bundle bundle=new Bundle();
        bundle.putParcelable("Problem",problem);
        changeActivity(ActivityProblemDetails.class,bundle,222);
    }

    @Override
    public void editAdminProblem(Problem problem) {
        Bundle bundle=new Bundle();
        bundle.putParcelable("Problem",problem);
        changeActivity(ActivityEditProblem.class,bundle,222);
    }

    /**
     * Builds a new AdapterProblem over problemArrayList on each call, but only when the list has
     * items; otherwise it just shows tv_empty.
     */
    public void setList(){
        if (problemArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            adapterProblem = new AdapterProblem(mActivity, problemArrayList, this);
            recyclerView.setAdapter(adapterProblem);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies every loaded problem into the shown list, which gives the unsorted "all" view, then
     * rebuilds the adapter.
     */
    public void refresh(){
        problemArrayList.clear();
        for(Problem problem :originalist){
            problemArrayList.add(problem);
        }
        setList();
    }


    /**
     * Keeps a reference to the delivered list as originalist, resets the sort button to the first
     * label and shows everything, so an earlier sort choice is dropped after each reload.
     */
    @Override
    public void getProblemList(ArrayList<Problem> problemArrayList) {
        utils.hideProgress();
        this.originalist=problemArrayList;
        btn_sort.setText(statusType[0]);
        refresh();
     }
    @OnClick(R.id.fb_add)
    void add(){
        changeActivity(ActivityNewProblem.class,222);
    }
    @Override
    public void getProblemFailure(String msg) {
        utils.hideProgress();
        showToast(msg);
    }

    /**
     * Code 222 is shared by the details, edit and new-problem screens. Only RESULT_OK reloads, so
     * a cancelled screen leaves the list and its sort as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==222 &&resultCode==Activity.RESULT_OK){
            getData();
        }

    }
}
