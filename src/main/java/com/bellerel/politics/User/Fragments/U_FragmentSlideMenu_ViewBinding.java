/*
 * Connects U_FragmentSlideMenu's view fields and click methods to views found under a source view,
 * and undoes that in unbind. The constructor looks up each view by id, failing when it is missing
 * or of the wrong type, and stores it in the fragment. For the clickable views it attaches a
 * debouncing listener that calls the matching fragment method. Each clicked view is also kept here
 * so unbind can remove its listener, and unbind may run only once per binding.
 */
package com.bellerel.politics.User.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class U_FragmentSlideMenu_ViewBinding implements Unbinder {
  private U_FragmentSlideMenu target;

  private View view7f0900a0;

  private View view7f0900bb;

  private View view7f0900be;

  private View view7f0900b5;

  private View view7f0900b6;

  public U_FragmentSlideMenu_ViewBinding(final U_FragmentSlideMenu target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    // iv_profile is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'iv_profile'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    view7f0900a0 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_profile();
      }
    });
    // The ll_* rows have no field in the fragment and are held only here, so their listeners can
    // be cleared later.
    view = Utils.findRequiredView(source, R.id.ll_rating, "method 'll_rating'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_rating();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'll_share'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'll_language'");
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_language();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'll_logout'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_logout();
      }
    });
  }

  @Override
  public void unbind() {
    U_FragmentSlideMenu target = this.target;
    // The target is cleared on the first call, so a second call throws instead of acting on stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no references to a view hierarchy that is gone.
    target.tv_name = null;
    target.tv_mail = null;
    target.tv_language = null;
    target.tv_share = null;
    target.tv_rating = null;
    target.tv_logout = null;
    target.iv_profile = null;

    // The listeners capture the target, so they are removed as well as the view references being
    // dropped.
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
