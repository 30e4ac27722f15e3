package com.bellerel.politics.SuperAdmin.WebServices;

import android.app.Activity;

import com.bellerel.politics.SuperAdmin.Constants.Constants_api;

/**
 * Loads the ward's problems for an admin with a GET to Constants_api.adminproblem; a user id
 * limits them to that user's, an empty one gives all. The request and the reply's handling are
 * API_Get_Problem's.
 */
public class API_Get_AdminProblem extends API_Get_Problem {

    public API_Get_AdminProblem(Activity mActivity, ListenerGet_Problem mCallBack) {
        super(mActivity, mCallBack);
    }

    public void get(String userId) {
        Str_Url = Constants_api.adminproblem + "?user_id=" + userId;
        get();
    }

    public interface ListenerGet_Problem extends API_Get_Problem.ListenerGet_Problem {
    }
}
