/*
 * Lets an admin create a named group in their ward. Send trims and checks the name, builds a JSON
 * object of the logged-in user's ward id and the name, and calls the create-group API while a
 * progress indicator shows. Success returns RESULT_OK and closes the screen; failure hides the
 * progress and shows the error.
 */
package com.bellerel.politics.Admin.Activities.Grouping;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Create_Group;

import org.json.JSONObject;

public class ActivityCreateGroup extends BaseActivityBack implements API_Create_Group.ListenerAPI_CreateGroup {

    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.et_group_name)
    EditText et_group_name;

    /**
     * Filled by validation and read by getRequestParams.
     */
    String groupName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        initUI();
    }

    private void initUI() {
        setMyTitle(getString(R.string.create_group));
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
            // Hidden again in createGroup_Success or createGroup_Failure.
            utils.showProgress();
            JSONObject params = getRequestParams();
            new API_Create_Group(mActivity, this).create(params);
        }
    }

    /**
     * On an exception the object is returned with only the keys put before it, possibly none.
     */
    private JSONObject getRequestParams() {
        JSONObject object = new JSONObject();
        try {
            // The ward comes from the logged-in session, not from this screen.
            object.put("ward_id", SessionLogin.getUser().getWard_id());
            object.put("name", groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private boolean validation() {
        // The trimmed name is stored in groupName, which getRequestParams reads, so validation must run
        // first.
        groupName = et_group_name.getText().toString().trim();

        // A name of only spaces trims to length 0 and is rejected.
        if (groupName.length() == 0) {
            showToast(getString(R.string.group_name));
            return false;
        } else return true;
    }

    @Override
    public void createGroup_Success() {
        utils.hideProgress();
        // RESULT_OK lets the caller know a group was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void createGroup_Failure(String error) {
        utils.hideProgress();
        showToast(error);
    }
}
