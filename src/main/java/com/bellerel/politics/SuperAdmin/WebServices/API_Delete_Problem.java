/*
 * Sends an authenticated DELETE for one problem through the shared Volley queue and reports back
 * through ListenerDelete_Problem. The caller constructs it with an activity and a listener, then
 * calls delete with the problem id. Volley delivers the reply to responseListener, or a transport
 * failure to responseErrorListener, on the main thread. A JSON status of "1" signals success.
 * Otherwise the server's error text goes to the failure callback, unless it reads
 * "Unauthenticated", which logs the user out instead.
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
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Deletes one of the session user's problems by id with a DELETE to Constants_api.problem/{id}.
 */
public class API_Delete_Problem {

    /**
     * TAG is static and shared, so the most recent constructor or delete call of this class
     * decides its value.
     */
    public static String TAG = "", MODULE = "API_Delete_Problem";
    private String Str_Msg = "", Str_Url = Constants_api.problem;
    private Activity mActivity;
    private ListenerDelete_Problem mCallBack;

    public API_Delete_Problem(Activity mActivity, ListenerDelete_Problem mCallBack) {
        TAG = "API_Delete_Problem";
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    public void delete(String id) {
        TAG = "API_Delete_Problem";
        // Builds the target from the base problem URL and the raw id; for example, id "7" ends the
        // URL with "/7".
        Str_Url = Constants_api.problem + "/" + id;

        try {
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.DELETE, Str_Url, null, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() {
                    // Volley asks for headers when it sends each attempt, so the token in use is
                    // whatever the session holds then.
                    return SessionLogin.getHeader();
                }
            };
            // Uses a 30 s first timeout and one retry. With backoff multiplier 1.0, Volley grows
            // the timeout by its own size, so the retry gets 60 s.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonReq);
        } catch (Exception e) {
            // Catches only errors raised while creating or enqueuing the request, and no callback
            // fires for them.
            e.printStackTrace();
        }
    }

    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("1")) {
                    mCallBack.deleteProblem();
                } else {
                    Str_Msg = response.getString("error");
                    if (Str_Msg.equalsIgnoreCase("Unauthenticated")) {
                        // This branch finishes the activity and returns to login without notifying
                        // the listener.
                        Utils.logout(mActivity);
                    } else {
                        mCallBack.deleteProblemFailure(Str_Msg);
                    }
                }
            } catch (Exception e) {
                // Missing "status" or "error" keys throw a JSONException, which becomes the
                // parse_error message for the failure callback.
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.deleteProblemFailure(Str_Msg);
            }
        }
    };

    Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();

            // Chooses a localized message by the Volley error's subclass, checking the branches in
            // order.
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
            // The failure callback fires for every transport error once the message has been
            // chosen.
            mCallBack.deleteProblemFailure(Str_Msg);
        }
    };

    public interface ListenerDelete_Problem {
        void deleteProblem();
        void deleteProblemFailure(String msg);
    }
}
