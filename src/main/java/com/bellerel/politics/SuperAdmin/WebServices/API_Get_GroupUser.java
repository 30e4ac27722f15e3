/*
 * Posts a caller-supplied JSON body to the group-users endpoint and returns the matching members
 * to a listener as User objects. get(jsonObject) queues one request, and its success or error
 * listener then calls exactly one of getUserList or getUserListFailure. Status parsing, Gson list
 * decoding and error-to-message mapping follow the same steps as the other request classes in this
 * package. Both listeners share the Str_Msg field.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class API_Get_GroupUser {


    /**
     * TAG is static, so each new instance overwrites the one value shared by all of them.
     */
    public static String TAG = "";
    public static String MODULE = "API_Get_GroupUser";
    private Activity mActivity;
    private ListenerAPI_Get_GroupUser mCallBack;
    private String Str_Msg = "";
    private String Str_Url = Constants_api.groupUsers;

    public API_Get_GroupUser(Activity mActivity, ListenerAPI_Get_GroupUser mCallBack) {
        this.TAG = "API_Get_GroupUser";
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    /**
     * jsonObject is sent as the POST body exactly as given. A null one sends no body.
     */
    public void get(JSONObject jsonObject) {
        this.TAG = "API_Get_GroupUser";

        try {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, Str_Url, jsonObject, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() {
                    return SessionLogin.getHeader();
                }
            };
            // One retry is allowed. Its timeout grows from 30000 to 60000 ms because the 1.0
            // multiplier adds one more full timeout.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            // If an exception is thrown here, no callback fires, so a caller waiting for one gets
            // nothing.
            e.printStackTrace();
        }

    }

    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                String Str_Status = response.getString("status");

                // Any status text other than "1" is a server-side failure carrying an "error"
                // message.
                if (Str_Status.equals("1")) {
                    JSONArray array = response.getJSONArray("data");

                    Gson gson = new Gson();
                    // TypeToken carries the full ArrayList<User> type to Gson, which erasure would
                    // otherwise hide.
                    Type listType = new TypeToken<ArrayList<User>>() {
                    }.getType();
                    // "[]" decodes to an empty list. A non-array "data" fails earlier, at
                    // getJSONArray, and is reported as parse_error.
                    ArrayList<User> list = gson.fromJson(array.toString(), listType);

                    // The list is handed over directly and not kept by this class.
                    mCallBack.getUserList(list);
                } else {
                    Str_Msg = response.getString("error");
                    mCallBack.getUserListFailure(Str_Msg);
                }

            } catch (Exception e) {
                // This catches JSON errors from missing keys and any exception thrown inside the
                // listener's own getUserList.
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.getUserListFailure(Str_Msg);
            }
        }
    };

    Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();

            // All NetworkError cases, whatever the message text, produce msg_no_internet.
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
                // An unmatched error type leaves Str_Msg as it was, or "" if there was no earlier
                // failure.
                Str_Msg = mActivity.getResources().getString(R.string.timeout_error);
            }

            // This is reached for every Volley error, so each failed request produces exactly one
            // getUserListFailure call.
            mCallBack.getUserListFailure(Str_Msg);
        }
    };

    public interface ListenerAPI_Get_GroupUser {
        public void getUserList(ArrayList<User> groupArrayList);

        public void getUserListFailure(String Str_Msg);
    }
}
