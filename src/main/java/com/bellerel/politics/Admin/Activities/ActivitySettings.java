/*
 * Lets an admin change the logo and theme colour for their ward and save them. onCreate finds the
 * views before fonts, listeners and stored values use them. Tapping the logo checks the storage
 * permission, offers gallery or camera, and onActivityResult keeps a compressed copy in fileImage.
 * Tapping the colour swatch opens a picker that stores the choice in color1. save sends the ward
 * id, the colours and the id of any stored settings as JSON, along with the picked image. A
 * successful save sets isThemeChanged, so going back returns RESULT_OK.
 */
package com.bellerel.politics.Admin.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.AdminTheme;
import com.bellerel.politics.SuperAdmin.Models.Ward;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Add_AdminSettings;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import top.defaults.colorpicker.ColorPickerPopup;

public class ActivitySettings extends BaseActivityBack implements API_Add_AdminSettings.ListenerAddAdminSettings {

    /**
     * Looked up in initUI; they are null until then.
     */
    TextView tv_logo, tv_theme;
    Button btn_save;
    ImageView iv_logo;
    View view_color;
    /**
     * Stays null until an image is picked; save then sends an empty file list.
     */
    File fileImage = null;
    AdminTheme theme = null;
    /**
     * Set only by a successful save and read in clickBack.
     */
    boolean isThemeChanged = false;

