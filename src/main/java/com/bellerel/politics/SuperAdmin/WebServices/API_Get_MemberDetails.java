/*
 * Posts a request body to the member-detail endpoint and passes the raw "data" object from the
 * reply to a listener without mapping it to a model. get(jsonObject) queues the request. The
 * success listener or the error listener then makes one call on ListenerGet_MemberDetails. Str_Msg
 * is shared by both listeners and holds the last failure text.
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
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;

import java.util.Map;

import org.json.JSONObject;

public class API_Get_MemberDetails {
    /**
     * TAG and MODULE are static, so the constructor's write to TAG changes it for every instance.
     */
    public static String TAG = "";
    public static String MODULE = "Get_MemberDetails";
    private Activity mActivity;
    private String Str_Msg = "";
    private String Str_Url = Constants_api.memberDetail;
    private ListenerGet_MemberDetails mCallBack;

    public API_Get_MemberDetails(Activity mActivity, ListenerGet_MemberDetails mCallBack) {
        this.TAG = "Get_MemberDetails";
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    public void get(JSONObject jsonObject) {
        this.TAG = "Get_MemberDetails";

        try {
            // The caller's jsonObject is the POST body, unchanged. A null one sends no body.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, Str_Url, jsonObject, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() {

                    // Headers come from SessionLogin when the request is sent, not when get() is
                    // called.
                    return SessionLogin.getHeader();
                }
            };

            // There are at most two attempts: 30000 ms, then 60000 ms, since the 1.0 multiplier
            // adds one full timeout per retry.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            // The exception is printed and then swallowed, and the listener hears nothing in this
            // case.
            e.printStackTrace();
        }

    }

    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                String Str_Status = response.getString("status");

                // Only the exact string "1" means success.
                if (Str_Status.equals("1")) {
                    // "data" must be a JSON object. An array or a missing key throws and becomes
                    // parse_error.
                    JSONObject jobj = response.getJSONObject("data");
                    // The JSONObject is passed as-is, so the listener does its own field parsing,
                    // and any exception it throws is caught below.
                    mCallBack.getWardDetails(jobj);
                } else {
                    Str_Msg = response.getString("error");
                    mCallBack.getWardDetailsFailure(Str_Msg);
                }

            } catch (Exception e) {
                // This covers missing "status", "data" or "error" keys and listener exceptions,
                // all reported as parse_error.
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.getWardDetailsFailure(Str_Msg);
            }
        }
    };

    Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();

            // Whatever the message, a NetworkError yields msg_no_internet.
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
                // If no branch matches, Str_Msg keeps its previous value, or "" before any
                // failure.
                Str_Msg = mActivity.getResources().getString(R.string.timeout_error);
            }

            mCallBack.getWardDetailsFailure(Str_Msg);
        }
    };

    public interface ListenerGet_MemberDetails {
        public void getWardDetails(JSONObject jobj);

        public void getWardDetailsFailure(String Str_Msg);
    }
}
