/*
 * Removes an announcement by id: it queues an HTTP DELETE with the session headers on the app-wide
 * Volley queue and passes the result to a listener. delete only schedules the request. Volley then
 * runs responseListener on a JSON reply or responseErrorListener on a failure. Both listeners
 * route their text through the shared Str_Msg field into deleteAnnouncementFailure when the delete
 * does not succeed.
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

public class API_Delete_Announcement {

    /**
     * Static TAG is shared by all instances and rewritten by the constructor and by delete.
     */
    public static String TAG = "", MODULE = "Delete_Announcement ";
    private String Str_Msg = "", Str_Url = Constants_api.announcement;
    private Activity mActivity;
    private ListenerDelete_Announcement mCallBack;

    public API_Delete_Announcement(Activity mActivity, ListenerDelete_Announcement mCallBack) {
        TAG = "Delete_Announcement ";
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    public void delete(String id) {
        TAG = "Delete_Announcement ";
        // The id becomes the last path segment, e.g. id "5" gives "<announcement url>/5".
        String url = Str_Url + "/" + id;

        try {
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.DELETE, url, null, responseListener, responseErrorListener) {
                @Override
                public Map<String, String> getHeaders() {
                    // The header map is fetched from SessionLogin when Volley sends, not when
                    // delete is called.
                    return SessionLogin.getHeader();
                }
            };

            // The first attempt may take 30 s, then one retry with its timeout raised to 60 s by
            // the 1.0 multiplier.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonReq);
        } catch (Exception e) {
            // Only logged: no callback runs if the request cannot be built or queued.
            e.printStackTrace();
        }

    }

    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject object) {
            try {
                // Only a status of exactly "1" counts as deleted; nothing else in the reply is
                // used.
                if (object.getString("status").equals("1")) {
                    mCallBack.deleteAnnouncement();
                } else {
                    // A missing error key throws here, and the catch sends parse_error instead of
                    // the server text.
                    Str_Msg = object.getString("error");
                    mCallBack.deleteAnnouncementFailure(Str_Msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.deleteAnnouncementFailure(Str_Msg);
            }
        }
    };

    // Error listener
    Response.ErrorListener responseErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();

            // The three message checks all end in msg_no_internet, so any NetworkError gives that
            // text.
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

            // If the error type matched no branch, the listener receives whatever Str_Msg last
            // held, empty at first.
            mCallBack.deleteAnnouncementFailure(Str_Msg);
        }
    };

    public interface ListenerDelete_Announcement {
        void deleteAnnouncement();
        void deleteAnnouncementFailure(String msg);
    }

}
