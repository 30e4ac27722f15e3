/*
 * Fetches problems with API_Get_Problem and shows them in a vertical list, or shows an empty-state
 * text when there are none. Swiping a row either way asks for confirmation and then deletes that
 * problem on the server. Tapping a row opens ActivityEditProblem, and the add button opens
 * ActivityNewProblem; both use request code 123, and a RESULT_OK return reloads the list. A
 * successful delete reloads the list, while cancelling or a failed delete rebinds the adapter to
 * restore the swiped row.
 */
package com.bellerel.politics.User.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Models.Problem;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.WebServices.API_Delete_Problem;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Problem;
import com.bellerel.politics.User.Activities.Problem.ActivityEditProblem;
import com.bellerel.politics.User.Activities.Problem.ActivityNewProblem;
import com.bellerel.politics.User.Adapter.AdapterProblem;

import java.util.ArrayList;

public class FragmentProblemList extends BaseFragment implements
        AdapterProblem.ListenerProblemList, API_Delete_Problem.ListenerDelete_Problem,
        API_Get_Problem.ListenerGet_Problem
         {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Swipe positions index into this list, so it must match what the adapter shows. It is
     * replaced only when a fetch returns at least one problem.
     */
    ArrayList<Problem> problemArrayList = new ArrayList<>();

    /**
     * Both parameters are ignored and no arguments are set.
     */
    public static FragmentProblemList newInstance(String param1, String param2) {
        return new FragmentProblemList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_announcement_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    /**
     * The layout manager and swipe helper are set up before the fetch, whose callback attaches the
     * adapter.
     */
    private void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        setSwipe();
        setFont();
        getList();
    }

    private void setSwipe() {

        // Drag flags 0 disable moving rows; only left and right swipes are handled.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The swiped row is already off screen. Cancelling the dialog or a failed delete
                // rebinds the adapter to bring it back.
                confirmDelete(viewHolder.getAdapterPosition());
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }


    AlertDialog dialog;

    /**
     * Deletion proceeds only on Continue. The Cancel button uses dismiss, which does not fire the
     * cancel listener, so it rebinds the adapter itself.
     */
    void confirmDelete(int refreshPosition) {
        View views = null;
        AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = getLayoutInflater();
        views = inflater.inflate(R.layout.item_confirm, null);
        TextView tvTxt1 = views.findViewById(R.id.tv_txt1);
        Button btnContinue = views.findViewById(R.id.btn_continue);
        Button btnCancel = views.findViewById(R.id.btn_cancel);
        tvTxt1.setTypeface(Fonts.getRegular());
        btnContinue.setTypeface(Fonts.getRegular());
        btnCancel.setTypeface(Fonts.getRegular());
        tvTxt1.setText(getString(R.string.to_delete));

        btnContinue.setOnClickListener(view -> {
            dialog.dismiss();
            delete(refreshPosition);
        });
        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
            recyclerView.getAdapter().notifyDataSetChanged();
        });
        alert.setView(views);
        // Handles cancelling by back press or by touching outside, which otherwise would leave the
        // swiped row hidden.
        alert.setOnCancelListener(d -> recyclerView.getAdapter().notifyDataSetChanged());


        dialog = alert.create();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }



    /**
     * Maps the swiped position to a problem id. The progress stays visible until deleteProblem or
     * deleteProblemFailure.
     */
    private void delete(int refreshPosition) {
        utils.showProgress();
        String id = problemArrayList.get(refreshPosition).getId();
        new API_Delete_Problem(mActivity, this).delete(id);
    }

    public void getList() {
        utils.showProgress();
        new API_Get_Problem(mActivity, this).get();

    }

    private void setFont() {
        tv_empty.setTypeface(Fonts.getRegular());
    }

    /**
     * The problem is passed as a Parcelable under key "Problem", with request code 123 so a
     * successful edit triggers a reload.
     */
    @Override
    public void clickProblem(Problem problem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Problem", problem);
        changeActivity(ActivityEditProblem.class, bundle, 123);
    }

    @Override
    public void getProblemList(ArrayList<Problem> problemArrayList) {
        utils.hideProgress();
        if (problemArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            this.problemArrayList = problemArrayList;
            AdapterProblem problems = new AdapterProblem(mActivity, problemArrayList, this);
            recyclerView.setAdapter(problems);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Uses the same request code 123 as editing, so a successful create also reloads.
     */
    @OnClick(R.id.fb_add)
    void add(){
        changeActivity(ActivityNewProblem.class,123);
    }

    /**
     * A fetch failure shows the same empty state as an empty result; the message is not displayed.
     */
    @Override
    public void getProblemFailure(String message) {
        utils.hideProgress();
        recyclerView.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                getList();
            }
        }
    }

    /**
     * The list is refetched rather than edited locally, so positions stay aligned with the server
     * data.
     */
    @Override
    public void deleteProblem() {
        utils.hideProgress();
        showToast(getString(R.string.update_success));
        getList();
    }

    /**
     * Rebinding brings back the row that was swiped away.
     */
    @Override
    public void deleteProblemFailure(String message) {
        utils.hideProgress();
        showToast(message);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
