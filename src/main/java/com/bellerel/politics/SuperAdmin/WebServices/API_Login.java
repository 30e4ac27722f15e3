/*
 * Posts a caller-built JSON body to the login endpoint. On success it stores the returned user and
 * ward through SessionLogin before telling the listener. create queues the request, and Volley
 * hands the reply to responseListener or a transport failure to responseErrorListener. Both
 * handlers share Str_Msg and use the Activity for message resources. A server error of
 * "Unauthenticated" sends the Activity to Utils.logout instead of calling the listener.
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

public class API_Login
{
    public static String MODULE = "API_Login";
    /**
     * Static and shared by all instances; reset to MODULE in the constructor and in create.
     */
    public static String TAG = "";

    private ListenerAPI_Login mCallBack;
    /**
     * Holds the failure text for the listener; shared by both handlers and kept across requests.
     */
    private String Str_Msg = "";
    private String Str_Url  = Constants_api.login;
    private Activity mActivity;

    /**
     * login_Success carries no data; what the reply held is written to SessionLogin before it is
     * called.
     */
    public interface ListenerAPI_Login
    {
        void login_Success();
        void login_Failure(String msg);
    }

    public API_Login(Activity mActivity, ListenerAPI_Login mCallBack)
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
                // Only a "status" that reads as "1" counts as success; a missing key throws and is
                // reported as a parse error.
                if(jo.getString("status").equals("1"))
                {
                    // Both objects are fetched before anything is saved. A reply without "data" or
                    // "ward" therefore stores nothing and ends in the catch block.
                    JSONObject joUser = jo.getJSONObject("data");
                    JSONObject joWard = jo.getJSONObject("ward");

                    // Gson maps the fields of "data" onto User. The three saves run in this order
                    // and before the callback, so the listener runs only after user, session and
                    // ward are all stored.
                    User user = new Gson().fromJson(joUser.toString(), User.class);
                    SessionLogin.saveUser(user);
                    SessionLogin.saveLoginSession();

                    // The ward is kept as its JSON text.
                    SessionLogin.saveWard(joWard.toString());

                    mCallBack.login_Success();
                }
                else
                {
                    String err = jo.getString("error");
                    // Compared ignoring case; on a match the listener receives no callback at all.
                    if(err.equalsIgnoreCase("Unauthenticated"))
                    {
                        Utils.logout(mActivity);
                    }
                    else
                    {
                        mCallBack.login_Failure(err);
                    }
                }
            }
            catch (Exception e)
            {
                // JSON or Gson failures, and anything thrown by the saves or the listener inside
                // the try, become the parse-error message.
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.login_Failure(Str_Msg);
            }

        }
    };

    /**
     * No stack trace is printed here; the error type is mapped to a resource message, and the
     * first matching branch wins.
     */
    Response.ErrorListener responseErrorListener = new Response.ErrorListener()
    {
        @Override
        public void onErrorResponse(VolleyError volleyError)
        {
            // Each NetworkError gives the no-internet message, whatever its text.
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

            // For an error of none of the listed types, Str_Msg is unchanged, so the listener gets
            // its initial value or the message of an earlier failure.
            mCallBack.login_Failure(Str_Msg);

        }
    };

    /**
     * Queues a single POST with jObj as the body; the call returns before the reply arrives.
     */
    public void create(JSONObject jObj)
    {
        TAG = MODULE;

        try
        {
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Str_Url, jObj, responseListener, responseErrorListener)
            {
                // Volley calls this when sending, so the session headers are read at send time.
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    return SessionLogin.getHeader();
                }
            };
            // 30000 ms first timeout, one retry, multiplier 1.0: the retry timeout becomes 30000 +
            // 30000 × 1.0 = 60000 ms.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonRequest);

        }
        catch (Exception e)
        {
            // Errors while building or queuing are only printed, and no listener method is called.
            e.printStackTrace();

        }
    }
}
