/*
 * Assigns CustomerActivity's drawer, bottom bar, header image and refresh layout from the layout
 * by id. It also makes the profile header call profile() on click through a debounced listener.
 * unbind nulls those fields, detaches the listener and then lets the parent clear its own
 * bindings; calling it a second time throws.
 */
package com.bellerel.politics.User.Activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class CustomerActivity_ViewBinding extends BaseActivityBack_ViewBinding {
  private CustomerActivity target;

  private View view7f09011b;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout that lacks
    // one of these views fails at bind time.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.iv_profile_header = Utils.findRequiredViewAsType(source, R.id.iv_profile_header, "field 'iv_profile_header'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_profile_header, "method 'profile'");
    // Held so unbind can remove the click listener.
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind fail the check above.
    this.target = null;

    target.navView = null;
    target.drawer = null;
    target.iv_profile_header = null;
    target.refreshLayout = null;

    view7f09011b.setOnClickListener(null);
    view7f09011b = null;

    super.unbind();
  }
}
