/*
 * Uploads a user's profile, with optional images, as a multipart form through OkHttp on an
 * AsyncTask. On success it saves the returned user into the login session before telling a
 * ListenerUpdateProfile. add stores the file list and JSON text, then starts an UploadTask.
 * uploadImage runs in the background, builds and sends the form, and returns the reply, or a
 * status "0" object built from any exception. onPostExecute, on the main thread, turns that object
 * into userUpdated, userUpdatedFailure, or, for an "Unauthenticated" error, a logout via
 * Utils.logout.
 */
package com.bellerel.politics.SuperAdmin.WebServices;

import android.app.Activity;
import android.os.AsyncTask;

import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.User;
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

public class API_Update_Profile {
    public static String TAG = "", MODULE = "Update_User";
    private String Str_Msg = "";
    private String Str_Url = Constants_api.user;

    /**
     * Starts empty and is read by uploadImage on the background thread after add returns. Each
     * File in it becomes one profile_image part.
     */
    ArrayList<File> listFiles = new ArrayList<>();
    private ListenerUpdateProfile mCallBack;
    private Activity mActivity;
    private String Params = "";

    public API_Update_Profile(Activity activity_name, ListenerUpdateProfile callback_listener) {
        TAG = "Update_User";
        this.mActivity = activity_name;
        this.mCallBack = callback_listener;
    }

    /**
     * listFiles replaces the instance's list, and jsonParams is JSON text parsed later on the
     * background thread.
     */
    public void add(ArrayList<File> listFiles, String jsonParams) {
        this.listFiles = listFiles;
        Params = jsonParams;
        new UploadTask().execute();

    }

    private class UploadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set on the background thread by doInBackground, and read only after that finishes, in
         * onPostExecute.
         */
        JSONObject result = null;

        @Override
        protected Void doInBackground(Void... params) {
            result = uploadImage();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (result == null) {
                    mCallBack.userUpdatedFailure("Failed to update.!");
                } else if (result.has("status")) {
                    if (result.getString("status").equalsIgnoreCase("1")) {
                        // The session is updated before userUpdated runs, so the listener already
                        // finds the new user in SessionLogin. A status "1" reply without a data
                        // object throws here, saves nothing, and is reported as "Response error
                        // from server.!".
                        JSONObject dataobj = result.getJSONObject("data");
                        User user = new Gson().fromJson(dataobj.toString(), User.class);
                        SessionLogin.saveUser(user);
                        mCallBack.userUpdated();
                    } else {
                        String error = result.getString("error");
                        // Case is ignored. Logging out skips the listener entirely.
                        if(error.equalsIgnoreCase("Unauthenticated")){
                            Utils.logout(mActivity);
                        }else {
                            mCallBack.userUpdatedFailure(error);
                        }
                    }
                } else {
                    mCallBack.userUpdatedFailure("Response error from server.!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                mCallBack.userUpdatedFailure("Response error from server.!");
            }
            super.onPostExecute(aVoid);
        }
    }


    private JSONObject uploadImage() {
        String exception = "";
        try {
            MediaType mediaType = MediaType.parse("image/*");

            MultipartBody.Builder buildernew = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            JSONObject jsonObjCreate = new JSONObject(Params);
            // Every file is sent under the same field name profile_image with the fixed file name
            // "image". For example, two files give two profile_image parts, and an empty list adds
            // no image part.
            for (int i = 0; i < listFiles.size(); i++) {
                buildernew.addFormDataPart("profile_image", "image", RequestBody.create(mediaType, listFiles.get(i)));
            }
            // name and mobile are required. If either key is missing, get throws and the upload
            // becomes a status "0" result before any request is sent. Values are stringified, so
            // the number 98 is sent as "98".
            buildernew.addFormDataPart("name", "" + jsonObjCreate.get("name"));
            buildernew.addFormDataPart("mobile", "" + jsonObjCreate.get("mobile"));
            // address is optional and is left out of the form when absent.
            if (jsonObjCreate.has("address")) {
                buildernew.addFormDataPart("address", "" + jsonObjCreate.get("address"));
            }
            String url = Str_Url;
            // An id turns this into an update: the form gains _method set to PUT, and the URL
            // becomes Str_Url followed by "/" and the id. The HTTP method stays POST.
            if (jsonObjCreate.has("id")) {
                buildernew.addFormDataPart("_method", "PUT");
                url = Str_Url + "/" + jsonObjCreate.get("id");
            }
            RequestBody requestBody = buildernew.build();
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Request request = new Request.Builder().url(url)
                    .post(requestBody)
                    .addHeader("Authorization", SessionLogin.getHeaderStr())
                    .build();

            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            // Any reply body is parsed whatever its HTTP status code, since OkHttp does not throw
            // for those codes. A non-JSON body throws and is returned as a status "0" object with
            // the parse message.
            return new JSONObject(response.body().string());
        } catch (UnknownHostException | UnsupportedEncodingException e) {
            exception = e.getLocalizedMessage();
        } catch (Exception e) {
            exception = e.getLocalizedMessage();
        }


        // Failures become status "0" with the exception text under "error", so uploadImage never
        // returns null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "0");
            jsonObject.put("error", exception);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;

    }


    // call back listener
    public interface ListenerUpdateProfile {
        void userUpdated();

        void userUpdatedFailure(String message);
    }

}
