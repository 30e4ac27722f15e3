/*
 * Connects the activity's view fields to views found by id under a root view, and routes clicks on
 * the back bar and the back icon to back() and back1(); unbind() undoes all of this. The target
 * field acts as the guard: unbind sets it to null first, and a second call throws
 * IllegalStateException. Clicks pass through DebouncingOnClickListener, which drops rapid repeat
 * taps.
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

public class ActivityPickWardType_ViewBinding implements Unbinder {
  private ActivityPickWardType target;

  /**
   * Kept so that unbind can remove the click listeners that were set on these views.
   */
  private View rlBackClickView;
  private View ivBackClickView;

  /**
   * With no explicit root, views are looked up from the window's decor view, so setContentView
   * must have run before this constructor.
   */
  public ActivityPickWardType_ViewBinding(ActivityPickWardType target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPickWardType_ViewBinding(final ActivityPickWardType target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.tv_ward_type_label = Utils.findRequiredViewAsType(source, R.id.tv_ward_type_label, "field 'tv_ward_type_label'", TextView.class);
    target.tv_corporation = Utils.findRequiredViewAsType(source, R.id.tv_corporation, "field 'tv_corporation'", TextView.class);
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    target.tv_block = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tv_block'", TextView.class);
    target.tv_municipality = Utils.findRequiredViewAsType(source, R.id.tv_municipality, "field 'tv_municipality'", TextView.class);
    target.tv_town_panchayat = Utils.findRequiredViewAsType(source, R.id.tv_town_panchayat, "field 'tv_town_panchayat'", TextView.class);
    target.tv_village_panchayat = Utils.findRequiredViewAsType(source, R.id.tv_village_panchayat, "field 'tv_village_panchayat'", TextView.class);
    target.tv_ward_number = Utils.findRequiredViewAsType(source, R.id.tv_ward_number, "field 'tv_ward_number'", TextView.class);
    target.et_corporation = Utils.findRequiredViewAsType(source, R.id.et_corporation, "field 'et_corporation'", TextView.class);
    target.et_district = Utils.findRequiredViewAsType(source, R.id.et_district, "field 'et_district'", TextView.class);
    target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", TextView.class);
    target.et_municipality = Utils.findRequiredViewAsType(source, R.id.et_municipality, "field 'et_municipality'", TextView.class);
    target.et_town_panchayat = Utils.findRequiredViewAsType(source, R.id.et_town_panchayat, "field 'et_town_panchayat'", TextView.class);
    target.et_village_panchayat = Utils.findRequiredViewAsType(source, R.id.et_village_panchayat, "field 'et_village_panchayat'", TextView.class);
    // The btn_next field is bound to the btn_create id.
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btn_next'", Button.class);
    target.et_ward_number = Utils.findRequiredViewAsType(source, R.id.et_ward_number, "field 'et_ward_number'", EditText.class);
    // rl_back is looked up once and used both as a field and as a click source; the description
    // names both uses so that an error message points at either.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back1'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back1();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPickWardType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.tv_ward_type_label = null;
    target.tv_corporation = null;
    target.tv_district = null;
    target.tv_block = null;
    target.tv_municipality = null;
    target.tv_town_panchayat = null;
    target.tv_village_panchayat = null;
    target.tv_ward_number = null;
    target.et_corporation = null;
    target.et_district = null;
    target.et_block = null;
    target.et_municipality = null;
    target.et_town_panchayat = null;
    target.et_village_panchayat = null;
    target.btn_next = null;
    target.et_ward_number = null;
    target.rl_back = null;

    // Listeners are removed through the stored views, since the back icon has no field on the
    // target.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
