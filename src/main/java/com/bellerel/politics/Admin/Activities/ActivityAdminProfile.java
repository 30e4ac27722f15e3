/*
 * Shows the logged-in admin's profile from the session: name, mobile, picture and the ward the
 * account belongs to. It also offers an edit form for name, mobile and picture, and a
 * change-password panel. Three panels, rlContent, ll_form and ll_change_password, are swapped by
 * the click handlers. The fields name, mobile and password are shared: the validation methods fill
 * them from the inputs and the param builders read them. A tapped picture goes through a storage
 * permission check, an option dialog and EasyImage, then onActivityResult stores a compressed file
 * in profile for update() to upload. Server replies arrive through four listener callbacks that
 * hide the progress indicator and show a toast.
 */
package com.bellerel.politics.Admin.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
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
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Constants.Constants_App;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Corporation;
import com.bellerel.politics.SuperAdmin.Models.Municipality;
import com.bellerel.politics.SuperAdmin.Models.Townpanjayat;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Models.UserExtra;
import com.bellerel.politics.SuperAdmin.Models.Villagepanjayat;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Update_Profile;
import com.bellerel.politics.SuperAdmin.WebServices.API_Update_User;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class ActivityAdminProfile extends BaseActivityBack implements
        API_Update_User.ListenerAPI_UpdateUser,
        API_Update_Profile.ListenerUpdateProfile {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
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
    @BindView(R.id.ll_district)
    LinearLayout ll_district;
    @BindView(R.id.tv_village_panchayat)
    TextView tv_village_panchayat;
    @BindView(R.id.tv_village_panchayat_label)
    TextView tv_village_panchayat_label;
    @BindView(R.id.tv_block)
    TextView tv_block;
    @BindView(R.id.tv_block_label)
    TextView tv_block_label;
    @BindView(R.id.ll_block)
    LinearLayout ll_block;
    @BindView(R.id.ll_village_panchayat)
    LinearLayout ll_village_panchayat;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.tv_district_label)
    TextView tv_district_label;
    @BindView(R.id.tv_town_panchayat)
    TextView tv_town_panchayat;
    @BindView(R.id.tv_town_panchayat_label)
    TextView tv_town_panchayat_label;
    @BindView(R.id.ll_town_panchayat)
    LinearLayout ll_town_panchayat;
    @BindView(R.id.tv_municipality)
    TextView tv_municipality;
    @BindView(R.id.tv_municipality_label)
    TextView tv_municipality_label;
    @BindView(R.id.ll_municipality)
    LinearLayout ll_municipality;
    @BindView(R.id.tv_corporation)
    TextView tv_corporation;
    @BindView(R.id.tv_corporation_label)
    TextView tv_corporation_label;
    @BindView(R.id.ll_corporation)
    LinearLayout ll_corporation;
    @BindView(R.id.tv_ward_type)
    TextView tv_ward_type;
    @BindView(R.id.tv_ward_type_label)
    TextView tv_ward_type_label;
    @BindView(R.id.tv_ward_number)
    TextView tv_ward_number;
    @BindView(R.id.tv_ward_number_label)
    TextView tv_ward_number_label;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    private String mParam1;
    private String mParam2;
    /**
     * Working copies of the form values. setValues fills name and mobile from the session,
     * validation() and validationFp() overwrite them with trimmed input, and
     * getRequestParams()/getPwdParams() read them, so the password request sends whatever mobile
     * was last loaded or validated.
     */
    String name = "", mobile = "", password = "";

    /**
     * Compressed picture picked in onActivityResult; null means no new picture, and update() then
     * sends an empty image list.
     */
    File profile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_profile);
        initUI();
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
        tv_ward_number_label.setTypeface(Fonts.getRegular());
        tv_ward_number.setTypeface(Fonts.getRegular());
        tv_ward_type_label.setTypeface(Fonts.getRegular());
        tv_ward_type.setTypeface(Fonts.getRegular());
        tv_corporation_label.setTypeface(Fonts.getRegular());
        tv_corporation.setTypeface(Fonts.getRegular());
        tv_district_label.setTypeface(Fonts.getRegular());
        tv_district.setTypeface(Fonts.getRegular());
        tv_municipality_label.setTypeface(Fonts.getRegular());
        tv_municipality.setTypeface(Fonts.getRegular());
        tv_town_panchayat_label.setTypeface(Fonts.getRegular());
        tv_town_panchayat.setTypeface(Fonts.getRegular());
        tv_block_label.setTypeface(Fonts.getRegular());
        tv_block.setTypeface(Fonts.getRegular());
        tv_village_panchayat_label.setTypeface(Fonts.getRegular());
        tv_village_panchayat.setTypeface(Fonts.getRegular());

    }

    /**
     * Method for assigning values and all initializations
     */
    private void initUI() {
        setMyTitle(getString(R.string.profile));
        showLogOut();
        showBack();
        setFont();
        setValues();
        // Colours the edit and change-password buttons last, after values and fonts are set.
        setCustomTheme();
    }

    private void setCustomTheme() {
        // One session colour is shared by both buttons, so they always match each other.
        int color = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btn_edit, color);
        Utils.makeRoundRectBtn(btn_change_password, color);
    }

    /**
     * setting labels and other initial values
     */
    private void setValues() {
        // Every value shown here comes from the stored session user, not from a server call; the
        // name lives in the user's extras while the mobile sits on the user itself.
        User user = SessionLogin.getUser();
        UserExtra extras = user.getExtras();
        name = extras.getName();
        mobile = user.getMobile();
        String image = extras.getProfile_picture();
        tv_mobile.setText(mobile);
        et_mobile.setText(mobile);
        tv_name.setText(name);
        et_name.setText(name);
        // A null or empty picture name falls to the placeholder branch instead of loading just the
        // base URL.
        if (image != null && image.length() > 0) {
            // The session holds only a relative name, so it is prefixed with the API image base,
            // e.g. "a.jpg" becomes imageBaseURL + "a.jpg".
            image = Constants_api.imageBaseURL + image;
            Glide.with(mActivity).load(image)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_person_place_holder)
                            .error(R.drawable.ic_person_place_holder))
                    .into(iv_profile);
        } else {
            // Loads the placeholder with the same circle crop, so a user without a picture looks
            // like one whose picture failed to load.
            Glide.with(mActivity).load(R.drawable.ic_person_place_holder)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_person_place_holder)
                            .error(R.drawable.ic_person_place_holder))
                    .into(iv_profile);
        }

        // Ward details are refreshed on each call, so cancel() also redraws them.
        setDetails();
    }

    private void setDetails() {
        try {
            // The session keeps the ward as a JSON string; a null or malformed value throws here
            // and is caught below, leaving the ward views as the layout defines them.
            String wards = SessionLogin.getWard();
            JSONObject json = new JSONObject(wards);
            // The councillor object is read before anything is shown, so a ward JSON without
            // "councillor" aborts before even the ward number is set.
            JSONObject jsonCouncillor = json.getJSONObject("councillor");

            Gson gson = new Gson();
            User councillor = gson.fromJson(jsonCouncillor.toString(), User.class);
            String ward_number = json.getString("ward_number");
            String ward_type_id = json.getString("ward_type_id");
            String reference_id = json.getString("reference_id");
            String id = json.getString("id");

            tv_ward_number.setText(ward_number);
            // The position in Constants_App.wardTypesId picks both which nested object is parsed
            // and which rows showViews reveals; an id matching none of the four leaves the rows
            // untouched.
            if (ward_type_id.equals(Constants_App.wardTypesId[0])) {
                showViews(0);
                JSONObject jsonCorporation = json.getJSONObject("corporation");
                Corporation corporation = gson.fromJson(jsonCorporation.toString(), Corporation.class);
                // Each place is shown as "English - Tamil", e.g. names "X" and "Y" give "X - Y".
                String corporationName = corporation.getCorporation_name() + " - " + corporation.getCorporation_name_tamil();
                tv_corporation.setText(corporationName);
            } else if (ward_type_id.equals(Constants_App.wardTypesId[1])) {
                showViews(1);
                JSONObject jsonMunicipality = json.getJSONObject("municipality");
                Municipality municipality = gson.fromJson(jsonMunicipality.toString(), Municipality.class);
                String municipalityName = municipality.getMunicipality_name() + " - " + municipality.getMunicipality_name_tamil();
                String districtName = municipality.getDistrict_name() + " - " + municipality.getDistrict_name_tamil();
                tv_municipality.setText(municipalityName);
                tv_district.setText(districtName);
            } else if (ward_type_id.equals(Constants_App.wardTypesId[2])) {
                showViews(2);
                JSONObject jsonTownPanchayat = json.getJSONObject("town_panchayat");
                Townpanjayat townpanjayat = gson.fromJson(jsonTownPanchayat.toString(), Townpanjayat.class);
                String townPanchayatName = townpanjayat.getTown_panchayat_name() + " - " + townpanjayat.getTown_panchayat_name_tamil();
                String districtName = townpanjayat.getDistrict_name() + " - " + townpanjayat.getDistrict_name_tamil();
                tv_town_panchayat.setText(townPanchayatName);
                tv_district.setText(districtName);
            } else if (ward_type_id.equals(Constants_App.wardTypesId[3])) {
                showViews(3);
                JSONObject jsonVillagePanchayat = json.getJSONObject("village_panchayat");
                Villagepanjayat villagepanjayat = gson.fromJson(jsonVillagePanchayat.toString(), Villagepanjayat.class);
                String villagePanchayatName = villagepanjayat.getVillage_panchayat_name() + " - " + villagepanjayat.getVillage_panchayat_name_tamil();
                String blockName = villagepanjayat.getBlock_name() + " - " + villagepanjayat.getBlock_name_tamil();
                String districtName = villagepanjayat.getDistrict_name() + " - " + villagepanjayat.getDistrict_name_tamil();
                tv_village_panchayat.setText(villagePanchayatName);
                tv_block.setText(blockName);
                tv_district.setText(districtName);
            }


        } catch (Exception e) {
            // Any JSON or parsing failure is only logged, so the rows filled before it stay shown.
            e.printStackTrace();
        }
    }

    private void showViews(int position) {
        // Hides every optional row first so that switching ward type never leaves rows from an
        // earlier type visible.
        ll_corporation.setVisibility(View.GONE);
        ll_municipality.setVisibility(View.GONE);
        ll_district.setVisibility(View.GONE);
        ll_town_panchayat.setVisibility(View.GONE);
        ll_block.setVisibility(View.GONE);
        ll_village_panchayat.setVisibility(View.GONE);
        // Position 0 shows only the corporation row with no district; positions 1 to 3 add the
        // district row, and position 3 also adds the block row.
        if (position == 0) {
            ll_corporation.setVisibility(View.VISIBLE);
            tv_ward_type.setText(R.string.corporation);
        } else if (position == 1) {
            ll_district.setVisibility(View.VISIBLE);
            ll_municipality.setVisibility(View.VISIBLE);
            tv_ward_type.setText(R.string.municipality);
        } else if (position == 2) {
            ll_district.setVisibility(View.VISIBLE);
            ll_town_panchayat.setVisibility(View.VISIBLE);
            tv_ward_type.setText(R.string.town_panchayat);
        } else if (position == 3) {
            ll_district.setVisibility(View.VISIBLE);
            ll_block.setVisibility(View.VISIBLE);
            ll_village_panchayat.setVisibility(View.VISIBLE);
            tv_ward_type.setText(R.string.village_panchayat);
        }
    }


    /**
     * Click handler for {@link R.id#btn_edit}
     */
    @OnClick(R.id.btn_edit)
    void edit() {
        // Swaps the read-only view for the edit form; the form still holds the values setValues
        // last wrote.
        rlContent.setVisibility(View.GONE);
        ll_form.setVisibility(View.VISIBLE);
    }

    /**
     * Click handler for {@link R.id#btn_change_password}
     */
    @OnClick(R.id.btn_change_password)
    void btn_change_password() {
        // Only the content view is hidden, so the password panel replaces it without touching
        // ll_form.
        rlContent.setVisibility(View.GONE);
        ll_change_password.setVisibility(View.VISIBLE);
    }

    /**
     * Click handler for {@link R.id#btn_cancel_fp}
     */
    @OnClick(R.id.btn_cancel_fp)
    void btn_cancel_fp() {
        // Also called by updateSuccess() to close the panel; the typed passwords stay in their
        // fields.
        rlContent.setVisibility(View.VISIBLE);
        ll_change_password.setVisibility(View.GONE);
    }

    /**
     * Click handler for {@link R.id#btn_cancel}
     */
    @OnClick(R.id.btn_cancel)
    void cancel() {
        // Closing the form and calling setValues throws away unsaved edits by reloading name and
        // mobile from the session; a picked profile file is left as it is.
        rlContent.setVisibility(View.VISIBLE);
        ll_form.setVisibility(View.GONE);
        setValues();
    }

    /**
     * Click handler for {@link R.id#btn_update_fp}
     */
    @OnClick(R.id.btn_update_fp)
    void btn_update_fp() {
        // validationFp() must run first because it is the step that copies the password into the
        // field that getPwdParams() reads.
        if (validationFp()) {
            // The mobile sent with the password is the field value, i.e. the session mobile or the
            // one last passed through validation().
            JSONObject params = getPwdParams();
            utils.showProgress();
            new API_Update_User(mActivity, this).update(params);
        }
    }

    /**
     * Click handler for {@link R.id#btn_update}
     */
    @OnClick(R.id.btn_update)
    void update() {
        if (validation()) {
            ArrayList<File> images = new ArrayList<>();
            // The picture is optional; with no new file the list is empty and only the JSON params
            // carry the change.
            if (profile != null)
                images.add(profile);
            // validation() has just copied the trimmed form text into name and mobile, and
            // getRequestParams reads those fields, so it must run after validation().
            String params = getRequestParams();
            utils.showProgress();
            new API_Update_Profile(mActivity, this).add(images, params);
        }
    }

    /**
     * Generating params for updating the password
     *
     * @return {@link JSONObject} of parameters
     */
    private JSONObject getPwdParams() {
        JSONObject params = new JSONObject();
        try {
            // put only throws for unusual values, and any failure is logged, so an empty or
            // partial object may still be sent.
            params.put("password", password);
            params.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private String getRequestParams() {
        // Stays the empty string if building the JSON fails, and that empty string is then passed
        // on to the upload.
        String params = "";
        try {
            User user = SessionLogin.getUser();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("mobile", mobile);
            // The user id is taken from the session, not from the form, so it tells the server
            // which record to change.
            jsonObject.put("id", user.getId());
            params = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Validating all of the mandatory fields
     *
     * @return a {@link Boolean} true if all fields have values
     */
    private boolean validation() {
        boolean status = true;
        // Both values are trimmed before checking, so input of only spaces counts as empty.
        mobile = et_mobile.getText().toString().trim();
        name = et_name.getText().toString().trim();
        // Mobile is checked before name, so when both are empty only the mobile message is shown.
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
     * Validating Password fields
     *
     * @return a {@link Boolean} true if both password fields have values and match
     */
    private boolean validationFp() {
        boolean status = true;
        // Trimmed here and kept in the field; the confirm value stays local because only the match
        // is needed.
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

    @Override
    public void userUpdated() {
        // Runs cancel(), which closes the edit form and reloads the shown values from the session
        // before the success toast.
        cancel();
        showToast(getString(R.string.update_success));
        utils.hideProgress();
    }

    @Override
    public void userUpdatedFailure(String message) {
        // The progress indicator is hidden before the server message is shown so the toast is not
        // covered.
        utils.hideProgress();
        showToast(message);
    }

    @Override
    public void updateSuccess() {
        // Closes the change-password panel through its cancel handler, then confirms.
        btn_cancel_fp();
        showToast(getString(R.string.update_success));
        utils.hideProgress();
    }

    @Override
    public void updateFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }

    /**
     * Click handler for {@link R.id#iv_profile}; offers photo options only
     * while the edit form is shown
     */
    @OnClick({R.id.iv_profile})
    public void newImage() {
        // Taps on the picture do nothing in the read-only view; a new picture can only be chosen
        // while the edit form is open.
        if (ll_form.getVisibility() == View.VISIBLE)
            permissionCheck();
    }

    private void pickOption() {
        // Item order in this array matters: index 0 opens the gallery and index 1 the camera, and
        // other indexes do nothing.
        String[] photo_choose = getResources().getStringArray(R.array.photo_choose);
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(photo_choose)
                .title(getString(R.string.select_option))
                .itemsCallbackSingleChoice(
                        -1,
                        (dialog, view, which, text) -> {
                            // which is the tapped item's index; the -1 above means no item starts
                            // selected.
                            if (which == 0)
                                EasyImage.openGallery(mActivity, 0);
                            else if (which == 1)
                                pickImageFromCamera();
                            // Returning true accepts the choice for the dialog.
                            return true;
                        })
                .show();
    }

    /**
     * Opens the camera to take a profile picture.
     */
    public void pickImageFromCamera() {
        try {
            // A failure to open the camera is only logged, so the user sees no dialog or message.
            EasyImage.openCamera(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * permission callback method, forwards the result to Nammu
     *
     * @param requestCode  permission request code
     * @param permissions  {@link String array} of given permissions
     * @param grantResults {@link Integer array} of given grant results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to Nammu is what fires the PermissionCallback registered in
        // GetPermissionForStorage; without it the dialog would never open after a grant.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * method for checking permissions for Storage
     */
    public void permissionCheck() {
        try {
            // Already granted goes straight to the options; otherwise the request path opens them
            // from its callback.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                pickOption();
            else
                GetPermissionForStorage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requests the Storage permission and continues with the photo options
     * once it is granted
     */
    private void GetPermissionForStorage() {
        // Nammu delivers the outcome through the forwarded onRequestPermissionsResult, so
        // pickOption runs only after the user grants.
        Nammu.askForPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        pickOption();
                    }

                    // A refusal does nothing, so the picture simply stays unchanged with no
                    // message.
                    @Override
                    public void permissionRefused() {
                    }
                });
    }

    /**
     * Handles the result of the image picker and shows the chosen picture
     *
     * @param requestCode integer value of {@link Integer} request code
     * @param resultCode  integer value of {@link Integer} result code
     * @param data        {@link Intent} of activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage sorts the result from both gallery and camera into the three callbacks below;
        // other request codes pass through it.
        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity,
                new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {

                        // The compressed copy is kept in profile and used later by update(); the
                        // picked original file is not stored.
                        profile = Utils.compressAndConvertAsFile(imageFile);
                        // Shows the new picture without the circle crop that setValues applies.
                        Glide.with(mActivity).load(profile)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_person_place_holder)
                                        .error(R.drawable.ic_person_place_holder))
                                .into(iv_profile);
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source, int type) {
                        // A cancelled camera capture can leave an empty photo file behind, so it
                        // is deleted; gallery cancels create nothing and are ignored.
                        if (source == EasyImage.ImageSource.CAMERA) {
                            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(mActivity);
                            if (photoFile != null) photoFile.delete();
                        }
                    }
                });
    }

}
