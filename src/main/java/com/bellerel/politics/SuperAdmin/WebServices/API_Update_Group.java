/*
 * Sends an edited group to the server as a JSON POST through Volley and reports the outcome to a
 * ListenerAPI_UpdateGroup. update builds the request and hands it to AppController's shared
 * request queue. Volley later calls either responseListener or responseErrorListener, which turn
 * the result into updateSuccess or updateFailure with a message. A reply whose error is
 * "Unauthenticated" instead logs the user out through Utils.logout. Failure texts come from the
 * string resources of the Activity given to the constructor, which is used when the reply arrives.
 */
package com.bellerel.politics.SuperAdmin.WebServices;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bellerel.politics.AppController;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Group;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class API_Update_Group {

    /**
     * TAG is static, so all instances share one value; the constructor and update both set it to
     * the same text.
     */
    public static String TAG = "", MODULE = "API_Update_Group";
    /**
     * Str_Msg holds the last failure text. The error listener overwrites it only for the error
     * types it checks, so any other VolleyError reports whatever Str_Msg held before, which is
     * empty on first use.
     */
    private String Str_Msg = "";
    private String Str_Url = Constants_api.group;

    private ListenerAPI_UpdateGroup mCallBack;
    private Activity mActivity;

    public API_Update_Group(Activity activity_name, ListenerAPI_UpdateGroup callback_listener) {
        TAG = "API_Update_Group";
        this.mActivity = activity_name;
        this.mCallBack = callback_listener;
    }

    public void update(JSONObject jsonObject) {
        TAG = "API_Update_Group";
        try {
            // The body must carry "id". Without it, getString throws, and the catch below sends
            // no request and reports the failure.
            String url = Str_Url+"/"+jsonObject.getString("id");
            // The whole jsonObject, id included, is the request body. The URL is Str_Url followed
            // by "/" and the id.
            JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers are taken from SessionLogin when Volley asks for them, not when
                    // update runs.
                    return SessionLogin.getHeader();
                }

            };
            // Each attempt has a 30000 ms timeout, and one retry is allowed. With the default
            // backoff multiplier of 1, the retry's timeout grows to 30000 + 30000 × 1 = 60000 ms.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30 * 1000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(strRequest);
        } catch (Exception e) {
            e.printStackTrace();
            mCallBack.updateFailure("Failed to update.!");
        }

    }

    // Success response
    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Only the exact, case-sensitive string "1" counts as success. A reply without a
                // status key throws and is reported by the catch as parse_error.
                if (response.getString("status").equals("1")) {
                    JSONObject object = response.getJSONObject("data");
                    Group group = new Gson().fromJson(object.toString(), Group.class);
                    mCallBack.updateSuccess();
                } else {
                    String error = response.getString("error");
                    // The match ignores case. On logout the listener gets no callback at all.
                    if(error.equalsIgnoreCase("Unauthenticated")){
                        Utils.logout(mActivity);
                    }else {
                        mCallBack.updateFailure(error);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.updateFailure(Str_Msg);
            }

        }
    };

    // Failure response
    Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // Every NetworkError yields msg_no_internet, whatever its message text says.
            if (error instanceof NetworkError) {
                if (error.getMessage() != null && error.getMessage().contains("No route to host")) {
                    Str_Msg = mActivity.getResources().getString(R.string.msg_no_internet);
                } else if (error.getMessage() != null && error.getMessage().contains("Unable to resolve host")) {
                    Str_Msg = mActivity.getResources().getString(R.string.msg_no_internet);
                } else {
                    Str_Msg = mActivity.getResources().getString(R.string.msg_no_internet);
                }
            } else if (error instanceof ServerError) {
                Str_Msg = mActivity.getResources().getString(R.string.server_error);
            } else if (error instanceof AuthFailureError) {
                Str_Msg = mActivity.getResources().getString(R.string.auth_error);
            } else if (error instanceof ParseError) {
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
            } else if (error instanceof NoConnectionError) {
                Str_Msg = mActivity.getResources().getString(R.string.msg_no_internet);
            } else if (error instanceof TimeoutError) {
                Str_Msg = mActivity.getResources().getString(R.string.timeout_error);
            }
            // Exactly one updateFailure call is made per Volley error, with the message chosen
            // above.
            mCallBack.updateFailure(Str_Msg);
        }
    };

    // call back listener
    public interface ListenerAPI_UpdateGroup {
        void updateSuccess();

        void updateFailure(String message);
    }

}
