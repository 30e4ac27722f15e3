/*
 * Lets the customer view their name, mobile and picture and switch between three panels: the
 * read-only summary (rlContent), the edit form (ll_form) and the password form
 * (ll_change_password). Values are loaded from SessionLogin into both the labels and the inputs.
 * The validators copy trimmed input back into the name, mobile and password fields, and the
 * request builders then serialize those fields. Saving sends the profile through
 * API_Update_Profile with an optional picked image, and a password change goes through
 * API_Update_User; both start progress that the listener callbacks hide. A new picture can be
 * chosen from the gallery or the camera, after a storage permission check, and only while the edit
 * form is open.
 */
package com.bellerel.politics.User.Fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Models.UserExtra;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Update_Profile;
import com.bellerel.politics.SuperAdmin.WebServices.API_Update_User;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

/**
 * The customer's own profile (settings tab of CustomerActivity): name, mobile and picture, an edit
 * form and a change-password form. CustomerActivity forwards the picker and permission results.
 */
public class FragmentProfile extends BaseFragment implements
        API_Update_User.ListenerAPI_UpdateUser,
        API_Update_Profile.ListenerUpdateProfile {

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.btn_change_password)
    Button btn_change_password;
    @BindView(R.id.ll_change_password)
    LinearLayout ll_change_password;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.et_password_confirm)
    EditText et_password_confirm;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_cancel_fp)
    Button btn_cancel_fp;
    @BindView(R.id.btn_update_fp)
    Button btn_update_fp;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_update)
    Button btn_update;
    @BindView(R.id.btn_edit)
    Button btn_edit;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Working copies of the form values: setValues fills name and mobile from the session,
     * validation and validationFp overwrite them with trimmed input, and getRequestParams and
     * getPwdParams send whatever the fields hold at that moment.
     */
    String name = "", mobile = "", password = "";
    /**
     * Stays null until a picture is picked; the update then goes without an image.
     */
    File profile = null;

    public FragmentProfile() {
        // Required empty public constructor
    }

    /**
     * The arguments are ignored. The fragment takes no parameters.
     */
    public static FragmentProfile newInstance(String param1, String param2) {
        return new FragmentProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        setFont();
        setValues();
        setCustomTheme();
    }

    private void setFont() {
        tv_name.setTypeface(Fonts.getBold());
        tv_mobile.setTypeface(Fonts.getRegular());
        tv_hint.setTypeface(Fonts.getRegular());
        et_name.setTypeface(Fonts.getRegular());
        et_mobile.setTypeface(Fonts.getRegular());
        et_password.setTypeface(Fonts.getRegular());
        et_password_confirm.setTypeface(Fonts.getRegular());
        btn_cancel_fp.setTypeface(Fonts.getBold());
        btn_update_fp.setTypeface(Fonts.getBold());
        btn_cancel.setTypeface(Fonts.getBold());
        btn_update.setTypeface(Fonts.getBold());
        btn_edit.setTypeface(Fonts.getBold());
    }

    private void setCustomTheme() {
        int color = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btn_edit, color);
        Utils.makeRoundRectBtn(btn_change_password, color);
    }

    /**
     * Fills both the summary labels and the edit inputs from the session user, so opening the form
     * shows the stored values; cancel calls it again to throw away edits.
     */
    private void setValues() {
        User user = SessionLogin.getUser();
        // getExtras() must not return null here, since its name and picture are read without a
        // check.
        UserExtra extras = user.getExtras();
        name = extras.getName();
        mobile = user.getMobile();
        String image = extras.getProfile_picture();
        tv_mobile.setText(mobile);
        et_mobile.setText(mobile);
        tv_name.setText(name);
        et_name.setText(name);
        // The placeholder drawable id is the default; any stored path other than null, empty or
        // the text "null" replaces it, e.g. "u/12.jpg" becomes imageBaseURL followed by
        // "u/12.jpg".
        Object picture = R.drawable.ic_person_place_holder;
        if (image != null && image.length() > 0 && !image.equals("null"))
            picture = Constants_api.imageBaseURL + image;
        // Glide crops the picture to a circle and shows the placeholder both while loading and
        // when the load fails.
        Glide.with(mActivity).load(picture)
                .apply(RequestOptions.circleCropTransform())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_person_place_holder)
                        .error(R.drawable.ic_person_place_holder))
                .into(iv_profile);
    }

    /**
     * Only one panel shows at a time: each opener hides rlContent, and each cancel shows it again.
     */
    @OnClick(R.id.btn_edit)
    void edit() {
        rlContent.setVisibility(View.GONE);
        ll_form.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_change_password)
    void btn_change_password() {
        rlContent.setVisibility(View.GONE);
        ll_change_password.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_cancel_fp)
    void btn_cancel_fp() {
        rlContent.setVisibility(View.VISIBLE);
        ll_change_password.setVisibility(View.GONE);
    }

    /**
     * Re-reads the session user, so unsaved edits are dropped.
     */
    @OnClick(R.id.btn_cancel)
    void cancel() {
        rlContent.setVisibility(View.VISIBLE);
        ll_form.setVisibility(View.GONE);
        // Clearing the picked file means that a save after reopening the form sends no image.
        profile = null;
        setValues();
    }

    @OnClick(R.id.btn_update_fp)
    void btn_update_fp() {
        // Nothing is sent unless both password fields are filled and equal; validationFp also
        // stores the password that getPwdParams reads.
        if (validationFp()) {
            JSONObject params = getPwdParams();
            utils.showProgress();
            // The request carries the new password together with whatever value the mobile field
            // currently holds.
            new API_Update_User(mActivity, this).update(params);
        }
    }

    @OnClick(R.id.btn_update)
    void update() {
        // validation must run first, because it writes the trimmed name and mobile that
        // getRequestParams serializes.
        if (validation()) {
            // The list is empty when no picture was picked, and otherwise holds the one compressed
            // file.
            ArrayList<File> images = new ArrayList<>();
            if (profile != null)
                images.add(profile);
            String params = getRequestParams();
            utils.showProgress();
            new API_Update_Profile(mActivity, this).add(images, params);
        }
    }

    private JSONObject getPwdParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("password", password);
            params.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Returns JSON text with the keys name, mobile and the session user's id; the result stays an
     * empty string if building the JSON throws.
     */
    private String getRequestParams() {
        String params = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("mobile", mobile);
            jsonObject.put("id", SessionLogin.getUser().getId());
            params = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Checks mobile before name, so only the first empty field gets a toast; e.g. when both are
     * empty, only mobile_is_empty is shown.
     */
    private boolean validation() {
        boolean status = true;
        mobile = et_mobile.getText().toString().trim();
        name = et_name.getText().toString().trim();
        if (mobile.length() == 0) {
            showToast(getString(R.string.mobile_is_empty));
            status = false;
        } else if (name.length() == 0) {
            showToast(getString(R.string.name_empty));
            status = false;
        }
        return status;
    }

    /**
     * Checks run in order and show a single toast: password empty, then confirm empty, then
     * mismatch; e.g. "abc" and " abc " pass because both are trimmed, while "abc" and "abd" give
     * password_not_match.
     */
    private boolean validationFp() {
        boolean status = true;
        password = et_password.getText().toString().trim();
        String confirmPassword = et_password_confirm.getText().toString().trim();
        if (password.length() == 0) {
            showToast(getString(R.string.password_empty));
            status = false;
        } else if (confirmPassword.length() == 0) {
            showToast(getString(R.string.confirm_password_empty));
            status = false;
        } else if (!confirmPassword.equals(password)) {
            showToast(getString(R.string.password_not_match));
            status = false;
        }
        return status;
    }

    /**
     * Closes the edit form and reloads the fields from the session before confirming; the progress
     * started by the request is hidden here.
     */
    @Override
    public void userUpdated() {
        cancel();
        showToast(getString(R.string.update_success));
        utils.hideProgress();
    }

    /**
     * Both failure callbacks leave the open form and its input in place, so the user can retry.
     */
    @Override
    public void userUpdatedFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }

    /**
     * Returns to the summary and clears both password inputs, so they are empty if the form is
     * reopened.
     */
    @Override
    public void updateSuccess() {
        btn_cancel_fp();
        et_password.setText("");
        et_password_confirm.setText("");
        showToast(getString(R.string.update_success));
        utils.hideProgress();
    }

    @Override
    public void updateFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }

    /**
     * Taps on the picture count only while the edit form is open.
     */
    @OnClick(R.id.iv_profile)
    public void newImage() {
        // The visibility check comes before any permission prompt, so taps on the summary never
        // ask for storage.
        if (ll_form.getVisibility() == View.VISIBLE)
            permissionCheck();
    }

    /**
     * Shows a single-choice list from the photo_choose array with nothing preselected; item 0
     * opens the gallery, item 1 the camera, and any other index does nothing, while returning true
     * accepts the choice.
     */
    private void pickOption() {
        String[] photo_choose = getResources().getStringArray(R.array.photo_choose);
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(photo_choose)
                .title(getString(R.string.select_option))
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    if (which == 0)
                        EasyImage.openGallery(mActivity, 0);
                    else if (which == 1)
                        pickImageFromCamera();
                    return true;
                })
                .show();
    }

    public void pickImageFromCamera() {
        try {
            // A failure to open the camera is only printed, and the form stays as it was.
            EasyImage.openCamera(mActivity, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to Nammu is what fires the PermissionCallback given in
        // GetPermissionForStorage; without it, a granted request would never open the picker.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * If storage is already granted, the choice dialog opens at once; otherwise it opens only
     * after Nammu reports the grant.
     */
    public void permissionCheck() {
        try {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                pickOption();
            else
                GetPermissionForStorage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetPermissionForStorage() {
        Nammu.askForPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        pickOption();
                    }

                    // A refusal does nothing, so the tap is simply dropped.
                    @Override
                    public void permissionRefused() {
                    }
                });
    }

    /**
     * CustomerActivity forwards its results here while this fragment is visible.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity,
                new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                        // Picker errors are only printed, and profile keeps its previous value.
                        e.printStackTrace();
                    }

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                        // The picked file is replaced by its compressed copy, which update later
                        // uploads; the preview is drawn from that same file.
                        profile = Utils.compressAndConvertAsFile(imageFile);
                        Glide.with(mActivity).load(profile)
                                .apply(RequestOptions.circleCropTransform())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_person_place_holder)
                                        .error(R.drawable.ic_person_place_holder))
                                .into(iv_profile);
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source, int type) {
                        // A cancelled camera shot leaves a photo file behind, so it is deleted; a
                        // cancelled gallery pick needs no cleanup.
                        if (source == EasyImage.ImageSource.CAMERA) {
                            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(mActivity);
                            if (photoFile != null) photoFile.delete();
                        }
                    }
                });
    }
}
