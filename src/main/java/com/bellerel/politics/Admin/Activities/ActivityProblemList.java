/*
 * Shows the problems that belong to the user passed in the "User" extra. getList shows progress
 * and asks API_Get_AdminProblem for that user's problems. The answer arrives through
 * getProblemList or getProblemFailure, which hide the progress and switch between the list and the
 * empty text. Tapping an item opens either the details or the edit screen with request code 123. A
 * RESULT_OK from either one reloads the list.
 */
package com.bellerel.politics.Admin.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellerel.politics.Admin.Adapters.AdapterProblem;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Models.Problem;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_AdminProblem;
import com.bellerel.politics.User.Activities.Problem.ActivityEditProblem;

import java.util.ArrayList;

public class ActivityProblemList extends BaseActivityBack implements AdapterProblem.ListenerProblemList,
        API_Get_AdminProblem.ListenerGet_Problem {

    /**
     * Filled by ActivityProblemList_ViewBinding; the fields stay null until that binding has run.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Replaced only by a non-empty result; an empty or failed load hides the list but leaves the
     * previous contents here.
     */
    ArrayList<Problem> problemArrayList = new ArrayList<>();
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prob_list);
        initUI();
    }

    private void initUI() {

        setMyTitle(getString(R.string.problem_list));

        showBack();

        // getList dereferences this, so the starting intent must carry a non-null "User"
        // parcelable.
        user = getIntent().getParcelableExtra("User");

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        setFont();

        getList();
    }

    /**
     * Progress shown here is hidden by whichever callback the API invokes.
     */
    public void getList() {
        utils.showProgress();
        new API_Get_AdminProblem(mActivity, this).get(user.getId());
    }

    private void setFont() {
        tv_empty.setTypeface(Fonts.getRegular());
    }

    @Override
    public void clickProblem(Problem problem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Problem", problem);
        // Details and edit share request code 123, so a RESULT_OK from either one triggers the
        // same reload in onActivityResult.
        changeActivity(ActivityProblemDetails.class, bundle, 123);

    }

    @Override
    public void editAdminProblem(Problem problem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Problem", problem);
        changeActivity(ActivityEditProblem.class, bundle, 123);
    }

    @Override
    public void getProblemList(ArrayList<Problem> problemArrayList) {
        utils.hideProgress();
        // An empty list shows tv_empty and hides the recycler instead of attaching an empty
        // adapter.
        if (problemArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            this.problemArrayList = problemArrayList;
            // Each load builds a new adapter over the returned list; the old one is discarded.
            AdapterProblem adapter = new AdapterProblem(mActivity, problemArrayList, this);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getProblemFailure(String message) {
        utils.hideProgress();
        showToast(message);
        // A failure shows the message as a toast and then falls back to the same empty view as a
        // zero-item result.
        recyclerView.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, and results other than RESULT_OK, leave the list as it is.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            getList();
        }
    }
}