    /**
     * Sent exactly as held; saving without picking a colour sends an empty theme_color1.
     */
    String color1 = "", color2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // initUI must run first because setFont, setListeners and setValues all use the views it
        // finds.
        initUI();
        setFont();
        setListeners();
        setValues();
        setCustomTheme();
    }

    public void setCustomTheme() {
        int color = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btn_save, color);
    }

    private void setValues() {
        int color = SessionLogin.getThemeColor();
        // The swatch starts at the colour stored in the session, not at color1.
        view_color.setBackgroundColor(color);

        // theme stays null when the ward has no stored settings, and getRequestParams then leaves out
        // "id".
        theme = SessionLogin.getUser().getWard().getAdmin_settings();

        // A stored logo path is appended to imageBaseURL; the camera drawable shows while loading
        // and if loading fails.
        if (theme != null && theme.getLogo() != null) {
            String imageURL = Constants_api.imageBaseURL + theme.getLogo();
            Glide.with(mActivity)
                    .load(imageURL)
                    .apply(new RequestOptions().placeholder(R.drawable.images_camera).error(R.drawable.images_camera))
                    .into(iv_logo);
        } else {
            Glide.with(mActivity)
                    .load(R.drawable.images_camera)
                    .apply(new RequestOptions().placeholder(R.drawable.images_camera).error(R.drawable.images_camera))
                    .into(iv_logo);
        }
    }

    private void setFont() {
        tv_logo.setTypeface(Fonts.getBold());
        tv_theme.setTypeface(Fonts.getBold());
    }

    private void setListeners() {

        // A tap starts the permission check, which leads to the gallery-or-camera choice.
        iv_logo.setOnClickListener(view -> permissionCheck());

        btn_save.setOnClickListener(view -> {
            save();
        });

        view_color.setOnClickListener(view -> pickColor());
    }

    private void pickColor() {
        // Each popup starts at the session colour, so a colour picked earlier but not yet saved is
        // not preselected.
        int initialColor = SessionLogin.getThemeColor();

        new ColorPickerPopup.Builder(this)
                .initialColor(initialColor) // Set initial color
                .enableBrightness(true) // Enable brightness slider or not
                .enableAlpha(true) // Enable alpha slider or not
                .okTitle(getString(R.string.confirm))
                .cancelTitle(getString(R.string.cancel))
                .showIndicator(true)
                .showValue(true)
                .build()
                .show(view_color, new ColorPickerPopup.ColorPickerObserver() {

                    @Override
                    public void onColorPicked(int color) {

                        view_color.setBackgroundColor(color);
                        // Always eight hex digits with the alpha byte first: opaque red 0xFFFF0000
                        // gives "#ffff0000", and transparent blue 0x000000FF gives "#000000ff".
                        String hexColor = String.format("#%08x", color);
                        color1 = hexColor;
                    }
                });
    }


    private void save() {
        // The progress shown here is hidden by adminSettingsSuccess or adminSettingsFailure.
        utils.showProgress();

        String params = getRequestParams();
        ArrayList<File> fileArrayList = new ArrayList<>();
        // The logo is attached only when one was picked in this screen; otherwise only the JSON
        // fields are sent.
        if (fileImage != null) {
            fileArrayList.add(fileImage);
        }
        new API_Add_AdminSettings(mActivity, this).add(fileArrayList, params);

    }

    /**
     * Builds a JSON string such as
     * {"ward_id":…,"theme_color1":"#ffff0000","theme_color2":"","id":…}. If building it throws,
     * the stack trace is printed and an empty string is returned.
     */
    private String getRequestParams() {

        // Requires a logged-in session user who has a ward; getId is called on that ward without a
        // null check.
        Ward ward = SessionLogin.getUser().getWard();

        String params = "";
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ward_id", ward.getId());

            jsonObject.put("theme_color1", color1);
            jsonObject.put("theme_color2", color2);

            // The id is sent only when setValues found stored settings for this ward.
            if (theme != null) {
                jsonObject.put("id", theme.getId());
            }

            params = jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public void initUI() {

        setMyTitle(getString(R.string.settings));
        showBack();
        showLogOut();

        tv_logo = findViewById(R.id.tv_logo);
        tv_theme = findViewById(R.id.tv_theme);
        iv_logo = findViewById(R.id.iv_logo);
        view_color = findViewById(R.id.view_color);

        btn_save = findViewById(R.id.btn_save);
    }

    private void pickOption() {
        // Item 0 of photo_choose opens the gallery and item 1 the camera; any other index does
        // nothing.
        String[] pickOption = getResources().getStringArray(R.array.photo_choose);

        new MaterialDialog.Builder(mActivity)

                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(pickOption)
                .title(getString(R.string.select_option))
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    if (which == 0) {
                        // The 0 passed here is the type value the EasyImage callbacks in
                        // onActivityResult receive back.
                        EasyImage.openGallery(mActivity, 0);
                    } else if (which == 1) {
                        pickImageFromCamera();
                    }
                    return true;
                }).show();

    }

    //------------------------------------------ Easy picker Implementation Starts ------------------------------------------
    public void pickImageFromCamera() {
        try {
            // A failure to open the camera is only printed, so the tap then has no visible effect.
            EasyImage.openCamera(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //On user response on Permission popup
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to Nammu is what makes the PermissionCallback in
        // GetPermissionForStorage fire.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //Permission check and request
    public void permissionCheck() {

        try {

            // When the permission is already granted, the choice dialog opens at once; otherwise
            // the request goes through Nammu first.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pickOption();
            } else {
                GetPermissionForStorage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetPermissionForStorage() {
        Nammu.askForPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                pickOption();
            }

            @Override
            public void permissionRefused() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                // The compressed copy replaces any earlier pick; it is shown at once but uploaded
                // only when save runs.
                fileImage = Utils.compressAndConvertAsFile(imageFile);

                Glide.with(mActivity)
                        .load(fileImage)
                        .apply(new RequestOptions().placeholder(R.drawable.images_camera).error(R.drawable.images_camera))
                        .into(iv_logo);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // When the camera is cancelled, the photo file it had started is deleted so it
                // does not remain on storage.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(mActivity);
                    if (photoFile != null) photoFile.delete(); //Cancel click
                }
            }
        });

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void adminSettingsSuccess() {

        // The flag is set before the UI refresh, so a later back press reports the change even
        // though the colour is re-read from the session.
        isThemeChanged = true;

        utils.hideProgress();

        // setCustomTheme re-reads the session colour to restyle the save button.
        setCustomTheme();
        setTheme();
        showToast(getString(R.string.update_success));
    }

    @Override
    public void adminSettingsFailure(String error) {
        utils.hideProgress();
        showToast(error);
    }

    @Override
    public void clickBack() {

        // RESULT_OK is returned only after at least one successful save; otherwise the caller gets
        // the default result.
        if (isThemeChanged) {
            setResult(RESULT_OK);
        }

        super.clickBack();
    }
}
