/*
 * Connects ActivityRegister to its layout by looking up each annotated field in the given view
 * tree, by default the window's decor view. The four ward options, the existing-user link and the
 * Next button also get click listeners that call the matching handler methods. The clickable views
 * are kept in fields so that unbind can detach their listeners. Binding must happen before the
 * activity touches these fields, and after unbind nulls them the activity must not use them.
 */
package com.bellerel.politics.User.Activities.Register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class ActivityRegister_ViewBinding implements Unbinder {
  private ActivityRegister target;

  /**
   * Kept only so that unbind can remove the click listeners; the target's own fields are nulled
   * separately.
   */
  private View viewCorporation;
  private View viewMunicipality;
  private View viewTownPanchayat;
  private View viewVillagePanchayat;
  private View viewExistingUser;
  private View viewNext;

  public ActivityRegister_ViewBinding(ActivityRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegister_ViewBinding(ActivityRegister target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tv_mobile_name = Utils.findRequiredViewAsType(source, R.id.tv_mobile_name, "field 'tv_mobile_name'", TextView.class);
    target.tv_new_user = Utils.findRequiredViewAsType(source, R.id.tv_new_user, "field 'tv_new_user'", TextView.class);
    target.tvOR = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOR'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select_your, "field 'tvSelect'", TextView.class);
    target.tvWardType = Utils.findRequiredViewAsType(source, R.id.tv_ward_type, "field 'tvWardType'", TextView.class);
    // Uses findRequiredView and castView rather than findRequiredViewAsType because the same view
    // also needs a listener. The description names both the field and the method so that the error
    // is clear when the id is absent or the type differs.
    view = Utils.findRequiredView(source, R.id.tv_corporation, "field 'tvCorporation' and method 'tv_corporation'");
    target.tvCorporation = Utils.castView(view, R.id.tv_corporation, "field 'tvCorporation'", TextView.class);
    viewCorporation = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it is re-enabled after a
    // click, so a rapid double tap calls tv_corporation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_corporation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_municipality, "field 'tvMunicipality' and method 'tv_municipality'");
    target.tvMunicipality = Utils.castView(view, R.id.tv_municipality, "field 'tvMunicipality'", TextView.class);
    viewMunicipality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_municipality();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_town_panchayat, "field 'tvTownPanchayat' and method 'tv_town_panchayat'");
    target.tvTownPanchayat = Utils.castView(view, R.id.tv_town_panchayat, "field 'tvTownPanchayat'", TextView.class);
    viewTownPanchayat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_town_panchayat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_village_panchayat, "field 'tvVillagePanchayat' and method 'tv_village_panchayat'");
    target.tvVillagePanchayat = Utils.castView(view, R.id.tv_village_panchayat, "field 'tvVillagePanchayat'", TextView.class);
    viewVillagePanchayat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_village_panchayat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_existing_user, "field 'tv_existing_user' and method 'tv_existing_user'");
    target.tv_existing_user = Utils.castView(view, R.id.tv_existing_user, "field 'tv_existing_user'", TextView.class);
    viewExistingUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_existing_user();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btn_next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    // Because of the debouncing, a rapid second tap on Next does not launch the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
    // rl_header has no click handler, so no view field keeps it.
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityRegister target = this.target;
    // Guards against unbinding twice: target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.tv_mobile_name = null;
    target.tv_new_user = null;
    target.tvOR = null;
    target.tvSelect = null;
    target.tvWardType = null;
    target.tvCorporation = null;
    target.tvMunicipality = null;
    target.tvTownPanchayat = null;
    target.tvVillagePanchayat = null;
    target.tv_existing_user = null;
    target.btnNext = null;
    target.rl_header = null;

    // Removing each listener drops its reference to the target activity, so the views no longer
    // call into it.
    viewCorporation.setOnClickListener(null);
    viewCorporation = null;
    viewMunicipality.setOnClickListener(null);
    viewMunicipality = null;
    viewTownPanchayat.setOnClickListener(null);
    viewTownPanchayat = null;
    viewVillagePanchayat.setOnClickListener(null);
    viewVillagePanchayat = null;
    viewExistingUser.setOnClickListener(null);
    viewExistingUser = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
