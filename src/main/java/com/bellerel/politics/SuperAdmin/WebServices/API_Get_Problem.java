/*
 * Sends an authenticated GET to Str_Url and reports the outcome through ListenerGet_Problem.
 * Str_Url is read each time get() runs, so a subclass can change it between calls. The reply
 * handling and error handling live in two listener fields that share Str_Msg. A reply with status
 * "1" is parsed into Problem objects. An "Unauthenticated" error logs the user out without calling
 * the listener. Everything else, including network errors, ends in getProblemFailure with a
 * message.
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
import com.bellerel.politics.SuperAdmin.Models.Problem;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the session user's own problems with a GET to Constants_api.problem.
 */
public class API_Get_Problem {

    public static String TAG = "", MODULE = "API_Get_Problem";
    private String Str_Msg = "";
    // API_Get_AdminProblem points this at its own endpoint before calling get().
    String Str_Url = Constants_api.problem;
    private Activity mActivity;
    private ListenerGet_Problem mCallBack;

    public API_Get_Problem(Activity mActivity, ListenerGet_Problem mCallBack) {
        TAG = "API_Get_Problem";
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    public void get() {
        TAG = "API_Get_Problem";
        try {
            // Both listeners are fields of this object, so every request sent by this instance
            // reports back to the same mCallBack.
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, Str_Url, null, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() {
                    // Volley asks for the headers only when it performs the request, so a login
                    // that changes the session after construction is still picked up.
                    return SessionLogin.getHeader();
                }
            };
            // One retry is allowed; with a backoff multiplier of 1.0 the retry's timeout becomes
            // 30000 + 30000 = 60000 ms.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Android's getString turns a numeric 1 into "1", so both forms count as success;
                // a reply with no "status" falls to the catch.
                if (response.getString("status").equals("1")) {
                    JSONArray array = response.getJSONArray("data");
                    // The TypeToken subclass carries ArrayList<Problem> past erasure so Gson
                    // builds Problem objects; "data": [] gives an empty list.
                    Type listType = new TypeToken<ArrayList<Problem>>() {
                    }.getType();
                    ArrayList<Problem> list = new Gson().fromJson(array.toString(), listType);
                    mCallBack.getProblemList(list);
                } else {
                    Str_Msg = response.getString("error");
                    // An "unauthenticated" error in any case triggers Utils.logout, and then
                    // neither listener method runs.
                    if (Str_Msg.equalsIgnoreCase("Unauthenticated")) {
                        Utils.logout(mActivity);
                    } else {
                        mCallBack.getProblemFailure(Str_Msg);
                    }
                }
            } catch (Exception e) {
                // Covers missing keys and any Gson mapping error alike; the caller sees only the
                // parse_error string.
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.getProblemFailure(Str_Msg);
            }
        }
    };

    Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();

            // Each Volley error class is translated into a localized message before it is handed
            // to getProblemFailure.
            if (error instanceof NetworkError) {
                Str_Msg = mActivity.getResources().getString(R.string.msg_no_internet);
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
            mCallBack.getProblemFailure(Str_Msg);
        }
    };

    public interface ListenerGet_Problem {
        void getProblemList(ArrayList<Problem> list);
        void getProblemFailure(String msg);
    }
}
