/*
 * Connects FragmentProfile to its layout: the constructor looks up seventeen views by id, stores
 * them in the fragment's fields and gives seven of them debouncing click listeners that call the
 * fragment's @OnClick methods. unbind reverses this by nulling every field and removing each
 * listener, and it may be called only once. Every lookup is required, so the layout must contain
 * each id with a matching view type, or construction throws.
 */
package com.bellerel.politics.User.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class FragmentProfile_ViewBinding implements Unbinder {
  private FragmentProfile target;
  /**
   * The clickable views are kept here as well as in the fragment, so unbind can still detach their
   * listeners after the fragment's fields are nulled.
   */
  private View view_iv_profile;
  private View view_btn_change_password;
  private View view_btn_cancel_fp;
  private View view_btn_update_fp;
  private View view_btn_cancel;
  private View view_btn_update;
  private View view_btn_edit;

  /**
   * Must be called on the UI thread, with the inflated root as source.
   */
  @UiThread
  public FragmentProfile_ViewBinding(final FragmentProfile target, View source) {
    this.target = target;

    // One local is reused for each clickable view: the view is found once, cast for the field,
    // remembered, and then given its listener.
    View view;
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // The description names both the field and the method, so a missing-view error says which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'newImage'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    view_iv_profile = view;
    // Butter Knife's debouncing listener drops any click that arrives before the main thread has
    // run the re-enable step posted by the previous click, so a quick double tap calls newImage
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can reach it; the listener keeps the fragment referenced
        // until unbind removes it.
        target.newImage();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'btn_change_password'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", Button.class);
    view_btn_change_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_change_password();
      }
    });
    target.ll_change_password = Utils.findRequiredViewAsType(source, R.id.ll_change_password, "field 'll_change_password'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ll_form = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'll_form'", LinearLayout.class);
    target.et_password_confirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'et_password_confirm'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_fp, "field 'btn_cancel_fp' and method 'btn_cancel_fp'");
    target.btn_cancel_fp = Utils.castView(view, R.id.btn_cancel_fp, "field 'btn_cancel_fp'", Button.class);
    view_btn_cancel_fp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cancel_fp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_fp, "field 'btn_update_fp' and method 'btn_update_fp'");
    target.btn_update_fp = Utils.castView(view, R.id.btn_update_fp, "field 'btn_update_fp'", Button.class);
    view_btn_update_fp = view;
    // Debouncing matters most here and on btn_update, because each accepted click there starts a
    // network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_update_fp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    view_btn_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'update'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
    view_btn_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'edit'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", Button.class);
    view_btn_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProfile target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references into the old view hierarchy.
    target.et_mobile = null;
    target.et_name = null;
    target.tv_mobile = null;
    target.iv_profile = null;
    target.tv_name = null;
    target.btn_change_password = null;
    target.ll_change_password = null;
    target.rlContent = null;
    target.ll_form = null;
    target.et_password_confirm = null;
    target.et_password = null;
    target.btn_cancel_fp = null;
    target.btn_update_fp = null;
    target.btn_cancel = null;
    target.btn_update = null;
    target.btn_edit = null;
    target.tv_hint = null;

    // Removing each listener stops the old views from calling into the fragment; the saved view
    // references are read here before they are nulled.
    view_iv_profile.setOnClickListener(null);
    view_iv_profile = null;
    view_btn_change_password.setOnClickListener(null);
    view_btn_change_password = null;
    view_btn_cancel_fp.setOnClickListener(null);
    view_btn_cancel_fp = null;
    view_btn_update_fp.setOnClickListener(null);
    view_btn_update_fp = null;
    view_btn_cancel.setOnClickListener(null);
    view_btn_cancel = null;
    view_btn_update.setOnClickListener(null);
    view_btn_update = null;
    view_btn_edit.setOnClickListener(null);
    view_btn_edit = null;
  }
}
