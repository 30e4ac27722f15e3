/*
 * Lets an admin write an announcement, optionally aim it at one group and attach images, then
 * posts it to the server. At start it seeds imageArrayList with one placeholder entry, shows
 * FragmentImagesAA in frame_layout and requests the ward's groups, which arrive in getGroupList
 * and feed the group picker. Sending checks the text, collects the files of entries typed "FILE",
 * builds a JSON string of ward, group and description, and calls the create API. Success returns
 * RESULT_OK and closes the screen, failure shows a toast. Activity and permission results are
 * passed on to the images fragment.
 */
package com.bellerel.politics.Admin.Activities.Announcement;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.Admin.Fragments.FragmentImagesAA;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Models.Announcement;
import com.bellerel.politics.SuperAdmin.Models.Group;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Create_Annoucement;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Group;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityNewAnnouncement extends BaseActivityBack implements API_Get_Group.ListenerAPI_Get_Group, API_Create_Annoucement.ListenerCreateAnnouncement {

    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.et_announcement)
    EditText et_announcement;

    @BindView(R.id.tv_group)
    TextView tv_group;

    /**
     * Starts with one entry typed "NEW" whose fields are empty; send uploads only entries whose
     * type is "FILE", in any letter case.
     */
    public ArrayList<Image> imageArrayList = new ArrayList<>();
    String announcement = "";
    /**
     * Stays empty until a group is picked, becomes "0" for "All", otherwise holds the chosen
     * group's id; it is sent as group_id whatever its value.
     */
    String groupId = "";

    /**
     * Replaced as a whole by getGroupList; until then, or if loading fails, the picker offers only
     * "All".
     */
    ArrayList<Group> groupArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_announcement);
        initUI();
    }

    private void initUI() {
        setMyTitle(getString(R.string.new_announcement));
        showBack();
        setFont();
        setImageList();
        setCustomTheme();
        // The progress shown here is hidden by whichever group callback runs.
        getGroups();
    }

    @OnClick(R.id.tv_group)
    void selectGroup() {
        ArrayList<String> groupNames = new ArrayList<>();
        // "All" takes index 0, so every dialog index is one ahead of groupArrayList: picking index
        // 2 selects groupArrayList.get(1).
        groupNames.add("All");
        for (Group group : groupArrayList) {
            groupNames.add(group.getName());
        }
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(groupNames)
                .title(getString(R.string.select_option))
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    // A negative index means no item was chosen, and then both groupId and the
                    // label stay as they were.
                    if (which >= 0) {
                        if (which == 0) {
                            groupId = "0";
                        } else {
                            groupId = groupArrayList.get(which - 1).getId();

                        }
                        tv_group.setText(text.toString());
                    }
                    // Returning true accepts the choice.
                    return true;
                })
                .show();
    }

    private void getGroups() {
        utils.showProgress();
        new API_Get_Group(mActivity, this).get();
    }

    public void setCustomTheme() {
        int color = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btn_send, color);
    }

    private void setFont() {
        et_announcement.setTypeface(Fonts.getRegular());
        btn_send.setTypeface(Fonts.getRegular());
    }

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
        // The same tag is used when the fragment is added and when results are forwarded to it.
        FragmentImagesAA fragmentImages = (FragmentImagesAA) getSupportFragmentManager().findFragmentByTag("FragmentImagesAA");
        // The fragment is replaced only when it is missing or hidden, so repeated calls leave a
        // fragment that is already showing alone.
        if (fragmentImages == null || !fragmentImages.isVisible())
            setFragent(FragmentImagesAA.newInstance("", ""), "FragmentImagesAA");
    }

    public void setFragent(Fragment fragment, String TAG) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment frame_layout already holds.
            ft.replace(R.id.frame_layout, fragment, TAG);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_send)
    void send() {
        // validation also stores the trimmed text that getRequestParams sends.
        if (validation()) {
            ArrayList<File> images = new ArrayList<>();
            for (Image image : imageArrayList) {
                // Entries with a null type are skipped, like the "NEW" placeholder.
                if (image.getType() != null && image.getType().equalsIgnoreCase("FILE"))
                    images.add(image.getFile());
            }
            // Hidden again in announcementCreated or announcementCreationFailure.
            utils.showProgress();
            String params = getRequestParams();
            new API_Create_Annoucement(mActivity, this).add(images, params);
        }
    }

    /**
     * Builds text such as {"ward_id":..,"group_id":"0","description":"Hello"}; because toString
     * runs last, any exception returns "".
     */
    private String getRequestParams() {
        String params = "";
        try {
            User user = SessionLogin.getUser();
            JSONObject object = new JSONObject();
            object.put("ward_id", user.getWard_id());
            object.put("group_id", groupId);
            object.put("description", announcement);
            params = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private boolean validation() {
        // The trimmed text is kept in announcement, which getRequestParams reads, so validation must
        // run before the parameters are built.
        announcement = et_announcement.getText().toString().trim();
        // Text of only spaces trims to length 0 and is rejected.
        if (announcement.length() == 0) {
            showToast(getString(R.string.annou_empty));
            return false;
        } else return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentImagesAA fragmentImages = (FragmentImagesAA) getSupportFragmentManager().findFragmentByTag("FragmentImagesAA");
        // Every result delivered to this activity is handed to the images fragment found by tag.
        fragmentImages.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentImagesAA fragmentImages = (FragmentImagesAA) getSupportFragmentManager().findFragmentByTag("FragmentImagesAA");
        // Permission results take the same route to the images fragment.
        fragmentImages.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void announcementCreated(ArrayList<Announcement> announcementArrayList) {
        utils.hideProgress();
        // RESULT_OK tells the caller that a new announcement was created.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void announcementCreationFailure(String error) {
        utils.hideProgress();
        showToast(error);
    }

    @Override
    public void getGroupList(ArrayList<Group> groupArrayList) {
        utils.hideProgress();
        this.groupArrayList = groupArrayList;
    }

    @Override
    public void getGroupListFailure(String error) {
        // Only the progress is hidden; the picker keeps offering just "All".
        utils.hideProgress();
    }
}
