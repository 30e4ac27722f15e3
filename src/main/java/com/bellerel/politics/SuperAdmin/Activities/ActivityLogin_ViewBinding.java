/*
 * Binds ActivityLogin's twelve annotated views, wires its new-user link and login button to their
 * handlers, and clears all of it on unbind. Plain views are looked up and cast in a single step.
 * The two clickable views are also kept in their own fields so that their listeners can be
 * detached later. unbind() may run only once: it sets target to null first, so a second call
 * throws.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  private View tvNewUserView;

  private View btnLoginView;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // Searches from the window's decor view, so every bound view has to be somewhere inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, fails at once with an error that names the field.
    target.tilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'tilMobile'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.tvHello = Utils.findRequiredViewAsType(source, R.id.tv_hello, "field 'tvHello'", TextView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tvPleaseLogin = Utils.findRequiredViewAsType(source, R.id.tv_please_login, "field 'tvPleaseLogin'", TextView.class);
    target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    // Found and cast in two separate steps because the same view also receives the click listener
    // and is kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_new_user, "field 'tvNewUser' and method 'tv_new_user'");
    target.tvNewUser = Utils.castView(view, R.id.tv_new_user, "field 'tvNewUser'", TextView.class);
    tvNewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_new_user();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btn_login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops quick repeat taps, so a double tap does not call btn_login()
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login();
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilMobile = null;
    target.tilPassword = null;
    target.tvHello = null;
    target.tvWelcome = null;
    target.tv_app_name = null;
    target.tvPleaseLogin = null;
    target.tvForgotPassword = null;
    target.tvNewUser = null;
    target.btnLogin = null;
    target.etMobile = null;
    target.etPassword = null;
    target.rlHeader = null;

    // Listeners are detached so that these views no longer call back into the released activity.
    tvNewUserView.setOnClickListener(null);
    tvNewUserView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
