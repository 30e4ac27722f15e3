/*
 * Shows the councillor and ward details for a ward chosen during registration, and lets the user
 * confirm that ward before the final registration step. On creation, initUI styles the screen and
 * getData sends the ids passed in the intent to API_Get_MemberDetails. The reply arrives through
 * getWardDetails or getWardDetailsFailure. On success, setDetails fills the views and stores the
 * ward ids in this activity's fields, which confirm then forwards to ActivityRegisterFinal. A
 * result from that screen, under request code 155, closes this one and either opens
 * CustomerActivity or reports success to whichever activity started this one.
 */
package com.bellerel.politics.User.Activities.Register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_MemberDetails;
import com.bellerel.politics.User.Activities.CustomerActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ActivityConfirmWard extends BaseActivityBack implements API_Get_MemberDetails.ListenerGet_MemberDetails {

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_councillor_name)
    TextView tv_councillor_name;
    @BindView(R.id.tv_ward_number_label)
    TextView tv_ward_number_label;
    @BindView(R.id.tv_ward_number)
    TextView tv_ward_number;
    @BindView(R.id.tv_ward_type_label)
    TextView tv_ward_type_label;
    @BindView(R.id.tv_ward_type)
    TextView tv_ward_type;
    @BindView(R.id.tv_corporation_label)
    TextView tv_corporation_label;
    @BindView(R.id.tv_corporation)
    TextView tv_corporation;
    @BindView(R.id.tv_district_label)
    TextView tv_district_label;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.tv_municipality_label)
    TextView tv_municipality_label;
    @BindView(R.id.tv_municipality)
    TextView tv_municipality;
    @BindView(R.id.tv_town_panchayat_label)
    TextView tv_town_panchayat_label;
    @BindView(R.id.tv_town_panchayat)
    TextView tv_town_panchayat;
    @BindView(R.id.tv_block_label)
    TextView tv_block_label;
    @BindView(R.id.tv_block)
    TextView tv_block;
    @BindView(R.id.tv_village_panchayat_label)
    TextView tv_village_panchayat_label;
    @BindView(R.id.tv_village_panchayat)
    TextView tv_village_panchayat;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    @BindView(R.id.ll_corporation)
    LinearLayout ll_corporation;
    @BindView(R.id.ll_district)
    LinearLayout ll_district;
    @BindView(R.id.ll_municipality)
    LinearLayout ll_municipality;
    @BindView(R.id.ll_town_panchayat)
    LinearLayout ll_town_panchayat;
    @BindView(R.id.ll_block)
    LinearLayout ll_block;
    @BindView(R.id.ll_village_panchayat)
    LinearLayout ll_village_panchayat;

    @BindView(R.id.iv_member)
    ImageView iv_member;
    @BindView(R.id.sv_details)
    ScrollView svData;

    /**
     * These four ids start empty and are filled only by setDetails from the server reply, so
     * pressing confirm before a reply arrives forwards empty strings.
     */
    String reference_id = "";
    String ward_type_id = "";
    String ward_number = "";
    String ward_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_ward);
        initUI();
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
     * number is whatever setDetails last put in tv_mobile.
     */
    @OnClick(R.id.tv_mobile)
    void makeCall()
    {
        String mobile=tv_mobile.getText().toString().trim();
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                "tel", mobile, null));
        startActivity(callIntent);
    }
    /**
     * Passes the ids taken from the server reply, not the intent extras, to ActivityRegisterFinal.
     * The request code 155 must match the check in onActivityResult, or this screen will not close
     * after registration finishes.
     */
    @OnClick(R.id.btn_confirm)
    void confirm()
    {
        Bundle bundle=new Bundle();
        bundle.putString("reference_id",reference_id);
        bundle.putString("ward_type_id",ward_type_id);
        bundle.putString("ward_number",ward_number);
        bundle.putString("ward_id",ward_id);
        changeActivity(ActivityRegisterFinal.class,bundle,155);
    }
    public void setCustomTheme()
    {
        int color=SessionLogin.getThemeColor();
        Utils.makeRoundRectBtn(btn_confirm,color);

    }

    /**
     * Order matters: getData runs after the default title is set, so its ward-detail title
     * replaces it. setCustomTheme still colours the confirm button even when getData has hidden
     * it.
     */
    public void initUI()
    {
        showBack();
        setMyTitle(getString(R.string.councillor_detail));
        setFont();
        getData();
        setCustomTheme();
    }
    private void setFont()
    {
        tv_councillor_name.setTypeface(Fonts.getBold());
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
        tv_empty.setTypeface(Fonts.getRegular());
        btn_confirm.setTypeface(Fonts.getBold());

    }
    /**
     * These locals shadow the fields of the same names, so the intent values only go into the
     * request and never reach the fields.
     */
    private void getData()
    {
        try
        {
            String reference_id = getIntent().getStringExtra("reference_id");
            String ward_type_id = getIntent().getStringExtra("ward_type_id");
            String ward_number = getIntent().getStringExtra("ward_number");
            String mobile=getIntent().getStringExtra("mobile");
            String ward_id = getIntent().getStringExtra("ward_id");
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("reference_id", reference_id);
            jsonParams.put("ward_type_id", ward_type_id);
            jsonParams.put("ward_number", ward_number);
            // getStringExtra returns null when an extra is missing, so a missing "mobile" or
            // "ward_id" extra makes length() throw here. The catch block below then swallows it,
            // and no request is sent and no progress indicator shown.
            if(mobile.length()>0)
            {
                jsonParams.put("mobile",mobile);
            }
            // An existing ward id means the screen only shows details, without confirming
            if(ward_id.length()>0)
            {
                setMyTitle(getString(R.string.ward_detail));
                btn_confirm.setVisibility(View.GONE);
                jsonParams.put("ward_id",ward_id);
            }
            // The progress indicator is hidden again only by one of the two listener callbacks, so
            // each request must end in exactly one of them.
            utils.showProgress();
            new API_Get_MemberDetails(mActivity, this).get(jsonParams);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Success callback: the details container is revealed only here, so after a failure it stays
     * in its layout state and tv_empty is shown instead.
     */
    @Override
    public void getWardDetails(JSONObject jsonObject)
    {
        utils.hideProgress();
        svData.setVisibility(View.VISIBLE);
        setDetails(jsonObject);
    }
    /**
     * Reads the nested "councillor" object through Gson, then the top-level ward fields, then one
     * area object chosen by ward_type_id. Any missing key throws, and the catch leaves the views
     * filled only up to that point.
     */
    private void setDetails(JSONObject jsonObject)
    {
        try
        {
            JSONObject jsonObjectUser = jsonObject.getJSONObject("councillor");
            Gson gson = new Gson();
            User user = gson.fromJson(jsonObjectUser.toString(), User.class);
            UserExtra userExtra = user.getExtras();
            String name = userExtra.getName();
            String profile_pic;
            // A null picture path is turned into an empty string, so the length check below hides
            // the image instead of loading the bare base URL.
            if(userExtra.getProfile_picture()==null)
            {
                profile_pic="";
            }
            else
            {
                profile_pic= userExtra.getProfile_picture();
            }
            String mobile = user.getMobile();
            tv_mobile.setText(mobile);
            // Overwrites the fields that confirm forwards; ward_id comes from the reply's "id"
            // key, not from a "ward_id" key.
            ward_number = jsonObject.getString("ward_number");
            ward_type_id = jsonObject.getString("ward_type_id");
            reference_id = jsonObject.getString("reference_id");
            ward_id = jsonObject.getString("id");
            tv_councillor_name.setText(name);
            tv_ward_number.setText(ward_number);
            if(profile_pic.length()==0)
            {
                iv_member.setVisibility(View.GONE);
            }
            else
            {
                iv_member.setVisibility(View.VISIBLE);
               // The server returns a relative path, which is appended to the shared image base
               // URL; the camera drawable stands in while loading and on error.
               String imagePath= Constants_api.imageBaseURL+profile_pic;
                Glide.with(mActivity)
                        .load(imagePath)
                        .apply(RequestOptions.circleCropTransform())
                        .apply(new RequestOptions().placeholder(R.drawable.images_camera).error(R.drawable.images_camera))
                        .into(iv_member);
            }
            // The position of ward_type_id in Constants_App.wardTypesId picks both the rows shown
            // and the area object read. For example, a match with wardTypesId[2] shows the
            // district and town panchayat rows and reads "town_panchayat". An id matching none of
            // the four leaves every area row in its layout state and the ward type text unset.
            if (ward_type_id.equals(Constants_App.wardTypesId[0]))
            {
                showViews(0);
                JSONObject jsonObjectCorp = jsonObject.getJSONObject("corporation");
                Corporation corporation = gson.fromJson(jsonObjectCorp.toString(), Corporation.class);
                // Each place label joins the name and its Tamil name with " - ". The corporation
                // branch sets no district, and its showViews case keeps the district row hidden.
                String stCorp = corporation.getCorporation_name() + " - " +corporation.getCorporation_name_tamil();
                tv_corporation.setText(stCorp);
            }
            else if (ward_type_id.equals(Constants_App.wardTypesId[1]))
            {
                showViews(1);
                JSONObject jsonObjectMun = jsonObject.getJSONObject("municipality");
               Municipality municipality = gson.fromJson(jsonObjectMun.toString(), Municipality.class);
                String stMun = municipality.getMunicipality_name() + " - " +municipality.getMunicipality_name_tamil();
                String stDis = municipality.getDistrict_name() + " - " +municipality.getDistrict_name_tamil();
                tv_municipality.setText(stMun);
                tv_district.setText(stDis);
            }
            else if (ward_type_id.equals(Constants_App.wardTypesId[2]))
            {
                showViews(2);
                JSONObject jsonObjectTP = jsonObject.getJSONObject("town_panchayat");
                Townpanjayat townpanjayat = gson.fromJson(jsonObjectTP.toString(), Townpanjayat.class);
                String stTP = townpanjayat.getTown_panchayat_name() + " - " +townpanjayat.getTown_panchayat_name_tamil();
                String stDis = townpanjayat.getDistrict_name() + " - " +townpanjayat.getDistrict_name_tamil();
                tv_town_panchayat.setText(stTP);
                tv_district.setText(stDis);
            }
            else if (ward_type_id.equals(Constants_App.wardTypesId[3]))
            {
                showViews(3);
                JSONObject jsonObjectVP = jsonObject.getJSONObject("village_panchayat");
                Villagepanjayat villagepanjayat = gson.fromJson(jsonObjectVP.toString(), Villagepanjayat.class);
                String stVP = villagepanjayat.getVillage_panchayat_name() + " - " +villagepanjayat.getVillage_panchayat_name_tamil();
                String stBlk = villagepanjayat.getBlock_name() + " - " +villagepanjayat.getBlock_name_tamil();
                String stDis = villagepanjayat.getDistrict_name() + " - " +villagepanjayat.getDistrict_name_tamil();
                tv_village_panchayat.setText(stVP);
                tv_block.setText(stBlk);
                tv_district.setText(stDis);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Failure callback: hides the progress indicator, shows the empty-state text and toasts the
     * server message, leaving the details container unrevealed.
     */
    @Override
    public void getWardDetailsFailure(String msg)
    {
        utils.hideProgress();
        tv_empty.setVisibility(View.VISIBLE);
        showToast(msg);
    }
    /**
     * All six area rows are hidden first, so only the rows for the chosen type remain visible even
     * if this runs again. Types 1 to 3 also show the district row, and type 3 adds the block row.
     * A type outside 0 to 3 leaves every row hidden and tv_ward_type unchanged.
     */
    private void showViews(int type)
    {
        ll_corporation.setVisibility(View.GONE);
        ll_municipality.setVisibility(View.GONE);
        ll_district.setVisibility(View.GONE);
        ll_town_panchayat.setVisibility(View.GONE);
        ll_block.setVisibility(View.GONE);
        ll_village_panchayat.setVisibility(View.GONE);
        if(type==0)
        {
            ll_corporation.setVisibility(View.VISIBLE);
            tv_ward_type.setText(R.string.corporation);
        }
        else if(type==1)
        {
            ll_district.setVisibility(View.VISIBLE);
            ll_municipality.setVisibility(View.VISIBLE);
            tv_ward_type.setText(R.string.municipality);
        }
        else if(type==2)
        {
            ll_district.setVisibility(View.VISIBLE);
            ll_town_panchayat.setVisibility(View.VISIBLE);
            tv_ward_type.setText(R.string.town_panchayat);
        }
        else if(type==3)
        {
            ll_district.setVisibility(View.VISIBLE);
            ll_block.setVisibility(View.VISIBLE);
            ll_village_panchayat.setVisibility(View.VISIBLE);
            tv_ward_type.setText(R.string.village_panchayat);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful return from the screen opened by confirm; cancelling there
        // leaves this screen open for another try.
        if(requestCode== 155 && resultCode==RESULT_OK)
        {
            // With no calling activity, this screen was opened with startActivity, so nobody waits
            // for a result and the app moves on to CustomerActivity. Otherwise RESULT_OK is passed
            // back to the caller. Both paths finish this screen.
            if(getCallingActivity()==null)
            {
                changeActivity(CustomerActivity.class);
            }
            else
            {
                setResult(RESULT_OK);
            }
            finish();
        }
    }
}
