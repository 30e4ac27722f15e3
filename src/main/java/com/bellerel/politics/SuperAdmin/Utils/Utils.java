/*
 * An instance wraps one activity's blocking progress dialog, which is created once and reused
 * across show and hide calls. The static helpers build dp-sized GradientDrawable backgrounds,
 * reformat and stamp dates, hide the keyboard and switch the locale. They also shrink picked
 * photos into cache-dir JPEGs and end the session by clearing it and restarting at the login
 * screen with an empty back stack.
 */
package com.bellerel.politics.SuperAdmin.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.bellerel.politics.AppController;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Progress dialog of one screen, plus static helpers: button shapes, dates, keyboard, language,
 * image compression and logout.
 */
public class Utils {

    private Activity mActivity;
    private ProgressDialog progressDialog;

    public Utils(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void showProgress() {
        // Showing a dialog on a finishing activity fails with a window error, so the call does
        // nothing in that case.
        if (mActivity == null || mActivity.isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            // Non-cancelable, so back presses and outside taps cannot close it; it stays until
            // hideProgress dismisses it.
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception e) {
            // The window may already be gone with its activity.
            e.printStackTrace();
        }
    }

    /**
     * Shared by the button helpers. The stroke is 1 dp rounded to whole pixels and the corner
     * radius is converted from dp. At density 2.75 that gives a 3 px stroke and, for radiusDp 8, a
     * 22 px radius.
     */
    private static GradientDrawable shape(View view, int fill, int stroke, float radiusDp) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(Math.round(density), stroke);
        drawable.setCornerRadius(radiusDp * density);
        return drawable;
    }

    public static void makeRoundRectBtn(Button button, int color) {
        button.setBackground(shape(button, color, color, 8));
        button.setTextColor(Color.WHITE);
    }

    /**
     * Here the border takes the text colour, so a light fill still shows an outline that matches
     * the label.
     */
    public static void makeRoundRectBtn(Button button, int color, int textColor) {
        button.setBackground(shape(button, color, textColor, 8));
        button.setTextColor(textColor);
    }

    public static void makeRectBtn(TextView view, int color) {
        view.setBackground(shape(view, color, color, 0));
        view.setTextColor(Color.WHITE);
    }

    public static void makeWhiteRectBtn(TextView view, int color) {
        view.setBackground(shape(view, Color.WHITE, color, 0));
        view.setTextColor(color);
    }

    public static void makeCircleBtn(TextView view, int color) {
        // The radius does not matter once the shape is OVAL. The oval fills the view's bounds, so
        // a square view gets a circle.
        GradientDrawable drawable = shape(view, color, color, 0);
        drawable.setShape(GradientDrawable.OVAL);
        view.setBackground(drawable);
        view.setTextColor(Color.WHITE);
    }

    /**
     * Reformats a date from one pattern to another; null or unparsable input is returned as given.
     */
    public static String convertDateTime(String from, String to, String value) {
        try {
            // Parsing uses English so English month and day names in the input parse whatever the
            // device language is. Output uses the current default locale, which setLanguage
            // changes.
            Date date = new SimpleDateFormat(from, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(to, Locale.getDefault()).format(date);
        } catch (Exception e) {
            return value;
        }
    }

    public static String getCurrentDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setLanguage(Activity activity, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // Both the activity's and the application's Resources are updated, so strings loaded
        // through either context follow the new language. The JVM default locale changes too,
        // which affects convertDateTime output.
        for (Resources res : new Resources[]{activity.getResources(), activity.getApplicationContext().getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    /**
     * Returns a JPEG copy in the cache dir, at most about 1280 px on its long side, or the original
     * file when it cannot be decoded or written.
     */
    public static File compressAndConvertAsFile(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            options.inSampleSize = 1;
            // Doubles the sample size until the long side is at most 2560. For example, 6000x4000
            // goes 6000, 3000, 1500, ending at inSampleSize 4 and a 1500x1000 bitmap. If the
            // bounds pass fails, outWidth is -1, the loop does not run and the decode below
            // returns null.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2560) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) return file;
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (max > 1280) {
                // Continuing the example, 1280/1500 is about 0.853, which gives a 1280x853 bitmap
                // with the same aspect ratio.
                float scale = 1280f / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            // Uses the application cache dir through AppController, so it needs onCreate to have
            // run. Each call creates a new, uniquely named file.
            File out = File.createTempFile("img_", ".jpg", AppController.getInstance().getCacheDir());
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        }
    }

    public static void logout(Activity activity) {
        SessionLogin.logout();
        Intent intent = new Intent(activity, ActivityLogin.class);
        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so back cannot
        // return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
