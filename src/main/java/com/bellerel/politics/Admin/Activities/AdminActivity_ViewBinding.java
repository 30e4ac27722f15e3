/*
 * Connects AdminActivity to its layout with ButterKnife: the constructor finds the drawer, profile
 * header image and refresh layout in the source view and stores them in the activity's fields, and
 * makes taps on the profile header call profile() through a debouncing listener. The one-argument
 * form takes the window's decor view as the source. unbind clears those fields and that listener,
 * then hands off to the parent binding.
 */
package com.bellerel.politics.Admin.Activities;

import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class AdminActivity_ViewBinding extends BaseActivityBack_ViewBinding {
  private AdminActivity target;

  /**
   * Kept so unbind can remove the profile header's click listener.
   */
  private View view7f09011b;

  public AdminActivity_ViewBinding(AdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the view is missing or has another type.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.iv_profile_header = Utils.findRequiredViewAsType(source, R.id.iv_profile_header, "field 'iv_profile_header'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_profile_header, "method 'profile'");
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
    AdminActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.iv_profile_header = null;
    target.refreshLayout = null;

    view7f09011b.setOnClickListener(null);
    view7f09011b = null;

    super.unbind();
  }
}
