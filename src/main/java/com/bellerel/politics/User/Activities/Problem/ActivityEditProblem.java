package com.bellerel.politics.User.Activities.Problem;

import androidx.fragment.app.Fragment;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Models.Problem;
import com.bellerel.politics.User.Fragments.FragmentImagesEP;

import org.json.JSONObject;

/**
 * Edits the problem received in the intent extra "Problem": its text and images. The update goes
 * through the create API along with the problem's id; the rest of the screen is ActivityNewProblem's.
 */
public class ActivityEditProblem extends ActivityNewProblem {

    public Problem problem;

    /**
     * Loads the problem, then appends the "NEW" placeholder after its images; it is never uploaded.
     */
    @Override
    void setValues() {
        setMyTitle(getString(R.string.edit_problem));
        btn_send.setText(getString(R.string.update));
        problem = getIntent().getParcelableExtra("Problem");
        if (problem.getImages() != null)
            imageArrayList = problem.getImages();
        description = problem.getDescription();
        et_problem.setText(description);
        setImageList();
    }

    /**
     * The problem's status goes to the fragment, which offers image deletion only while it is "0".
     */
    @Override
    public void setImages() {
        Fragment fragment = images();
        if (fragment == null || !fragment.isVisible()) {
            setFragent(FragmentImagesEP.newInstance(problem.getStatus(), ""), "FragmentImagesEP");
        }
    }

    @Override
    Fragment images() {
        return getSupportFragmentManager().findFragmentByTag("FragmentImagesEP");
    }

    @Override
    String getRequestParams() {
        String params = "";
        try {
            params = new JSONObject(super.getRequestParams()).put("id", problem.getId()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void clickBack() {
        // A deleted image already changed the problem on the server, so the caller should reload.
        FragmentImagesEP fragment = (FragmentImagesEP) images();
        if (fragment != null && fragment.isDeleted) {
            setResult(RESULT_OK);
        }
        super.clickBack();
    }
}
