/*
 * Loads the app's three bundled typefaces from assets; every call builds a new Typeface through
 * AppController's asset manager rather than reusing an earlier one.
 */
package com.bellerel.politics.SuperAdmin.Utils;

import android.graphics.Typeface;

import com.bellerel.politics.AppController;

public class Fonts {
    public static Typeface getRegular() {
        return Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/FS_R.TTF");
    }

    public static Typeface getSemiBold() {
        return Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/FS_SB.TTF");
    }

    public static Typeface getBold() {
        return Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/FS_B.TTF");
    }
}
