/*
 * Sends a JSON object as a POST to the signup endpoint through the app-wide Volley queue and
 * reports the outcome to a listener. create only builds and queues the request. Volley later calls
 * either responseListener, which checks the reply's status, or responseErrorListener, which maps
 * the error type to a string resource. Both listeners write the shared Str_Msg field before
 * passing it on.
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

public class API_Create_User {

    /**
     * Static, so every instance and the constructor share and overwrite one TAG.
     */
    public static String TAG = "", MODULE = "API_Get_Master";
    private String Str_Msg = "", Str_Url = Constants_api.signup;
    private Activity mActivity;
    private ListenerAPI_CreateUser mCallBack;

    public API_Create_User(Activity mActivity, ListenerAPI_CreateUser mCallBack) {
        TAG = "API_Get_Master";
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    /**
     * obj is sent as the request body as given; no fields are added or checked here.
     */
    public void create(JSONObject obj) {
        TAG = "API_Get_Master";
        try {
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, Str_Url, obj, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers come from SessionLogin each time Volley asks, so the session current
                    // at send time is used.
                    return SessionLogin.getHeader();
                }
            };

            // 30 s first timeout and one retry; with a backoff multiplier of 1.0 Volley doubles
            // the timeout, so the retry waits up to 60 s.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonReq);
        } catch (Exception e) {
            // A failure here is only logged; the listener gets no callback.
            e.printStackTrace();
        }
    }

    // Response listener
    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject object) {
            try {
                // Status must equal "1" exactly; a reply without status throws and is reported as
                // parse_error.
                if (object.getString("status").equals("1")) {
                    JSONObject dataObj = object.getJSONObject("data");
                    Gson gson = new Gson();
                    // With status 1, data must be a JSON object, else getJSONObject throws and
                    // success turns into a parse_error failure.
                    User userObj = gson.fromJson(dataObj.toString(), User.class);
                    mCallBack.createUser_Success();
                } else {
                    String errorMsg = object.getString("error");
                    if (errorMsg.equalsIgnoreCase("Unauthenticated")) {
                        // Unauthenticated ends the session instead of reaching the listener.
                        Utils.logout(mActivity);
                    } else {
                        mCallBack.createUser_Failure(errorMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.createUser_Failure(Str_Msg);
            }
        }
    };

    // Error listener
    Response.ErrorListener responseErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();

            // Every NetworkError, whatever its message, maps to msg_no_internet.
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

            // If no branch matched, Str_Msg keeps its last value, which is empty before any
            // message is set.
            mCallBack.createUser_Failure(Str_Msg);

        }
    };

    public interface ListenerAPI_CreateUser {
        void createUser_Success();
        void createUser_Failure(String msg);
    }

}
