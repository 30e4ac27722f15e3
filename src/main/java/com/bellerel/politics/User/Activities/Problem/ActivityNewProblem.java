/*
 * Lets a user write a problem description and attach images, then sends both to
 * API_Create_Problem. The images and the "NEW" placeholder live in imageArrayList, and the images
 * fragment works on that list. initUI finds the views, calls setValues(), which shows the
 * fragment, and then applies the fonts and theme. On send, the text is validated, the FILE entries
 * are collected, a progress indicator is shown, and the create request is queued. Both listener
 * callbacks hide the progress again. Success finishes the screen with RESULT_OK.
 */
package com.bellerel.politics.User.Activities.Problem;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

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
import com.bellerel.politics.User.Fragments.FragmentImagesAP;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Files a new problem for the user's ward: a description and picked images. ActivityEditProblem
 * reuses this screen through setValues(), setImages(), images() and getRequestParams().
 */
public class ActivityNewProblem extends BaseActivityBack implements API_Create_Problem.ListenerCreateProblem {

    Button btn_send;
    EditText et_problem;

    /**
     * Starts with one "NEW" placeholder entry. Only entries of type "FILE" are uploaded.
     */
    public ArrayList<Image> imageArrayList = new ArrayList<>();
    /**
     * Filled only by validation() just before sending, so getRequestParams() always sees the
     * trimmed text that passed the check.
     */
    String description = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_problem);
        // setContentView must come first, because initUI looks up the views in this layout.
        initUI();
    }

    private void initUI() {
        btn_send = findViewById(R.id.btn_send);
        et_problem = findViewById(R.id.et_problem);
        // The click only triggers send(); the empty-text check lives in validation().
        btn_send.setOnClickListener(v -> send());
        showBack();
        // setValues() is called after the views are found, because an override such as
        // ActivityEditProblem's writes into et_problem and btn_send.
        setValues();
        setFont();
        setCustomTheme();
    }

    void setValues() {
        setMyTitle(getString(R.string.new_problem));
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
     * Appends the placeholder at the end of whatever imageArrayList already holds, then shows the
     * images fragment. An edit screen therefore lists its existing images first and the
     * placeholder last.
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

    public void setImages() {
        Fragment fragmentImages = images();
        // The fragment is replaced only when it is absent or hidden. This avoids recreating the
        // visible fragment, along with its state, on a repeat call.
        if (fragmentImages == null || !fragmentImages.isVisible())
            setFragent(FragmentImagesAP.newInstance("", ""), "FragmentImagesAP");
    }

    /**
     * The images fragment, which also gets the picking and permission results.
     */
    Fragment images() {
        return getSupportFragmentManager().findFragmentByTag("FragmentImagesAP");
    }

    public void setFragent(Fragment fragment, String TAG) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The tag given here is the one images() looks up, so the two must stay the same.
            ft.replace(R.id.frame_layout, fragment, TAG);
            ft.commit();
        } catch (Exception e) {
            // An exception from the transaction, for example a commit after the activity's state
            // was saved, is only logged, and the fragment is not shown.
            e.printStackTrace();
        }
    }

    void send() {
        if (validation()) {
            ArrayList<File> images = new ArrayList<>();
            // Only entries typed "FILE" are uploaded, and the check ignores case. For example,
            // [FILE, FILE, NEW] sends two files. The placeholder and any entry of another type are
            // skipped.
            for (Image image : imageArrayList) {
                if (image.getType() != null && image.getType().equalsIgnoreCase("FILE"))
                    images.add(image.getFile());
            }
            utils.showProgress();
            // getRequestParams() is overridable, so a subclass can add fields such as an id to the
            // same request.
            new API_Create_Problem(mActivity, this).add(images, getRequestParams());
        }
    }

    /**
     * Builds {"ward_id":…, "user_id":…, "description":…} from the session user.
     */
    String getRequestParams() {
        String params = "";
        try {
            User user = SessionLogin.getUser();
            JSONObject object = new JSONObject();
            // If there is no session user, the exception is caught below and an empty string is
            // sent as the parameters.
            object.put("ward_id", user.getWard_id());
            object.put("user_id", user.getId());
            object.put("description", description);
            params = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private boolean validation() {
        // The text is trimmed first, so input of only spaces becomes "", has length 0, and is
        // rejected with the problem_empty toast.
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
        // Results arrive at the activity and are forwarded, so the images fragment can add the
        // picked picture to imageArrayList.
        images().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers are forwarded to the images fragment in the same way, so it can
        // continue the action that asked for them.
        images().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void problemCreated(ArrayList<Problem> problemList) {
        utils.hideProgress();
        // The returned list is not used; RESULT_OK only tells the calling screen to reload.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void problemCreationFailure(String msg) {
        // The screen stays open with its text and images, so the user can send again.
        utils.hideProgress();
        showToast(msg);
    }
}
