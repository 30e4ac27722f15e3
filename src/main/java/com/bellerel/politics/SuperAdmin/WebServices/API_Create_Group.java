/*
 * Creates a group by posting a JSON body to the group endpoint with Volley and tells
 * ListenerAPI_CreateGroup whether it worked. create() queues the request on AppController's shared
 * queue with session headers and a retry policy. Volley then calls responseListener with the
 * parsed reply, or responseErrorListener on failure, and both choose the text for
 * createGroup_Failure. Str_Msg is shared between the two listeners.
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
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class API_Create_Group {

	public static String TAG = "", MODULE = "API_Create_Group";
	private ListenerAPI_CreateGroup mCallBack;
	private String Str_Msg = "";
	private String Str_Url = Constants_api.group;
	private Activity mActivity;

	public interface ListenerAPI_CreateGroup {
		void createGroup_Success();
		void createGroup_Failure(String message);
	}

	public API_Create_Group(Activity mActivity,ListenerAPI_CreateGroup mCallback) {
		this.mActivity = mActivity;
		TAG = MODULE;
		this.mCallBack = mCallback;
	}

	/**
	 * The JSON is sent unchanged as the request body. Exceptions while building or queuing the
	 * request are printed and do not reach the listener.
	 */
	public void create(JSONObject json) {
		TAG = MODULE;
		try {
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, Str_Url,
					json, responseListener, responseErrorListener) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// The headers are read from the session when Volley sends the request, not
					// when create() is called.
					return SessionLogin.getHeader();
				}
			};
			// One retry is allowed, and with multiplier 1.0 Volley doubles the timeout for that
			// retry, from 30000 ms to 60000 ms.
			jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1,1.0f)); // Set time out 30 seconds
			AppController.getInstance().addToRequestQueue(jsonObjReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Callback will be received here
	Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			try {
				// Success requires "data" to be a JSON object that Gson can convert to Group. If
				// it is missing or malformed, the catch reports parse_error even though the server
				// sent status "1".
				if (response.getString("status").equals("1")) {
					JSONObject obj = response.getJSONObject("data");
					Group group = new Gson().fromJson(obj.toString(), Group.class);
					mCallBack.createGroup_Success();
				} else {
					String err_Msg = response.getString("error");
					// An "Unauthenticated" error logs the user out, and no callback is made.
					if(err_Msg.equalsIgnoreCase("Unauthenticated")) {
						Utils.logout(mActivity);
					} else {
						mCallBack.createGroup_Failure(err_Msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Str_Msg = mActivity.getResources().getString(R.string.parse_error);
				mCallBack.createGroup_Failure(Str_Msg);
			}
		}
	};

	// error will be received here
	Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			error.printStackTrace();
			// Every NetworkError variant maps to msg_no_internet. The null checks stop contains()
			// from failing on errors without a message.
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

			// An error type not listed above leaves Str_Msg with its previous value, initially an
			// empty string.
			mCallBack.createGroup_Failure(Str_Msg);
		}
	};
}
