/*
 * Posts a caller-built JSON body to the update endpoint and reports success, or a message, to the
 * listener. On success the "data" object is converted to a User by Gson. The success callback
 * carries no data, and nothing is written to SessionLogin. Volley calls responseListener for a
 * reply and responseErrorListener for a transport error, and both share Str_Msg. A server error of
 * "Unauthenticated" logs out through Utils instead of calling the listener.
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

public class API_Update_Councillor
{
    public static String MODULE = "API_Update_User";
    /**
     * Static and shared across instances; set to MODULE by the constructor and by create.
     */
    public static String TAG = "";

    private ListenerAPI_UpdateUser mCallBack;
    /**
     * Failure text shared by both handlers; it keeps its last value between requests.
     */
    private String Str_Msg = "";
    private String Str_Url  = Constants_api.update;
    private Activity mActivity;

    /**
     * updateSuccess takes no arguments, so the listener learns only that the server reported
     * status "1".
     */
    public interface ListenerAPI_UpdateUser
    {
        void updateSuccess();
        void updateFailure(String msg);
    }

    public API_Update_Councillor(Activity mActivity, ListenerAPI_UpdateUser mCallBack)
    {
        TAG = MODULE;
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>()
    {
        @Override
        public void onResponse(JSONObject jo)
        {
            try
            {
                // A "status" that reads as "1" is success; a missing key throws and is reported as
                // a parse error.
                if(jo.getString("status").equals("1"))
                {
                    // A missing or non-object "data" throws here, so a success status without it
                    // still ends as a parse error.
                    JSONObject joUser = jo.getJSONObject("data");

                    // The Gson conversion must succeed before updateSuccess is reached; a
                    // conversion exception goes to the catch below.
                    User user = new Gson().fromJson(joUser.toString(), User.class);

                    mCallBack.updateSuccess();
                }
                else
                {
                    String err = jo.getString("error");
                    // Matched ignoring case; the listener is not called on this path.
                    if(err.equalsIgnoreCase("Unauthenticated"))
                    {
                        Utils.logout(mActivity);
                    }
                    else
                    {
                        mCallBack.updateFailure(err);
                    }
                }
            }
            catch (Exception e)
            {
                // Reports JSON and Gson failures, and anything the listener throws inside the try,
                // as the parse-error message.
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.updateFailure(Str_Msg);
            }

        }
    };

    /**
     * No stack trace is printed here; the branches run in order and the first instanceof match
     * sets the message.
     */
    Response.ErrorListener responseErrorListener = new Response.ErrorListener()
    {
        @Override
        public void onErrorResponse(VolleyError volleyError)
        {
            // Every NetworkError produces the no-internet message, whatever its text.
            if (volleyError instanceof NetworkError)
            {
                if(volleyError.getMessage() != null && volleyError.getMessage().contains("No route to host"))
                {
                    Str_Msg = mActivity.getResources().getString(R.string.msg_no_internet);
                }
                else if(volleyError.getMessage() != null && volleyError.getMessage().contains("Unable to resolve host"))
                {
                    Str_Msg = mActivity.getResources().getString(R.string.msg_no_internet);
                }
                else
                {
                    Str_Msg = mActivity.getResources().getString(R.string.msg_no_internet);
                }

            }
            else if (volleyError instanceof ServerError)
            {
                Str_Msg = mActivity.getResources().getString(R.string.server_error);
            }
            else if (volleyError instanceof AuthFailureError)
            {
                Str_Msg = mActivity.getResources().getString(R.string.auth_error);
            }
            else if (volleyError instanceof ParseError)
            {
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
            }
            else if (volleyError instanceof NoConnectionError)
            {
                Str_Msg = mActivity.getResources().getString(R.string.msg_no_internet);
            }
            else if (volleyError instanceof TimeoutError)
            {
                Str_Msg = mActivity.getResources().getString(R.string.timeout_error);
            }

            // When no branch matched, the listener receives Str_Msg as it stood: its initial value
            // or an earlier failure's text.
            mCallBack.updateFailure(Str_Msg);

        }
    };

    /**
     * Queues a single POST with jObj as the body and returns immediately.
     */
    public void create(JSONObject jObj)
    {
        TAG = MODULE;

        try
        {
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Str_Url, jObj, responseListener, responseErrorListener)
            {
                // Volley asks for these when sending, so SessionLogin.getHeader() is read at send
                // time.
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    return SessionLogin.getHeader();
                }
            };
            // The first attempt waits 30000 ms and one retry is allowed; with multiplier 1.0 the
            // retry waits 30000 + 30000 = 60000 ms.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonRequest);

        }
        catch (Exception e)
        {
            // Build or queue errors are printed only, and updateFailure is not called.
            e.printStackTrace();

        }
    }
}
