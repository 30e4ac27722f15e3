/*
 * Posts a JSON object to the grouping endpoint as an authenticated Volley request and reports
 * either success or a user-facing message to ListenerAPI_AssignGroup. update() queues the request
 * on the app-wide queue held by AppController. Volley later calls responseListener with the parsed
 * reply, or responseErrorListener on a transport or HTTP failure. Str_Msg is shared by both
 * listeners and holds the last message chosen for assignFailure.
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

public class API_Assign_Group {

	public static String TAG = "", MODULE = "API_Assign_Group";
	private ListenerAPI_AssignGroup mCallBack;
	private String Str_Msg = "";
	private String Str_Url = Constants_api.grouping;
	private Activity mActivity;

	public interface ListenerAPI_AssignGroup {
		void assignSuccess();

		void assignFailure(String message);
	}

	public API_Assign_Group(Activity mActivity,ListenerAPI_AssignGroup mCallback) {
		this.mActivity = mActivity;
		TAG = MODULE;
		this.mCallBack = mCallback;
	}

	/**
	 * Exceptions while building or queuing the request are only printed, and the listener is not
	 * called.
	 */
	public void update(JSONObject object) {
		try {
			TAG = MODULE;
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, Str_Url,
					object, responseListener, responseErrorListener) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// Volley asks for headers when it sends the request, so the current session
					// header is used at that time.
					return SessionLogin.getHeader();
				}
			};
			// With one retry and a backoff multiplier of 1.0, Volley's retry timeout grows by the
			// current timeout: 30000 ms becomes 60000 ms.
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
				// Status is compared exactly here. A reply without "status" throws and is reported
				// through the parse_error message.
				if (response.getString("status").equals("1")) {
					mCallBack.assignSuccess();
				} else {
					String err_Msg = response.getString("error");
					// An "Unauthenticated" error logs the user out and skips the listener
					// entirely.
					if(err_Msg.equalsIgnoreCase("Unauthenticated")) {
						Utils.logout(mActivity);
					} else {
						mCallBack.assignFailure(err_Msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Str_Msg = mActivity.getResources().getString(R.string.parse_error);
				mCallBack.assignFailure(Str_Msg);
			}
		}
	};

	// error will be received here
	Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			error.printStackTrace();
			// All three NetworkError branches choose msg_no_internet. The null checks keep
			// contains() from throwing when the error carries no message.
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

			// If the error matches none of the types above, Str_Msg keeps whatever it last held,
			// starting as an empty string.
			mCallBack.assignFailure(Str_Msg);
		}
	};
}
