/*
 * Lets an admin rename an existing group. It reuses the create-group layout, relabels the button,
 * and fills the field from the Group passed in the "Group" intent extra. Send trims and checks the
 * name, then calls the update API with a JSON object carrying the group id, the new name and a
 * "_method" field set to "PUT". Success returns RESULT_OK and closes; failure shows the error.
 */
package com.bellerel.politics.Admin.Activities.Grouping;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Models.Group;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Update_Group;

import org.json.JSONObject;

public class ActivityEditGroup extends BaseActivityBack implements API_Update_Group.ListenerAPI_UpdateGroup {

    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.et_group_name)
    EditText et_group_name;

    /**
     * Set once from the intent in initUI and read again when the request is built.
     */
    Group group;
    String groupName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        initUI();
    }

    private void initUI() {
        setMyTitle(getString(R.string.edit_group));
        // The "Group" extra must be present, since its name is read on the next lines.
        group = getIntent().getParcelableExtra("Group");
        // The shared layout's button is relabelled for updating.
        btn_send.setText(getString(R.string.update));
        groupName = group.getName();
        et_group_name.setText(groupName);
        showBack();
        setFont();
        setCustomTheme();
    }

    public void setCustomTheme() {
        int color = SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btn_send, color);
    }

    private void setFont() {
        et_group_name.setTypeface(Fonts.getRegular());
        btn_send.setTypeface(Fonts.getRegular());
    }

    @OnClick(R.id.btn_send)
    void send() {
        if (validation()) {
            // Hidden again in updateSuccess or updateFailure.
            utils.showProgress();
            JSONObject object = getRequestParams();
            new API_Update_Group(mActivity, this).update(object);
        }
    }

    private JSONObject getRequestParams() {
        JSONObject object = new JSONObject();
        try {
            // The update is requested through this method-override field rather than through the
            // HTTP verb.
            object.put("_method", "PUT");
            // The id tells the server which group to rename.
            object.put("id", group.getId());
            object.put("name", groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private boolean validation() {
        // The trimmed name is stored in groupName, which getRequestParams sends, so validation must run
        // first.
        groupName = et_group_name.getText().toString().trim();

        // A name of only spaces trims to length 0 and is rejected.
        if (groupName.length() == 0) {
            showToast(getString(R.string.group_name));
            return false;
        } else return true;
    }

    @Override
    public void updateSuccess() {
        utils.hideProgress();
        // RESULT_OK lets the caller know the group changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateFailure(String error) {
        utils.hideProgress();
        showToast(error);
    }
}
