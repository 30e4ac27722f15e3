/*
 * Sends a user's details to the server as a JSON POST through Volley and reports the result to a
 * ListenerAPI_UpdateUser. update wraps the given object in a request to the user endpoint,
 * attaches session headers, and queues it on AppController's shared queue. Volley then calls
 * responseListener or responseErrorListener. These map the reply to updateSuccess, to
 * updateFailure with a resource message, or, for an "Unauthenticated" error, to a logout through
 * Utils.logout with no callback. The constructor's Activity supplies string resources and the
 * logout context when the reply arrives.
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
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class API_Update_User {

    /**
     * TAG is static, so every instance shares it; the constructor and update both set it to the
     * same text.
     */
    public static String TAG = "", MODULE = "API_Update_User";
    private String Str_Msg = "";
    private String Str_Url = Constants_api.user;

    private ListenerAPI_UpdateUser mCallBack;
    private Activity mActivity;

    public API_Update_User(Activity activity_name, ListenerAPI_UpdateUser callback_listener) {
        TAG = "API_Update_User";
        this.mActivity = activity_name;
        this.mCallBack = callback_listener;
    }

    public void update(JSONObject jsonObject) {
        TAG = "API_Update_User";
        try {

            // The whole jsonObject is the request body, and the URL is Str_Url with nothing
            // appended.
            JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.POST,
                    Str_Url, jsonObject, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers are read from SessionLogin when Volley builds the request, not when
                    // update is called.
                    return SessionLogin.getHeader();
                }

            };
            // Each attempt has a 30000 ms timeout, with one retry. Under the default backoff
            // multiplier of 1, the retry waits up to 30000 + 30000 × 1 = 60000 ms.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30 * 1000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(strRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Success response
    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Success requires the exact, case-sensitive string "1". A reply with no status
                // key throws and is reported by the catch below.
                if (response.getString("status").equals("1")) {
                    JSONObject dataobj = response.getJSONObject("data");
                    User user = new Gson().fromJson(dataobj.toString(), User.class);
                    mCallBack.updateSuccess();
                } else {
                    String error = response.getString("error");
                    // The comparison ignores case. After logout the listener receives no callback.
                    if(error.equalsIgnoreCase("Unauthenticated")){
                        Utils.logout(mActivity);
                    }else {
                        mCallBack.updateFailure(error);
                    }
                }


            } catch (Exception e) {
                // Any JSON shape problem, such as a status "1" reply without a data object, ends
                // here and is reported with the parse_error string.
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
            // Str_Msg keeps its previous value for error types not checked above; it is empty on
            // first use.
            mCallBack.updateFailure(Str_Msg);
        }
    };

    // call back listener
    public interface ListenerAPI_UpdateUser {
        void updateSuccess();

        void updateFailure(String message);
    }

}
