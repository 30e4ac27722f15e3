/*
 * Downloads master data with an authenticated POST and stores it in the session rather than
 * returning it. get() queues the request. On success, the "data" object is saved through
 * SessionLogin.saveMaster, and only then does the listener get a bare success call, so callers
 * read the data from the session afterward. Errors and bad replies become string-resource messages
 * passed to get_MasterFailure.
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

public class API_Get_Master {

    public static String TAG = "";
    public static String MODULE = "API_Get_Master";
    private Activity mActivity;
    private ListenerAPI_Get_Master mCallBack;
    private String Str_Msg = "";
    /**
     * The URL is resolved once per instance, when the field is initialized.
     */
    private String Str_Url = Constants_api.getMasterData;

    public API_Get_Master(Activity mActivity, ListenerAPI_Get_Master mCallBack) {
        this.TAG = "API_Get_Master";
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    public void get() {
        this.TAG = "API_Get_Master";

        try {
            // The body is null, so the POST sends no payload.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, Str_Url, null, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // This is read when Volley sends the request, not when get() is called.
                    return SessionLogin.getHeader();
                }
            };
            // One retry is allowed. The second attempt's timeout is 30000 + 30000 × 1.0 = 60000
            // ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            // The exception is only printed, and neither get_MasterSuccess nor get_MasterFailure
            // runs.
            e.printStackTrace();
        }

    }

    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                String Str_Status = response.getString("status");

                // Anything but the string "1" is treated as a server-reported failure.
                if (Str_Status.equals("1")) {
                    // Saving comes first so that the success callback can already read the new
                    // data. A "data" value that is not an object throws here, which skips both the
                    // save and the success call.
                    SessionLogin.saveMaster(response.getJSONObject("data").toString());
                    mCallBack.get_MasterSuccess();
                } else {
                    Str_Msg = response.getString("error");
                    mCallBack.get_MasterFailure(Str_Msg);
                }

            } catch (Exception e) {
                // Any exception thrown by saveMaster or by get_MasterSuccess itself is also caught
                // here and turned into parse_error.
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.get_MasterFailure(Str_Msg);
            }
        }
    };

    Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();

            // Each NetworkError, with any message, becomes msg_no_internet.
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
                // Error types outside this chain leave Str_Msg holding the previous text, or "".
                Str_Msg = mActivity.getResources().getString(R.string.timeout_error);
            }

            mCallBack.get_MasterFailure(Str_Msg);
        }
    };

    /**
     * Success carries no data, since the result lives in the session.
     */
    public interface ListenerAPI_Get_Master {
        public void get_MasterSuccess();

        public void get_MasterFailure(String Str_Msg);
    }
}
