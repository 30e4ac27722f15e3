/*
 * Uploads a ward's admin theme settings (logo images plus two theme colours) as a multipart form,
 * then stores the returned settings in the saved session user. add() records the files and the
 * JSON parameter text in fields and starts an UploadTask. The task's doInBackground runs
 * uploadImage() off the main thread with a blocking OkHttp call, and onPostExecute reads the JSON
 * reply on the main thread and reports to the ListenerAddAdminSettings callback. Exceptions during
 * the upload become a JSON object with status "0" and the exception message, so they reach the
 * same reply handling as a server-side failure.
 */
package com.bellerel.politics.SuperAdmin.WebServices;

import android.app.Activity;
import android.os.AsyncTask;

import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.AdminTheme;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Models.Ward;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class API_Add_AdminSettings {

	/**
	 * TAG is static, so every constructor call rewrites it for all instances.
	 */
	public static String TAG = "", MODULE = "Add_AdminSettings";
	private ListenerAddAdminSettings mCallBack;
	private String Str_Msg = "",Str_Url = Constants_api.admin_settings;
	private Activity mActivity;

	ArrayList<java.io.File> listFiles =  new ArrayList<>();
	private String Params = "";

	public interface ListenerAddAdminSettings {
		void adminSettingsSuccess();
		void adminSettingsFailure(String message);
	}

	public API_Add_AdminSettings(Activity mActivity,ListenerAddAdminSettings mCallback) {
		this.mActivity = mActivity;
		TAG = MODULE;
		this.mCallBack = mCallback;
	}

	/**
	 * jsonparams must be JSON object text holding ward_id, theme_color1 and theme_color2, with an
	 * optional id. A missing key makes obj.get throw, and that surfaces as a status-0 error
	 * result.
	 */
	public void add(ArrayList<java.io.File> listFiles, String jsonparams) {
		this.listFiles = listFiles;
		this.Params = jsonparams;
		new UploadTask().execute();
	}
	private JSONObject uploadImage() {
		try {
			MediaType mediaType = MediaType.parse("image/*");
			MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			JSONObject obj = new JSONObject(Params);

			// Every file goes under the same field name "logo_image" with file name "logo", so
			// several files produce repeated parts with one name. An empty list sends no image
			// part at all.
			for (int i = 0; i < listFiles.size(); i++) {
				builder.addFormDataPart("logo_image", "logo", RequestBody.create(mediaType, listFiles.get(i)));
			}

			// Concatenating with "" turns any JSON value into text, e.g. ward_id 7 is sent as "7".
			builder.addFormDataPart("ward_id", "" + obj.get("ward_id"));
			builder.addFormDataPart("theme_color1", "" + obj.get("theme_color1"));
			builder.addFormDataPart("theme_color2", "" + obj.get("theme_color2"));

			String url = Str_Url;
			// With an id, the request stays an HTTP POST but carries _method=PUT and targets the
			// base URL plus "/" plus the id. For example, id 12 appends "/12". Without an id it
			// posts to the base URL.
			if (obj.has("id")) {
				builder.addFormDataPart("_method", "PUT");
				url = Str_Url + "/" + obj.get("id");
			}

			RequestBody requestBody = builder.build();
			Buffer buffer = new Buffer();
			requestBody.writeTo(buffer);
			Request request = new Request.Builder().url(url).post(requestBody).
					addHeader("Authorization",SessionLogin.getHeaderStr()).build();
			OkHttpClient client = new OkHttpClient();
			// execute() blocks until the reply arrives, which is why this method runs only from
			// doInBackground.
			Response response = client.newCall(request).execute();
			// The body is parsed as JSON whatever the HTTP status code. A non-JSON body throws
			// JSONException, which the general catch below turns into an error object.
			return new JSONObject(response.body().string());

		} catch (UnknownHostException | UnsupportedEncodingException e) {
			// The error object mirrors the server's failure shape {"status":"0","error":message},
			// so onPostExecute needs no separate branch for local failures.
			String err_Msg = e.getLocalizedMessage();
			JSONObject errObj = new JSONObject();
			try {
				errObj.put("status", "0");
				errObj.put("error", err_Msg);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			return errObj;
		} catch (Exception e) {
			String err_Msg = e.getLocalizedMessage();
			JSONObject errObj = new JSONObject();
			try {
				errObj.put("status", "0");
				errObj.put("error", err_Msg);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			return errObj;
		}
	}

	private class UploadTask extends AsyncTask<Void, Void, Void> {
		JSONObject result = null;
		@Override
		protected Void doInBackground(Void... params) {
			this.result = uploadImage();
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			if (result == null) {
				mCallBack.adminSettingsFailure("Failed to update.!");
			} else {
				try {
					if (result.has("status")) {
						// On status "1", compared ignoring case, the "data" object is converted to
						// AdminTheme and written into the session user's ward before the listener
						// is told. A listener that reads the session therefore already sees the
						// new theme.
						if (result.getString("status").equalsIgnoreCase("1")) {
							JSONObject obj = result.getJSONObject("data");
							AdminTheme data = new Gson().fromJson(obj.toString(), AdminTheme.class);

							User user=SessionLogin.getUser();
							Ward ward=user.getWard();
							ward.setAdmin_settings(data);
							user.setWard(ward);
							SessionLogin.saveUser(user);
							mCallBack.adminSettingsSuccess();
						} else {
							String err_Msg = result.getString("error");
							// An "Unauthenticated" error logs the user out instead of calling the
							// listener, so the callback hears nothing in that case.
							if(err_Msg.equalsIgnoreCase("Unauthenticated")) {
								Utils.logout(mActivity);
							} else {
								mCallBack.adminSettingsFailure(err_Msg);
							}
						}
					}else {
						// A reply with no "status" key, or any exception while reading it, ends in
						// this same generic failure message.
						mCallBack.adminSettingsFailure("Response error from server.!");
					}
				} catch (Exception e) {
					e.printStackTrace();
					mCallBack.adminSettingsFailure("Response error from server.!");
				}
			}
			super.onPostExecute(v);
		}
	}
}
