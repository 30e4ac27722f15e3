/*
 * Shows one Problem passed in the launching intent, and lets the user mark it solved or delete it.
 * onCreate leads to initUI, which reads the problem and fills the screen through setValues and
 * setStatus. Both actions first go through confirm(), and the confirmed step shows progress and
 * starts a request whose callback (updateStatus, updateStatusFailure, deleteProblem or
 * deleteProblemFailure) hides progress and updates the screen. A full-size image overlay,
 * rl_image_slide, is shared by the profile picture and the problem images and is closed by its
 * close button or by back.
 */
package com.bellerel.politics.Admin.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.Admin.Adapters.AdapterImages;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.Models.Problem;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Delete_AdminProblem;
import com.bellerel.politics.SuperAdmin.WebServices.API_Update_ProblemStatus;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One ward problem for the councillor: the reporter, status, date, description and images. A
 * pending problem can be marked solved, and any problem deleted; the caller gets RESULT_OK after
 * either.
 */
public class ActivityProblemDetails extends BaseActivityBack implements
        AdapterImages.ListenerImages, API_Update_ProblemStatus.ListenerUpdateProblemStatus,
        API_Delete_AdminProblem.ListenerDelete_Problem {

    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_problem_label)
    TextView tv_problem_label;
    @BindView(R.id.tv_problem)
    TextView tv_problem;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.btn_status)
    Button btn_status;
    @BindView(R.id.tv_label1)
    TextView tv_solved;
    @BindView(R.id.tv_label2)
    TextView tv_click_to_solve;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.ll_complete)
    LinearLayout ll_complete;
    @BindView(R.id.rl_image_slide)
    RelativeLayout rl_image_slide;
    @BindView(R.id.iv_slide)
    ImageView iv_slide;

    /**
     * Read in initUI from the "Problem" extra; setValues dereferences it at once, so the launching
     * intent must carry it.
     */
    Problem problem;
    /**
     * Profile picture path, set in setValues and read again when the profile image is tapped.
     */
    String picture = "";
    /**
     * Set only by a successful status update; clickBack reads it to decide the result.
     */
    boolean isSolved = false;
    /**
     * The confirm buttons reach the dialog through this field because their listeners are set
     * before the dialog is created.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_details);
        initUI();
    }

    private void initUI() {
        setMyTitle(getString(R.string.problem_detail));
        showBack();
        setFont();
        // The status button is drawn as a rounded rectangle in the session's theme colour.
        Utils.makeRoundRectBtn(btn_status, SessionLogin.getThemeColor());
        // Problem images are laid out three per row.
        recycler_view.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Lets the overlay image be pinch-zoomed and panned.
        iv_slide.setOnTouchListener(new ImageMatrixTouchHandler(iv_slide.getContext()));
        // The delete button is looked up directly rather than bound; a tap asks for confirmation
        // and then runs delete().
        Button btn_delete = findViewById(R.id.btn_delete);
        btn_delete.setTypeface(Fonts.getBold());
        btn_delete.setOnClickListener(v -> confirm(R.string.to_delete, this::delete));
        // Must come before setValues, which reads problem.
        problem = getIntent().getParcelableExtra("Problem");
        setValues();
    }

    private void setFont() {
        tv_name.setTypeface(Fonts.getBold());
        tv_mobile.setTypeface(Fonts.getRegular());
        tv_status.setTypeface(Fonts.getRegular());
        tv_date.setTypeface(Fonts.getRegular());
        tv_problem_label.setTypeface(Fonts.getRegular());
        tv_problem.setTypeface(Fonts.getRegular());
        btn_status.setTypeface(Fonts.getBold());
        tv_solved.setTypeface(Fonts.getBold());
        tv_click_to_solve.setTypeface(Fonts.getBold());
        btn_finish.setTypeface(Fonts.getBold());
    }

    private void setValues() {
        User user = problem.getUser();
        tv_name.setText(user.getExtras().getName());
        tv_mobile.setText(user.getMobile());
        // Turns the stored 24-hour timestamp into day, short month name and year with a 12-hour
        // time and AM/PM marker.
        tv_date.setText(Utils.convertDateTime("yyyy-MM-dd HH:mm:ss", "dd/MMM/yyyy hh:mm a",
                problem.getCreated_at()));
        tv_problem.setText(problem.getDescription());
        setStatus(problem.getStatus());

        picture = user.getExtras().getProfile_picture();
        // avatar is either a full URL string or a drawable resource id; Glide accepts both, so one
        // load call covers both cases.
        Object avatar = hasPicture() ? Constants_api.imageBaseURL + picture : R.drawable.ic_person_place_holder;
        Glide.with(mActivity).load(avatar)
                .apply(RequestOptions.circleCropTransform())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_person_place_holder)
                        .error(R.drawable.ic_person_place_holder))
                .into(iv_profile);

        ArrayList<Image> images = problem.getImages();
        // The adapter is set only when there are images, so with none the grid stays empty.
        if (images != null && images.size() > 0) {
            recycler_view.setAdapter(new AdapterImages(mActivity, images, this));
        }

        tv_solved.setText(getString(R.string.you_have_solved));
        tv_click_to_solve.setText(getString(R.string.click_to_solve_others));
        btn_finish.setText(getString(R.string.go_back));
    }

    private boolean hasPicture() {
        // The text "null" counts as no picture, as do null and an empty string.
        return picture != null && picture.length() > 0 && !picture.equals("null");
    }

    /**
     * "0" is pending (red, can be marked solved); anything else is completed (green).
     */
    private void setStatus(String status) {
        // status must be non-null. Only a pending problem shows btn_status, so completion can only
        // be started from pending.
        if (status.equals("0")) {
            tv_status.setText(getString(R.string.pending));
            tv_status.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
            btn_status.setVisibility(View.VISIBLE);
        } else {
            tv_status.setText(getString(R.string.completed));
            tv_status.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
            btn_status.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_status)
    void status() {
        // Completion runs only after the user confirms.
        confirm(R.string.to_proceed, this::complete);
    }

    /**
     * Shared by status and delete: shows message and runs onContinue only when the user confirms,
     * and cancelling just closes the dialog.
     */
    void confirm(int message, Runnable onContinue) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        View view = getLayoutInflater().inflate(R.layout.item_confirm, null);
        TextView txt1 = view.findViewById(R.id.tv_txt1);
        Button btn_continue = view.findViewById(R.id.btn_continue);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        txt1.setTypeface(Fonts.getRegular());
        btn_continue.setTypeface(Fonts.getRegular());
        btn_continue.setText(getString(R.string.confirm));
        btn_cancel.setTypeface(Fonts.getRegular());
        txt1.setText(getString(message));

        btn_continue.setOnClickListener(v -> {
            // The dialog is dismissed before the action runs, so the action's progress indicator
            // is not left under it.
            dialog.dismiss();
            onContinue.run();
        });
        btn_cancel.setOnClickListener(v -> dialog.cancel());

        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Window window = dialog.getWindow();
        // Applied after show() so the dialog's setup does not reset the size and position.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Sends {"status":"1","id":<problem id>}; progress is hidden by updateStatus or
     * updateStatusFailure.
     */
    private void complete() {
        // If building the JSON fails, params stays "" and the request is still sent with that
        // empty body.
        String params = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", "1");
            jsonObject.put("id", problem.getId());
            params = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Progress is shown before the request; each callback hides it.
        utils.showProgress();
        new API_Update_ProblemStatus(mActivity, this).add(params);
    }

    @Override
    public void updateStatus() {
        utils.hideProgress();
        // Marks the change for clickBack, switches the status to completed (hiding btn_status) and
        // shows the completion panel with its go-back button.
        isSolved = true;
        setStatus("1");
        ll_complete.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateStatusFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }

    private void delete() {
        // Progress is hidden by deleteProblem or deleteProblemFailure.
        utils.showProgress();
        new API_Delete_AdminProblem(mActivity, this).delete(problem.getId());
    }

    @Override
    public void deleteProblem() {
        utils.hideProgress();
        // On success the screen closes with RESULT_OK so the caller can refresh.
        showToast(getString(R.string.update_success));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void deleteProblemFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }

    //........onClick....

    @OnClick(R.id.tv_mobile)
    void makeCall() {
        // The number is taken from the displayed text, trimmed. ACTION_DIAL opens the dialer with
        // it filled in but does not place the call.
        String mobileNo = tv_mobile.getText().toString().trim();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobileNo, null));
        startActivity(intent);
    }

    @OnClick(R.id.iv_call)
    void iv_call() {
        // The call icon does the same as tapping the number.
        makeCall();
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        // The close button returns RESULT_OK whether or not anything changed, unlike back.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_finish)
    void problems() {
        // The go-back button of the completion panel, also closing with RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_profile)
    void iv_profile() {
        // The overlay shows the same picture as the avatar, without the circle crop.
        rl_image_slide.setVisibility(View.VISIBLE);
        Object avatar = hasPicture() ? Constants_api.imageBaseURL + picture : R.drawable.ic_person_place_holder;
        Glide.with(mActivity).load(avatar)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_person_place_holder)
                        .error(R.drawable.ic_person_place_holder))
                .into(iv_slide);
    }

    @Override
    public void clickImage(Image image) {
        rl_image_slide.setVisibility(View.VISIBLE);
        // Each image's path is appended to the base URL; the launcher icon stands in while loading
        // and on error.
        String image_url = Constants_api.imageBaseURL + image.getPath();
        Glide.with(mActivity).load(image_url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)).into(iv_slide);
    }

    @OnClick(R.id.iv_close_slide)
    void close() {
        rl_image_slide.setVisibility(View.GONE);
    }

    /**
     * Back first closes the image overlay. RESULT_OK is set if the problem was solved here.
     */
    @Override
    public void clickBack() {
        // Back with the overlay open only closes the overlay; a second back leaves the screen.
        if (rl_image_slide.getVisibility() == View.VISIBLE) {
            rl_image_slide.setVisibility(View.GONE);
        } else {
            if (isSolved) {
                setResult(Activity.RESULT_OK);
            }
            super.clickBack();
        }
    }
}
