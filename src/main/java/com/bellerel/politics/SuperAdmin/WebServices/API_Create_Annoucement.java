/*
 * Creates or updates an announcement, or deletes one of its images, by posting a multipart form
 * with image files to the announcement endpoint. It then hands the returned announcement list to
 * ListenerCreateAnnouncement. add() stores the files and the JSON parameter text, UploadTask runs
 * uploadImage() on a background thread with a blocking OkHttp call, and onPostExecute interprets
 * the reply on the main thread. Keys in the parameter object choose the request shape: is_delete
 * selects the image-deletion form, and id turns the call into an update addressed by that id.
 */
package com.bellerel.politics.SuperAdmin.WebServices;

import android.app.Activity;
import android.os.AsyncTask;

import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Announcement;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class API_Create_Annoucement {

	public static String TAG = "", MODULE = "Create_Annoucement";
	private ListenerCreateAnnouncement mCallBack;
	private String Str_Msg = "",Str_Url = Constants_api.announcement;
	private Activity mActivity;

	ArrayList<java.io.File> listFiles =  new ArrayList<>();
	private String Params = "";

	public interface ListenerCreateAnnouncement {
		void announcementCreated(ArrayList<Announcement> listAnnouncement);
		void announcementCreationFailure(String message);
	}

	public API_Create_Annoucement(Activity mActivity,ListenerCreateAnnouncement mCallback) {
		this.mActivity = mActivity;
		TAG = MODULE;
		this.mCallBack = mCallback;
	}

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

			// Each file gets an indexed field name, e.g. two files produce "uploads[0][file]" and
			// "uploads[1][file]", both with file name "image". This lets the server read them as
			// separate entries of one array.
			for (int i = 0; i < listFiles.size(); i++) {
				java.io.File file = listFiles.get(i);
				builder.addFormDataPart("uploads[" + i + "][file]","image", RequestBody.create(mediaType, file));
			}

			// Only the presence of is_delete matters, not its value. The form then sends
			// is_delete=yes and the image_id value under "id", and ward_id, group_id and
			// description are left out. Each branch needs its own keys, and a missing one throws
			// into the error result.
			if (obj.has("is_delete")) {
				builder.addFormDataPart("is_delete", "yes");
				builder.addFormDataPart("id", "" + obj.get("image_id"));
			} else {
				builder.addFormDataPart("ward_id", "" + obj.get("ward_id"));
				builder.addFormDataPart("group_id", "" + obj.get("group_id"));
				builder.addFormDataPart("description", "" + obj.get("description"));
			}


			String url = Str_Url;
			// In delete mode with an id, the URL carries the announcement id while the form's "id"
			// field carries the image id.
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
			Response response = client.newCall(request).execute();
			// Any HTTP status is accepted here. A body that is not JSON object text throws and
			// becomes a status-0 error object below.
			return new JSONObject(response.body().string());

		} catch (UnknownHostException | UnsupportedEncodingException e) {
			// The error object uses the server's failure shape, so onPostExecute handles local and
			// remote failures alike.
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
				mCallBack.announcementCreationFailure("Failed to update.!");
			} else {
				try {
					if (result.has("status")) {
						if (result.getString("status").equalsIgnoreCase("1")) {

							// TypeToken keeps the generic ArrayList<Announcement> type, which
							// plain Class objects cannot express, so Gson can build the list. If
							// "data" is absent or not an array, an empty list is passed instead,
							// so the success callback still gets a list.
							if (result.has("data") && result.get("data") instanceof JSONArray) {
								JSONArray data = result.getJSONArray("data");
								//now create a new type for Gson conversion
								//use TypeToken from Gson
								Type listType = new TypeToken<ArrayList<Announcement>>(){}.getType();
								ArrayList<Announcement> listAnnouncements = new Gson().fromJson(data.toString(), listType);
								mCallBack.announcementCreated(listAnnouncements);
							}else{
								ArrayList<Announcement> listAnnouncements = new ArrayList<Announcement>();
								mCallBack.announcementCreated(listAnnouncements);
							}
						} else {
							String err_Msg = result.getString("error");
							// An "Unauthenticated" error triggers logout rather than the failure
							// callback.
							if(err_Msg.equalsIgnoreCase("Unauthenticated")) {
								Utils.logout(mActivity);
							} else {
								mCallBack.announcementCreationFailure(err_Msg);
							}
						}
					}else {
						// This branch is reached when the reply has no "status" key. Exceptions
						// while reading the reply also end with this message.
						mCallBack.announcementCreationFailure("Response error from server.!");
					}
				} catch (Exception e) {
					e.printStackTrace();
					mCallBack.announcementCreationFailure("Response error from server.!");
				}
			}
			super.onPostExecute(v);
		}
	}
}
