/*
 * Connects ActivitySplash's three view fields to the views with matching ids in the given root.
 * unbind clears those fields once and throws if called a second time.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class ActivitySplash_ViewBinding implements Unbinder {
  private ActivitySplash target;

  @UiThread
  public ActivitySplash_ViewBinding(ActivitySplash target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySplash_ViewBinding(ActivitySplash target, View source) {
    this.target = target;

    // Fails at bind time if a view with this id is missing or is not of the stated type.
    target.rl_splash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rl_splash'", RelativeLayout.class);
    target.tv_meet = Utils.findRequiredViewAsType(source, R.id.tv_meet, "field 'tv_meet'", TextView.class);
    target.btn_snap = Utils.findRequiredViewAsType(source, R.id.btn_snap, "field 'btn_snap'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySplash target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_splash = null;
    target.tv_meet = null;
    target.btn_snap = null;
  }
}
