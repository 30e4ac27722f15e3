/*
 * Sends a problem's new status to the server as a multipart form with OkHttp on an AsyncTask, then
 * reports the outcome to a ListenerUpdateProblemStatus on the main thread. add stores the JSON
 * text in Params and starts an UploadTask. doInBackground calls uploadImage, which parses Params,
 * builds and sends the request, and returns the reply as a JSONObject; any exception becomes a
 * status "0" object instead. onPostExecute maps that object to updateStatus, updateStatusFailure,
 * or, for an "Unauthenticated" error, Utils.logout.
 */
package com.bellerel.politics.SuperAdmin.WebServices;

import android.app.Activity;
import android.os.AsyncTask;

import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class API_Update_ProblemStatus {
    public static String TAG = "", MODULE = "Update_ProblemStatus";
    private String Str_Msg = "";
    private String Str_Url = Constants_api.adminproblem;

    private ListenerUpdateProblemStatus mCallBack;
    private Activity mActivity;
    /**
     * Params is read by uploadImage when the task runs, not when add is called.
     */
    private String Params = "";

    public API_Update_ProblemStatus(Activity activity_name, ListenerUpdateProblemStatus callback_listener) {
        TAG = "Update_ProblemStatus";
        this.mActivity = activity_name;
        this.mCallBack = callback_listener;
    }

    /**
     * jsonParams is JSON text holding "status" and, for an existing problem, "id". It is parsed
     * on the background thread, not here.
     */
    public void add(String jsonParams) {
        Params = jsonParams;
        new UploadTask().execute();

    }

    private class UploadTask extends AsyncTask<Void, Void, Void> {

        /**
         * result is written in doInBackground. It is read in onPostExecute, which AsyncTask runs
         * on the main thread after the background work has finished.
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
                    mCallBack.updateStatusFailure("Failed to update.!");
                } else if (result.has("status")) {
                    // Status "1" in any letter case means success. Any other value is treated as
                    // an error, and its "error" text is read.
                    if (result.getString("status").equalsIgnoreCase("1")) {
                        mCallBack.updateStatus();
                    } else {
                        String error = result.getString("error");
                        if(error.equalsIgnoreCase("Unauthenticated")){
                            Utils.logout(mActivity);
                        }else {
                            mCallBack.updateStatusFailure(error);
                        }
                    }
                } else {
                    mCallBack.updateStatusFailure("Response error from server.!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached, for example, when status is not "1" and the reply has no "error" key,
                // since getString then throws.
                mCallBack.updateStatusFailure("Response error from server.!");
            }
            super.onPostExecute(aVoid);
        }
    }


    private JSONObject uploadImage() {
        String exception = "";
        try {

            MultipartBody.Builder buildernew = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            JSONObject jsonObjCreate = new JSONObject(Params);
            // The status is turned into text whatever its JSON type, so both 2 and "2" send "2". A
            // missing status makes get throw, and the result becomes a status "0" object without
            // any request being sent.
            buildernew.addFormDataPart("status",""+jsonObjCreate.get("status"));
            String url = Str_Url;
            if (jsonObjCreate.has("id")) {
                // With an id, the request still goes out as HTTP POST, but carries PUT in a
                // _method form field and targets Str_Url followed by "/" and the id. Without an id
                // it posts to Str_Url itself.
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
            // OkHttp does not throw for HTTP error status codes, so any reply body is parsed. A
            // body that is not JSON throws here and becomes a status "0" result carrying the parse
            // message.
            return new JSONObject(response.body().string());
        } catch (UnknownHostException | UnsupportedEncodingException e) {
            exception = e.getLocalizedMessage();
        } catch (Exception e) {
            // getLocalizedMessage can return null. In that case put stores no "error" key, so
            // onPostExecute's getString throws and reports "Response error from server.!".
            exception = e.getLocalizedMessage();
        }


        // Any failure is turned into a response-shaped object with status "0" and the exception
        // text under "error", so uploadImage always returns a JSONObject.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status","0");
            jsonObject.put("error", exception);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;

    }



    // call back listener
    public interface ListenerUpdateProblemStatus {
        void updateStatus();

        void updateStatusFailure(String message);
    }


}
