/*
 * Sends a JSON body by POST to the ward endpoint through the app's shared Volley queue and reports
 * the outcome to a listener. The caller builds the class with an Activity and a listener and then
 * calls get. Volley later calls either responseListener or responseErrorListener, and each one
 * reports through the listener. The Activity is used only to look up localized error messages.
 * Str_Msg is shared by both handlers and holds the last failure text.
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

public class API_Get_WardDetails
{
    public static String MODULE = "Get_WardDetails";
    /**
     * Static, so every instance shares it; the constructor and get both reset it to MODULE.
     */
    public static String TAG = "";

    private ListenerGet_WardDetails mCallBack;
    /**
     * Both handlers write this before each failure callback; it is not cleared between requests.
     */
    private String Str_Msg = "";
    private String Str_Url  = Constants_api.ward;
    private Activity mActivity;

    /**
     * Failure messages come either from the server's "error" field or from string resources.
     */
    public interface ListenerGet_WardDetails
    {
        void getWardDetails(JSONObject ward);
        void getWardDetailsFailure(String msg);
    }

    public API_Get_WardDetails(Activity mActivity, ListenerGet_WardDetails mCallBack)
    {
        TAG = MODULE;
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    /**
     * A "status" of "1" means success; any other value is a server-side failure whose text is read
     * from "error".
     */
    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>()
    {
        @Override
        public void onResponse(JSONObject jo)
        {
            try
            {
                // getString turns the value into text, so a numeric 1 and the string "1" both
                // pass; a missing key throws and ends in the catch below.
                if(jo.getString("status").equals("1"))
                {
                    // The "data" value must be a JSON object; it goes to the listener as a
                    // JSONObject, not mapped into a model.
                    JSONObject ward = jo.getJSONObject("data");
                    mCallBack.getWardDetails(ward);
                }
                else
                {
                    Str_Msg = jo.getString("error");
                    mCallBack.getWardDetailsFailure(Str_Msg);
                }
            }
            catch (Exception e)
            {
                // Reports missing keys, wrong types, or anything the listener throws inside the
                // try as a parse error.
                e.printStackTrace();
                Str_Msg = mActivity.getResources().getString(R.string.parse_error);
                mCallBack.getWardDetailsFailure(Str_Msg);
            }

        }
    };

    /**
     * Picks a resource message by Volley error type; the branches are checked in order and the
     * first instanceof match wins.
     */
    Response.ErrorListener responseErrorListener = new Response.ErrorListener()
    {
        @Override
        public void onErrorResponse(VolleyError volleyError)
        {
            volleyError.printStackTrace();
            // Every NetworkError gives the no-internet message, whatever its text.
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

            // If the error matches none of the types above, Str_Msg keeps its previous value,
            // which is its initial value on this instance's first failure.
            mCallBack.getWardDetailsFailure(Str_Msg);

        }
    };

    /**
     * Queues one POST with jObj as the body and returns at once; the result arrives later through
     * the two handlers.
     */
    public void get(JSONObject jObj)
    {
        TAG = MODULE;

        try
        {
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Str_Url, jObj, responseListener, responseErrorListener)
            {
                // Volley asks for headers when it sends the request, so SessionLogin.getHeader()
                // is read at send time, not when get is called.
                public Map<String, String> getHeaders()
                {
                    return SessionLogin.getHeader();
                }
            };
            // The first attempt times out after 30000 ms, with one retry and a multiplier of 1.0.
            // The retry adds timeout × multiplier, so it waits 30000 + 30000 = 60000 ms, for at
            // most two attempts in all.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonRequest);

        }
        catch (Exception e)
        {
            // A failure while building or queuing the request is only printed, and the listener is
            // not called.
            e.printStackTrace();

        }
    }
}
