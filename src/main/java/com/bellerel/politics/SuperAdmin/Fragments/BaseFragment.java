/*
 * Supplies a base fragment that sets up shared helpers once its view exists and offers shortcuts
 * for starting activities, hiding the keyboard, and showing toasts and dialogs. onViewCreated
 * fills mActivity and utils and binds annotated views, so subclasses must call super.onViewCreated
 * before touching mActivity, utils or any bound view. The navigation and dialog helpers read
 * mActivity, so they only work after that call.
 */
package com.bellerel.politics.SuperAdmin.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import pl.tajchert.nammu.Nammu;

public class BaseFragment extends Fragment{
    public Activity mActivity;
    public Utils utils;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it when the keyboard opens; the fragment
        // is already attached here, so getActivity() is available.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mActivity and utils are first assigned here, not in onCreate, so any use before the view
        // is created sees null.
        mActivity = getActivity();
        utils = new Utils(mActivity);
        Nammu.init(mActivity);
        // Connects the subclass's annotated fields and click handlers to views inside this
        // fragment's layout.
        ButterKnife.bind(this, view);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Dismisses any keyboard left open as the new screen appears.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * With CLEAR_TOP, if cls is already in the task, the activities above it are closed rather
     * than a new copy being stacked on top.
     */
    protected void changeActivity(Class cls, Bundle bundle){
        Intent intent =new Intent(mActivity,cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

    }

    protected void changeActivity(Class cls, Bundle bundle, int onForResult){
        Intent intent =new Intent(mActivity,cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        // Started through the host activity, so the result is delivered to that activity's
        // onActivityResult.
        getActivity().startActivityForResult(intent,onForResult);

    }
    /**
     * Unlike the other overloads, this one adds neither the CLEAR_TOP flag nor any extras.
     */
    protected void changeActivity(Class cls, int onForResult){
        Intent intent =new Intent(mActivity,cls);
        getActivity().startActivityForResult(intent,onForResult);

    }


    protected void changeActivity(Class cls){
        Intent intent =new Intent(mActivity,cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);

    }

    /**
     * Closes the host activity, which removes this fragment along with it.
     */
    protected void finish(){
        getActivity().finish();
    }

    protected void hideKeyBoard(View view){
//        hide the key pad
        ((InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    public void showToast(String message){
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    public void alertBox(String message){
        // Uses the app's bold and regular fonts, black text on white and a single OK button;
        // closing the dialog triggers no callback.
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getBold(), Fonts.getRegular())
                .content(message)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .positiveText(getString(R.string.ok))
                .show();
    }


    public void alertBox(int message){
        // Same dialog as the String overload, with the text looked up from a string resource id.
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getBold(), Fonts.getRegular())
                .content(mActivity.getResources().getString(message))
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .positiveText(getString(R.string.ok))
                .show();
    }



}
