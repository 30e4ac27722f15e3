/*
 * Connects the slide menu fragment to its inflated layout. The constructor looks up each labelled
 * view by id, stores it in the fragment's field, and attaches click listeners that call the
 * fragment's handlers for the profile image and five menu rows. Each clicked view is kept in a
 * field of its own so unbind can detach its listener later. unbind clears the fragment's fields
 * and these listeners and may run only once; a second call throws.
 */
package com.bellerel.politics.Admin.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class A_FragmentSlideMenu_ViewBinding implements Unbinder {
  private A_FragmentSlideMenu target;

  private View view2131296416;

  private View view2131296436;

  private View view2131296443;

  private View view2131296446;

  private View view2131296437;

  private View view2131296438;

  public A_FragmentSlideMenu_ViewBinding(final A_FragmentSlideMenu target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id or the view has another type, naming
    // the field in the quoted text, so layout and field declarations must stay in step.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_grouping = Utils.findRequiredViewAsType(source, R.id.tv_grouping, "field 'tv_grouping'", TextView.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    // The profile image is looked up once and serves both as the iv_profile field and as a click
    // target, hence the combined description.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'iv_profile'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    view2131296416 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_profile();
      }
    });
    // The row containers have no field in the fragment; they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_grouping, "method 'll_grouping'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_grouping();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rating, "method 'll_rating'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_rating();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'll_share'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'll_language'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_language();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'll_logout'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_logout();
      }
    });
  }

  @Override
  public void unbind() {
    A_FragmentSlideMenu target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to views after its layout is
    // discarded.
    target.tv_name = null;
    target.tv_mail = null;
    target.tv_language = null;
    target.tv_share = null;
    target.tv_rating = null;
    target.tv_grouping = null;
    target.tv_logout = null;
    target.iv_profile = null;

    // Removing each listener breaks the link from that view back to the fragment.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
