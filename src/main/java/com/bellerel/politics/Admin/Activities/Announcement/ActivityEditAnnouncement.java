/*
 * Edits an existing announcement. The Announcement passed in the intent fills the text box, the
 * image list and the group id, and the groups are then fetched so the group label can show a name.
 * FragmentImagesEA shows the images and receives the activity and permission results forwarded
 * here. On send, the trimmed text, chosen group, ward id and announcement id go out as JSON,
 * together with the images typed "FILE"; success returns RESULT_OK and closes the screen.
 */
package com.bellerel.politics.Admin.Activities.Announcement;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.Admin.Fragments.FragmentImagesEA;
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

public class ActivityEditAnnouncement extends BaseActivityBack implements API_Get_Group.ListenerAPI_Get_Group, API_Create_Annoucement.ListenerCreateAnnouncement {

    /**
     * Replaced in setValues by the announcement's own list, which then gets a "NEW" placeholder
     * appended; only entries typed "FILE" are uploaded.
     */
    public ArrayList<Image> imageArrayList = new ArrayList<>();
    @BindView(R.id.et_announcement)
    EditText et_announcement;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.btn_send)
    Button btn_send;
    String announcementStr = "";
    String groupId = "";
    /**
     * Counts the images before the placeholder is added; with 2 stored images it is 2 while the
     * list then holds 3.
     */
    int imagelistSize = 0;
    public Announcement announcement;
    ArrayList<Group> groupArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_announcement);
        initUI();
    }

    private void initUI(){
        setMyTitle(getString(R.string.edit_announcement));
        showBack();
        // setValues must come before getGroups, so that groupId is set when getGroupList calls
        // setGroup.
        setValues();
        setFont();
        setCustomTheme();
        getGroups();
    }

    @OnClick(R.id.tv_group)
    void selectGroup(){

        ArrayList<String> list = new ArrayList<>();
        // "All" sits at index 0 and shifts every group down by one; for example, choosing index 2
        // picks groupArrayList.get(1).
        list.add("All");
        for (Group group: groupArrayList) {
            list.add(group.getName());
        }

        new MaterialDialog.Builder(mActivity).typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(list)
                .title(getString(R.string.select_option))
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    // which is negative when no item is chosen, and then nothing changes;
                    // returning true lets the dialog close.
                    if(which >= 0){
                        if(which == 0){
                            // "0" stands for all groups, and setGroup checks for this same value.
                            groupId = "0";
                        }
                        else {
                            groupId = groupArrayList.get(which - 1).getId();
                        }
                        tv_group.setText(text.toString());
                    }

                    return true;
                })
                .show();
    }

    private void getGroups(){
        utils.showProgress();
        new API_Get_Group(mActivity, this).get();
    }

    private void setValues() {
        btn_send.setText(getString(R.string.update));
        Intent intent = getIntent();
        // The intent must carry the Announcement under the key "Announcement".
        announcement = intent.getParcelableExtra("Announcement");
        imageArrayList = announcement.getImages();
        imagelistSize = imageArrayList.size();
        announcementStr = announcement.getDescription();
        et_announcement.setText(announcementStr);
        groupId = announcement.getGroup_id();
        setImageList();
    }


    public void setCustomTheme(){
        int color = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btn_send, color);
    }

    private void setFont(){
        et_announcement.setTypeface(Fonts.getRegular());
        btn_send.setTypeface(Fonts.getRegular());
    }

    public void setImageList(){
        // A placeholder with type "NEW" and empty fields goes at the end of the list; send skips
        // it, because only "FILE" entries are collected.
        Image image = new Image();
        image.setId("");
        image.setName("");
        image.setType("NEW");
        image.setPath("");
        image.setFile(null);
        imageArrayList.add(image);
        setImages();
    }

    public void setImages(){
        FragmentImagesEA fragment = (FragmentImagesEA) getSupportFragmentManager().findFragmentByTag("FragmentImagesEA");
        if( fragment == null || !fragment.isVisible()) {
            setFragent(FragmentImagesEA.newInstance("", ""), "FragmentImagesEA");
        }
    }

    public void setFragent(Fragment fragemnt, String tag) {
        try {
            // Replace the contents of the container with the new fragment
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_layout, fragemnt, tag);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @OnClick(R.id.btn_send)
    void send() {
        if(validation()){
            ArrayList<File> files = new ArrayList<>();
            // Entries of any type other than "FILE", including the placeholder, are not uploaded.
            for (Image image: imageArrayList) {
                if(image.getType() != null && image.getType().equalsIgnoreCase("FILE"))
                    files.add(image.getFile());
            }
            utils.showProgress();
            // Must run after validation(), which stores the trimmed text that these params send.
            String params = getRequestParams();
            new API_Create_Annoucement(mActivity, this).add(files, params);
        }
    }

    private String getRequestParams(){
        String params = "";
        try {
            User user = SessionLogin.getUser();
            // This gives, for example, {"ward_id":…,"group_id":"0","description":"Hi","id":…}; if
            // building fails, the error is printed and an empty string is sent.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ward_id", user.getWard_id());
            jsonObject.put("group_id", groupId);
            jsonObject.put("description", announcementStr);
            jsonObject.put("id", announcement.getId());
            params = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  params;
    }

    private boolean validation() {
        // The trimmed text is kept in announcementStr, which getRequestParams sends. Validation must
        // therefore run before the params are built.
        announcementStr = et_announcement.getText().toString().trim();
        // Text made only of spaces trims to length 0 and is rejected.
        if (announcementStr.length() == 0) {
            showToast(getString(R.string.annou_empty));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the image fragment, whatever its request code.
        FragmentImagesEA fragment = (FragmentImagesEA) getSupportFragmentManager().findFragmentByTag("FragmentImagesEA");
        fragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentImagesEA fragment = (FragmentImagesEA) getSupportFragmentManager().findFragmentByTag("FragmentImagesEA");
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void announcementCreated(ArrayList<Announcement> announcementList) {
        utils.hideProgress();
        // The returned list is not used; RESULT_OK only tells the starting screen that a change
        // was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void announcementCreationFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }

    @Override
    public void clickBack() {
        FragmentImagesEA fragment = (FragmentImagesEA) getSupportFragmentManager().findFragmentByTag("FragmentImagesEA");
        // If the image fragment reports a deletion, the caller still gets RESULT_OK, even when
        // nothing was sent.
        if(fragment.isDeleted){
            setResult(RESULT_OK);
        }
        super.clickBack();
    }

    @Override
    public void getGroupList(ArrayList<Group> groupArrayList) {
        utils.hideProgress();
        this.groupArrayList = groupArrayList;
        setGroup();
    }

    /**
     * The label shows "All" for "0", otherwise the name of the first group with a matching id; if
     * no group matches, the label stays as it was.
     */
    private void setGroup(){
        if(groupId.equals("0")){
            tv_group.setText("All");
            return;
        }
        for (Group group: groupArrayList) {
            if(group.getId().equals(groupId)){
                tv_group.setText(group.getName());
                break;
            }
        }
    }
    @Override
    public void getGroupListFailure(String message) {
        // On failure only the progress is hidden, and the group list keeps its previous contents.
        utils.hideProgress();

    }
}
