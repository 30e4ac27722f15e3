package com.bellerel.politics.User.Activities.Problem;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.Models.Problem;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Create_Problem;
import com.bellerel.politics.User.Fragments.FragmentImagesEP;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Edits the problem received in the intent extra "Problem": its text and images. The update goes
 * through the create API along with the problem's id.
 */
public class ActivityEditProblem extends BaseActivityBack implements API_Create_Problem.ListenerCreateProblem {

    public ArrayList<Image> imageArrayList = new ArrayList<>();
    EditText et_problem;
    Button btn_send;
    String description = "";
    public Problem problem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_problem);
        initUI();
    }

    private void initUI() {
        btn_send = findViewById(R.id.btn_send);
        et_problem = findViewById(R.id.et_problem);
        btn_send.setOnClickListener(v -> send());
        setMyTitle(getString(R.string.edit_problem));
        showBack();
        setValues();
        setFont();
        setCustomTheme();
    }

    private void setValues() {
        btn_send.setText(getString(R.string.update));
        problem = getIntent().getParcelableExtra("Problem");
        if (problem.getImages() != null)
            imageArrayList = problem.getImages();
        description = problem.getDescription();
        et_problem.setText(description);
        setImageList();
    }

    public void setCustomTheme() {
        Utils.makeRoundRectBtn(btn_send, SessionLogin.getThemeColor());
    }

    private void setFont() {
        et_problem.setTypeface(Fonts.getRegular());
        btn_send.setTypeface(Fonts.getRegular());
    }

    /**
     * Appends the "NEW" placeholder after the existing images; it is never uploaded.
     */
    public void setImageList() {
        Image image = new Image();
        image.setId("");
        image.setName("");
        image.setType("NEW");
        image.setPath("");
        image.setFile(null);
        imageArrayList.add(image);
        setImages();
    }

    /**
     * The problem's status goes to the fragment, which offers image deletion only while it is "0".
     */
    public void setImages() {
        FragmentImagesEP fragment = (FragmentImagesEP) getSupportFragmentManager().findFragmentByTag("FragmentImagesEP");
        if (fragment == null || !fragment.isVisible()) {
            setFragent(FragmentImagesEP.newInstance(problem.getStatus(), ""), "FragmentImagesEP");
        }
    }

    public void setFragent(Fragment fragment, String tag) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_layout, fragment, tag);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void send() {
        if (validation()) {
            ArrayList<File> files = new ArrayList<>();
            for (Image image : imageArrayList) {
                if (image.getType() != null && image.getType().equalsIgnoreCase("FILE"))
                    files.add(image.getFile());
            }
            utils.showProgress();
            new API_Create_Problem(mActivity, this).add(files, getParams_2());
        }
    }

    private String getParams_2() {
        String params = "";
        try {
            User user = SessionLogin.getUser();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ward_id", user.getWard_id());
            jsonObject.put("user_id", user.getId());
            jsonObject.put("description", description);
            jsonObject.put("id", problem.getId());
            params = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private boolean validation() {
        description = et_problem.getText().toString().trim();
        if (description.length() == 0) {
            showToast(getString(R.string.problem_empty));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentImagesEP fragment = (FragmentImagesEP) getSupportFragmentManager().findFragmentByTag("FragmentImagesEP");
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentImagesEP fragment = (FragmentImagesEP) getSupportFragmentManager().findFragmentByTag("FragmentImagesEP");
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void problemCreated(ArrayList<Problem> problemList) {
        utils.hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void problemCreationFailure(String msg) {
        utils.hideProgress();
        showToast(msg);
    }

    @Override
    public void clickBack() {
        // A deleted image already changed the problem on the server, so the caller should reload.
        FragmentImagesEP fragment = (FragmentImagesEP) getSupportFragmentManager().findFragmentByTag("FragmentImagesEP");
        if (fragment != null && fragment.isDeleted) {
            setResult(RESULT_OK);
        }
        super.clickBack();
    }
}
