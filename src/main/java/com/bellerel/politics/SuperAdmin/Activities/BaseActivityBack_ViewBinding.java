/*
 * Connects BaseActivityBack's seven header fields to views in the given root and wires the four
 * clickable ones to their handlers. Those four views are kept in fields so unbind can later remove
 * their listeners, and unbind also nulls every bound field. A second unbind throws because target
 * is already null.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class BaseActivityBack_ViewBinding implements Unbinder {
  private BaseActivityBack target;

  /**
   * Kept only so unbind can detach the listeners set in the constructor.
   */
  private View viewLang;
  private View viewBack;
  private View viewLogout;
  private View viewSettings;

  @UiThread
  public BaseActivityBack_ViewBinding(BaseActivityBack target) {
    // Uses the decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityBack_ViewBinding(final BaseActivityBack target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView and castView fail if the id is missing or the view is not a RelativeLayout;
    // the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_lang, "field 'rl_lang' and method 'rl_lang'");
    target.rl_lang = Utils.castView(view, R.id.rl_lang, "field 'rl_lang'", RelativeLayout.class);
    viewLang = view;
    // The debouncing listener drops a click that arrives before the previous click has finished
    // dispatching, so a fast double tap fires rl_lang once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_lang();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'back'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewBack = view;
    // Routes the header back button to back(), which calls clickBack().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'logout'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    viewLogout = view;
    // logout() only shows the confirm dialog; the session is cleared when OK is pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "field 'rl_settings' and method 'settings'");
    target.rl_settings = Utils.castView(view, R.id.rl_settings, "field 'rl_settings'", RelativeLayout.class);
    viewSettings = view;
    // settings() opens the settings screen only for a logged-in user of type "2".
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
    target.rl_profile_header = Utils.findRequiredViewAsType(source, R.id.rl_profile_header, "field 'rl_profile_header'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivityBack target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rl_lang = null;
    target.rlBack = null;
    target.rlHeader = null;
    target.rl_logout = null;
    target.rl_settings = null;
    target.rl_profile_header = null;

    // Removing the listeners stops the handlers from reaching target after unbinding.
    viewLang.setOnClickListener(null);
    viewLang = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
