/*
 * Sends one multipart POST that uploads image files for a problem, updates a problem by id, or
 * sends a delete flag with an image id, then hands the server's JSON reply to a listener. add
 * stores the files and a JSON parameter string in fields and starts UploadTask. Its doInBackground
 * runs uploadImage off the UI thread, and onPostExecute reads the stored result on the UI thread
 * and picks the callback. uploadImage turns every failure into a reply with status "0", so callers
 * see such failures through the same status check as server errors.
 */
package com.bellerel.politics.SuperAdmin.WebServices;

import android.app.Activity;
import android.os.AsyncTask;

import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Problem;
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

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class API_Create_Problem {

    public static String TAG = "", MODULE = "Create_Problem";
    private String Str_Msg = "", Str_Url = Constants_api.problem;
    private Activity mActivity;
    private ListenerCreateProblem mCallBack;
    ArrayList<File> listFiles = new ArrayList<File>();
    private String Params = "";

    public API_Create_Problem(Activity mActivity, ListenerCreateProblem mCallBack) {
        TAG = "Create_Problem";
        this.mActivity = mActivity;
        this.mCallBack = mCallBack;
    }

    /**
     * Params must be JSON text. Both fields are read later on the background thread, so calling
     * add again before a task reaches uploadImage can change what that task sends.
     */
    public void add(ArrayList<File> listFiles, String Params) {
        this.listFiles = listFiles;
        this.Params = Params;
        new API_Create_Problem.UploadTask().execute();
    }

    private class UploadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs the second only
         * after the first finishes.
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
                    mCallBack.problemCreationFailure("Failed to update.!");
                } else {
                    if (result.has("status")) {
                        // getString also turns a numeric 1 into "1", so either form counts as
                        // success.
                        if (result.getString("status").equalsIgnoreCase("1")) {
                            // A missing, null or non-array data still reports success, with an
                            // empty list.
                            if (result.has("data") && result.get("data") instanceof JSONArray) {
                                JSONArray array = result.getJSONArray("data");
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic type, so Gson
                                // builds Problem objects rather than maps.
                                Type type = new TypeToken<ArrayList<Problem>>() {
                                }.getType();
                                ArrayList<Problem> problemList = gson.fromJson(array.toString(), type);
                                mCallBack.problemCreated(problemList);
                            } else {
                                ArrayList<Problem> problemList = new ArrayList<Problem>();
                                mCallBack.problemCreated(problemList);
                            }
                        } else {
                            String errorMsg = result.getString("error");
                            // An Unauthenticated error logs the user out and sends no callback to
                            // the listener.
                            if (errorMsg.equalsIgnoreCase("Unauthenticated")) {
                                Utils.logout(mActivity);
                            } else {
                                mCallBack.problemCreationFailure(errorMsg);
                            }
                        }
                    } else {
                        mCallBack.problemCreationFailure("Response error from server.!");
                    }
                }
            } catch (Exception e) {
                // Any exception here, such as a missing "error" key, is reported as a failure.
                e.printStackTrace();
                mCallBack.problemCreationFailure("Response error from server.!");
            }
            super.onPostExecute(aVoid);
        }
    }

    @SuppressWarnings("resource")
    private JSONObject uploadImage() {
        JSONObject jObj;
        try {
            MediaType mediaType = MediaType.parse("image/*");
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            jObj = new JSONObject(Params);

            for (int i = 0; i < listFiles.size(); i++) {
                File sourceFile = listFiles.get(i);
                builder.addFormDataPart("uploads[" + i + "][file]", "image",
                        RequestBody.create(mediaType, sourceFile));
            }

            // Only the presence of is_delete matters; its value is not read. Each get below throws
            // if its key is missing, which ends in a status "0" reply.
            if (jObj.has("is_delete")) {
                builder.addFormDataPart("is_delete", "yes");
                builder.addFormDataPart("id", "" + jObj.get("image_id"));
            } else {
                builder.addFormDataPart("ward_id", "" + jObj.get("ward_id"));
                builder.addFormDataPart("user_id", "" + jObj.get("user_id"));
                builder.addFormDataPart("description", "" + jObj.get("description"));
            }

            String url = Str_Url;
            // With an id, the request still goes out as POST but carries _method PUT, and the id
            // joins the path, e.g. id 9 gives "<problem url>/9".
            if (jObj.has("id")) {
                builder.addFormDataPart("_method", "PUT");
                url = Str_Url + "/" + jObj.get("id");
            }

            MultipartBody requestBody = builder.build();

            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("Authorization", SessionLogin.getHeaderStr())
                    .build();


            // execute blocks until the reply arrives, which is why this runs only in
            // doInBackground; a body that is not JSON throws and becomes a status "0" reply.
            okhttp3.Response response = new OkHttpClient().newCall(request).execute();

            /*read response*/
            jObj = new JSONObject(response.body().string());

        } catch (UnknownHostException | UnsupportedEncodingException e) {
            // A failure becomes a reply with status "0" and the exception text under "error".
            jObj = new JSONObject();
            try {
                jObj.put("status", "0");
                jObj.put("error", e.getLocalizedMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } catch (Exception e) {
            jObj = new JSONObject();
            try {
                jObj.put("status", "0");
                jObj.put("error", e.getLocalizedMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        return jObj;

    }

    public interface ListenerCreateProblem {
        void problemCreated(ArrayList<Problem> problemList);
        void problemCreationFailure(String msg);
    }

}
