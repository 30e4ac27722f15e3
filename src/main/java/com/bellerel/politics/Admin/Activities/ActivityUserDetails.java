/*
 * Shows one user's profile, taken from the launching Intent under "User", and lets an admin change
 * that user's status and group. onCreate lays out the screen, then initUI styles it and fills
 * every view from the User before any button can act. The status button opens a confirmation
 * dialog, and confirming sends an update built from the user's current verified and enabled flags;
 * updateSuccess then either closes the screen or reveals the completion panel. The group button
 * fetches the group list and opens a picker with request code 123, and onActivityResult sends the
 * chosen group for assignment, after which assignSuccess or assignFailure settles the shown label.
 */
package com.bellerel.politics.Admin.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.ActivityPick;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Group;
import com.bellerel.politics.SuperAdmin.Models.ListSelection;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Models.UserExtra;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Assign_Group;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Group;
import com.bellerel.politics.SuperAdmin.WebServices.API_Update_User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityUserDetails extends BaseActivityBack implements
        API_Get_Group.ListenerAPI_Get_Group, API_Assign_Group.ListenerAPI_AssignGroup, API_Update_User.ListenerAPI_UpdateUser {

    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.btn_grouping)
    Button btn_grouping;
    @BindView(R.id.btn_problem_list)
    Button btn_problem_list;
    @BindView(R.id.btn_status)
    Button btn_status;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.iv_slide)
    ImageView iv_slide;
    @BindView(R.id.ll_complete)
    LinearLayout ll_complete;
    @BindView(R.id.rl_image_slide)
    RelativeLayout rl_image_slide;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_label2)
    TextView tv_click;
    @BindView(R.id.tv_label1)
    TextView tv_solved;
    /**
     * Relative image path from the user's extras; both the round avatar and the full-size viewer
     * append it to Constants_api.imageBaseURL, and null or empty means the placeholder drawable is
     * loaded instead.
     */
    String picture = "";
    User user;
    /**
     * Set only by assignSuccess; clickBack reads it to report RESULT_OK when the user leaves with
     * the back action after a group change.
     */
    boolean isGroupAssigned = false;
    /**
     * Label text saved just before a picked group name is written, so assignFailure can restore
     * it.
     */
    CharSequence shownGroupName;

    /**
     * Holds the latest confirmation dialog; the button listeners are created before the dialog
     * exists and reach it through this field, which is assigned before show() makes a click
     * possible.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        initUI();
    }

    /**
     * The User must be read before setValues, which dereferences it and its extras directly;
     * setFont and setCustomTheme only touch bound views, so they can run first.
     */
    private void initUI() {
        setMyTitle(getString(R.string.ward_user_detail));
        showBack();
        setFont();
        setCustomTheme();
        user = getIntent().getParcelableExtra("User");
        setValues();
    }

    private void setCustomTheme() {
        int themeColor = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btn_status, themeColor);
    }

    private void setValues() {
        UserExtra userExtra = user.getExtras();
        tv_name.setText(userExtra.getName());
        tv_address.setText(userExtra.getAddress());
        tv_mobile.setText(user.getMobile());
        // Reformats the server timestamp, e.g. a value in yyyy-MM-dd HH:mm:ss form becomes
        // day/short month name/year with a 12-hour time and AM/PM marker.
        String date = Utils.convertDateTime("yyyy-MM-dd HH:mm:ss", "dd/MMM/yyyy hh:mm a", user.getCreated_at());
        tv_date.setText(date);
        String enabled = user.getEnabled();
        String verified = user.getVerified();

        // Without a group the label keeps its layout visibility and the button offers adding a
        // group instead of changing it.
        if (user.getGroup() != null) {
            Group group = user.getGroup();
            tv_group_name.setText(group.getName());
            tv_group_name.setVisibility(View.VISIBLE);
            btn_grouping.setText(getString(R.string.change_group));
        } else {
            btn_grouping.setText(getString(R.string.add_group));
        }

        // Flags are compared as the strings "0" and "1". Unverified but enabled hides the problem
        // list and offers verifying; verified and enabled offers blocking; any other pair, such as
        // enabled "0", offers unblocking.
        if (verified.equals("0") && enabled.equals("1")) {
            btn_problem_list.setVisibility(View.GONE);
            btn_status.setText(getString(R.string.verify));
        } else if (verified.equals("1") && enabled.equals("1")) {
            btn_status.setText(getString(R.string.block_user));
        } else {
            btn_status.setText(getString(R.string.un_block_user));
        }

        btn_problem_list.setText(getString(R.string.problem_list));
        this.picture = userExtra.getProfile_picture();

        // With a path, the full URL is loaded with a circle crop and the placeholder shows while
        // loading or on error; without one, the placeholder itself is loaded so it gets the same
        // crop.
        if (picture != null && picture.length() > 0) {
            String imageUrl = Constants_api.imageBaseURL + picture;
            Glide.with(mActivity)
                    .load(imageUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_person_place_holder)
                            .error(R.drawable.ic_person_place_holder))
                    .into(iv_profile);
        } else {
            Glide.with(mActivity).load(R.drawable.ic_person_place_holder)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_person_place_holder)
                            .error(R.drawable.ic_person_place_holder))
                    .into(iv_profile);
        }

        tv_click.setText(getString(R.string.click_to_verify_others));
        tv_solved.setText(getString(R.string.you_have_verified));

        btn_finish.setText(getString(R.string.go_back));

    }

    private void setFont() {
        tv_name.setTypeface(Fonts.getBold());
        tv_mobile.setTypeface(Fonts.getRegular());
        tv_status.setTypeface(Fonts.getRegular());
        tv_date.setTypeface(Fonts.getRegular());
        btn_status.setTypeface(Fonts.getBold());
        tv_solved.setTypeface(Fonts.getBold());
        tv_click.setTypeface(Fonts.getBold());
        btn_finish.setTypeface(Fonts.getBold());
    }

    @OnClick(R.id.btn_status)
    void status() {
        confirm();
    }

    @OnClick(R.id.btn_grouping)
    void grouping() {
        // The progress shown here is hidden by getGroupList or getGroupListFailure.
        utils.showProgress();
        new API_Get_Group(mActivity, this).get();
    }

    @OnClick(R.id.btn_problem_list)
    void btn_problem_list() {
        Bundle bundle = new Bundle();
        // The same User parcel is passed on under the "User" key for the problem list screen.
        bundle.putParcelable("User", user);
        changeActivity(ActivityProblemList.class, bundle);
    }

    //........ API Call...........

    private JSONObject getRequestParams() {
        // Verified and enabled, the state where the button reads block, sends enabled "0"; every
        // other pair sends enabled "1", so verifying and unblocking send the same body, with
        // verified and mobile_verified always "1". A failing put is printed and the partly filled
        // object is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            String enabled = user.getEnabled();
            String verified = user.getVerified();

            if (verified.equals("1") && enabled.equals("1")) {
                jsonObject.put("verified", "1");
                jsonObject.put("enabled", "0");
                jsonObject.put("mobile_verified", "1");
            } else {
                jsonObject.put("verified", "1");
                jsonObject.put("enabled", "1");
                jsonObject.put("mobile_verified", "1");
            }

            jsonObject.put("id", user.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    void confirm() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.item_confirm, null);
        TextView txt1 = view.findViewById(R.id.tv_txt1);
        Button btn_continue = view.findViewById(R.id.btn_continue);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        txt1.setTypeface(Fonts.getRegular());
        btn_continue.setTypeface(Fonts.getRegular());
        btn_continue.setText(getString(R.string.confirm));
        btn_cancel.setTypeface(Fonts.getRegular());
        txt1.setText(getString(R.string.to_proceed));

        // Dismissing first removes the dialog before complete() shows the progress indicator.
        btn_continue.setOnClickListener(v -> {
            dialog.dismiss();
            complete();
        });
        btn_cancel.setOnClickListener(v -> dialog.cancel());

        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Applied after show(), because AlertDialog sets its own window size when shown;
        // wrap_content keeps the window as small as its content, centred on screen.
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    private void complete() {
        // The progress shown here is hidden by updateSuccess or updateFailure.
        utils.showProgress();
        new API_Update_User(mActivity, this).update(getRequestParams());
    }

    private void showSuccess() {
        ll_complete.setVisibility(View.VISIBLE);
    }

    //........onClick....

    @OnClick(R.id.tv_mobile)
    void makeCall() {
        String mobileNo = tv_mobile.getText().toString().trim();
        // ACTION_DIAL with a tel: URI built from the displayed number opens the dialer prefilled;
        // it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobileNo, null));
        startActivity(intent);
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_finish)
    void problems() {
        // Reports RESULT_OK whether or not anything changed, as iv_close does.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_profile)
    void iv_profile() {
        // Opens the full-size overlay; unlike the avatar, this load has no circle crop.
        rl_image_slide.setVisibility(View.VISIBLE);

        if (picture != null && picture.length() > 0) {
            String imageUrl = Constants_api.imageBaseURL + picture;
            Glide.with(mActivity)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_person_place_holder)
                            .error(R.drawable.ic_person_place_holder))
                    .into(iv_slide);
        } else {
            Glide.with(mActivity)
                    .load(R.drawable.ic_person_place_holder)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_person_place_holder)
                            .error(R.drawable.ic_person_place_holder))
                    .into(iv_slide);
        }
    }

    @OnClick(R.id.iv_close_slide)
    void close() {
        rl_image_slide.setVisibility(View.GONE);
    }

    @Override
    public void clickBack() {
        // Back first closes the image overlay if open; only a back press with the overlay hidden
        // leaves the screen.
        if (rl_image_slide.getVisibility() == View.VISIBLE) {
            rl_image_slide.setVisibility(View.GONE);
        } else {
            if (isGroupAssigned) {
                setResult(Activity.RESULT_OK);
            }
            super.clickBack();
        }
    }

    @Override
    public void updateSuccess() {
        utils.hideProgress();
        // user is not changed after the request, so these flags still hold the status from before
        // it. A verified, enabled user (now blocked) gets a toast and the screen closes; any other
        // user (now verified or unblocked) sees the completion panel.
        String enabled = user.getEnabled();
        String verified = user.getVerified();

        if (verified.equals("1") && enabled.equals("1")) {
            showToast(getString(R.string.update_success));
            problems();
        } else {
            showSuccess();
        }
    }

    @Override
    public void updateFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }

    @Override
    public void getGroupList(ArrayList<Group> list) {
        utils.hideProgress();
        // An empty list only shows a toast and opens no picker.
        if (list.size() > 0) {
            ArrayList<ListSelection> newList = new ArrayList<>();
            for (Group group : list) {
                // Each Group is copied into a ListSelection carrying just its id and name, the
                // form the picker receives under "CommonDropDown".
                ListSelection item = new ListSelection();
                item.setId(group.getId());
                item.setName(group.getName());
                newList.add(item);
            }

            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.create_group));
            bundle.putParcelableArrayList("CommonDropDown", newList);
            // 123 is the request code onActivityResult checks for the picker's answer.
            changeActivity(ActivityPick.class, bundle, 123);
        } else {
            showToast(getString(R.string.group_empty));
        }
    }

    @Override
    public void getGroupListFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // The picker must return a non-empty "CommonDropDown" list; only its first entry is
            // used.
            ArrayList<ListSelection> list = data.getParcelableArrayListExtra("CommonDropDown");
            ListSelection item = list.get(0);
            String group_id = item.getId();
            // The name is set before the server confirms. assignSuccess makes the label visible,
            // and assignFailure puts back the name shown before.
            shownGroupName = tv_group_name.getText();
            tv_group_name.setText(item.getName());
            assignGrouping(group_id);
        }
    }

    private void assignGrouping(String group_id) {
        utils.showProgress();
        // The progress shown here is hidden by assignSuccess or assignFailure.
        new API_Assign_Group(mActivity, this).update(getAssignParams(group_id));
    }

    private JSONObject getAssignParams(String group_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends this one user as a single-element array, e.g.
            // {"userIds":[id],"group_id":chosen id}.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(user.getId());
            jsonObject.put("userIds", jsonArray);
            jsonObject.put("group_id", group_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void assignSuccess() {
        utils.hideProgress();
        isGroupAssigned = true;
        // Made visible here because a user who had no group still has the label in its layout
        // visibility.
        tv_group_name.setVisibility(View.VISIBLE);
    }

    @Override
    public void assignFailure(String message) {
        utils.hideProgress();
        showToast(message);
        // Restores the text saved in onActivityResult, so the label shows the group the server
        // still holds.
        tv_group_name.setText(shownGroupName);
    }
}
