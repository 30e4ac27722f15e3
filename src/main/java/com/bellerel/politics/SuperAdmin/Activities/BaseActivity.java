/*
 * Base for screens without the shared header. onCreate stores the activity as mActivity, sets up
 * the Nammu permission helper and builds a Utils. The setContentView override binds the @BindView
 * fields of subclasses right after the layout is inflated. The changeActivity overloads start
 * another screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bellerel.politics.SuperAdmin.Utils.Utils;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class BaseActivity extends AppCompatActivity {

    public Activity mActivity;
    public Utils utils;

    /**
     * Each refusal asks for write-storage permission again, so the prompt returns until the user
     * grants it.
     */
    final PermissionCallback callBack = new PermissionCallback() {
        @Override
        public void permissionGranted() {

        }

        @Override
        public void permissionRefused() {
            Nammu.askForPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, callBack);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The changeActivity overloads build intents from mActivity, so they only work after this
        // onCreate has run.
        mActivity = this;
        Nammu.init(this);
        utils = new Utils(mActivity);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here means subclasses must call setContentView before touching bound fields.
        ButterKnife.bind(this);
    }

    private void askPermission() {
        if (!Nammu.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Nammu.askForPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, callBack);
        }
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    protected void changeActivity(Class activity, Bundle bundle) {
        Intent intent = new Intent(mActivity, activity);
        // CLEAR_TOP closes any activities above an existing instance of the target in the task
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    protected void changeActivity(Class activity) {
        Intent intent = new Intent(mActivity, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void changeActivity(Class activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This overload accepts a null bundle and sends no extras; the two-argument form passes
        // its bundle straight to putExtras.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
