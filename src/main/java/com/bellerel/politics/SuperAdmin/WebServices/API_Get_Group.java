/*
 * Loads the group list with an authenticated GET and delivers it to a listener as Group objects.
 * get() builds and queues the request. Volley then runs responseListener or responseErrorListener,
 * and each path ends in exactly one ListenerAPI_Get_Group call. Both paths store their text in the
 * shared Str_Msg field before passing it on.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class API_Get_Group {


    public static String TAG = "";
    public static String MODULE = "API_Get_Group";
    private Activity mActivity;
    private ListenerAPI_Get_Group mCallBack;
    private String Str_Msg = "";
    private String Str_Url = Constants_api.group;

    public API_Get_Group(Activity mActivity, ListenerAPI_Get_Group mCallBack) {
        this.TAG = "API_Get_Group";
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    public void get() {
        this.TAG = "API_Get_Group";

        try {
            // No body is sent. The URL is read from Constants_api when the instance is created.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.GET, Str_Url, null, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() {
                    // Volley calls this when the request is performed, so the headers reflect the
                    // session at send time rather than at get().
                    return SessionLogin.getHeader();
                }
            };
            // The first timeout is 30000 ms with one retry. With multiplier 1.0, Volley adds 30000
            // × 1.0, so the retry gets 60000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // A missing "status" key throws and ends as a parse_error failure.
                String Str_Status = response.getString("status");

                // Success needs the exact string "1". "0" or anything else goes to the error
                // branch.
                if (Str_Status.equals("1")) {
                    JSONArray array = response.getJSONArray("data");

                    Gson gson = new Gson();
                    // The anonymous subclass keeps ArrayList<Group> past erasure, so Gson builds
                    // Group elements, not maps.
                    Type listType = new TypeToken<ArrayList<Group>>() {
                    }.getType();
                    // An empty "data" array gives an empty list, never null.
                    ArrayList<Group> list = gson.fromJson(array.toString(), listType);

                    mCallBack.getGroupList(list);
                } else {
                    // A failure body without "error" throws here, so the caller gets parse_error
                    // instead.
                    Str_Msg = response.getString("error");
                    mCallBack.getGroupListFailure(Str_Msg);
                }

            } catch (Exception e) {
                // This is also reached when the listener's own getGroupList throws, which then
                // triggers getGroupListFailure too.
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.getGroupListFailure(Str_Msg);
            }
        }
    };

    Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();

            // Every NetworkError gets msg_no_internet. The message tests only pick among branches
            // that set the same text.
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
                // Other VolleyError types leave Str_Msg unchanged, so the previous message, or ""
                // on the first failure, is sent.
                Str_Msg = mActivity.getResources().getString(R.string.timeout_error);
            }

            mCallBack.getGroupListFailure(Str_Msg);
        }
    };

    public interface ListenerAPI_Get_Group {
        public void getGroupList(ArrayList<Group> groupArrayList);

        public void getGroupListFailure(String Str_Msg);
    }
}
