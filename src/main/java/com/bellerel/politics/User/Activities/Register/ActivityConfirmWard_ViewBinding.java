/*
 * Connects ActivityConfirmWard's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each view id and assigns it to the matching field, failing at once if a
 * required view is missing or has the wrong type. It also attaches click listeners that call
 * makeCall and confirm. unbind reverses this: it clears every field, detaches both listeners and
 * then defers to the base class. It can be called only once per binding.
 */
package com.bellerel.politics.User.Activities.Register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class ActivityConfirmWard_ViewBinding extends BaseActivityBack_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private ActivityConfirmWard target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the fields on
   * the target have been cleared.
   */
  private View viewMobile;

  private View viewConfirm;

  /**
   * Convenience form for an activity: it binds against the window's decor view, so the content
   * view must already be set or the required lookups will fail.
   */
  public ActivityConfirmWard_ViewBinding(ActivityConfirmWard target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityConfirmWard_ViewBinding(ActivityConfirmWard target, View source) {
    // The base class binds the views it declares first, so this class only handles the fields
    // declared in ActivityConfirmWard.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and the method, so the exception from a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile' and method 'makeCall'");
    target.tv_mobile = Utils.castView(view, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    viewMobile = view;
    // DebouncingOnClickListener ignores a second click that arrives in the same frame, so a quick
    // double tap does not start the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.makeCall();
      }
    });
    target.tv_councillor_name = Utils.findRequiredViewAsType(source, R.id.tv_councillor_name, "field 'tv_councillor_name'", TextView.class);
    target.tv_ward_number_label = Utils.findRequiredViewAsType(source, R.id.tv_ward_number_label, "field 'tv_ward_number_label'", TextView.class);
    target.tv_ward_number = Utils.findRequiredViewAsType(source, R.id.tv_ward_number, "field 'tv_ward_number'", TextView.class);
    target.tv_ward_type_label = Utils.findRequiredViewAsType(source, R.id.tv_ward_type_label, "field 'tv_ward_type_label'", TextView.class);
    target.tv_ward_type = Utils.findRequiredViewAsType(source, R.id.tv_ward_type, "field 'tv_ward_type'", TextView.class);
    target.tv_corporation_label = Utils.findRequiredViewAsType(source, R.id.tv_corporation_label, "field 'tv_corporation_label'", TextView.class);
    target.tv_corporation = Utils.findRequiredViewAsType(source, R.id.tv_corporation, "field 'tv_corporation'", TextView.class);
    target.tv_district_label = Utils.findRequiredViewAsType(source, R.id.tv_district_label, "field 'tv_district_label'", TextView.class);
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    target.tv_municipality_label = Utils.findRequiredViewAsType(source, R.id.tv_municipality_label, "field 'tv_municipality_label'", TextView.class);
    target.tv_municipality = Utils.findRequiredViewAsType(source, R.id.tv_municipality, "field 'tv_municipality'", TextView.class);
    target.tv_town_panchayat_label = Utils.findRequiredViewAsType(source, R.id.tv_town_panchayat_label, "field 'tv_town_panchayat_label'", TextView.class);
    target.tv_town_panchayat = Utils.findRequiredViewAsType(source, R.id.tv_town_panchayat, "field 'tv_town_panchayat'", TextView.class);
    target.tv_block_label = Utils.findRequiredViewAsType(source, R.id.tv_block_label, "field 'tv_block_label'", TextView.class);
    target.tv_block = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tv_block'", TextView.class);
    target.tv_village_panchayat_label = Utils.findRequiredViewAsType(source, R.id.tv_village_panchayat_label, "field 'tv_village_panchayat_label'", TextView.class);
    target.tv_village_panchayat = Utils.findRequiredViewAsType(source, R.id.tv_village_panchayat, "field 'tv_village_panchayat'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The confirm button is looked up, cast and given its click listener the same way as
    // tv_mobile; its debouncing stops a double tap from opening ActivityRegisterFinal twice.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
    target.ll_corporation = Utils.findRequiredViewAsType(source, R.id.ll_corporation, "field 'll_corporation'", LinearLayout.class);
    target.ll_district = Utils.findRequiredViewAsType(source, R.id.ll_district, "field 'll_district'", LinearLayout.class);
    target.ll_municipality = Utils.findRequiredViewAsType(source, R.id.ll_municipality, "field 'll_municipality'", LinearLayout.class);
    target.ll_town_panchayat = Utils.findRequiredViewAsType(source, R.id.ll_town_panchayat, "field 'll_town_panchayat'", LinearLayout.class);
    target.ll_block = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'll_block'", LinearLayout.class);
    target.ll_village_panchayat = Utils.findRequiredViewAsType(source, R.id.ll_village_panchayat, "field 'll_village_panchayat'", LinearLayout.class);
    target.iv_member = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'iv_member'", ImageView.class);
    // The field name svData differs from the id sv_details, and only the field name appears in the
    // error text.
    target.svData = Utils.findRequiredViewAsType(source, R.id.sv_details, "field 'svData'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ActivityConfirmWard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure part way through still marks this
    // binding as released.
    this.target = null;

    target.tv_mobile = null;
    target.tv_councillor_name = null;
    target.tv_ward_number_label = null;
    target.tv_ward_number = null;
    target.tv_ward_type_label = null;
    target.tv_ward_type = null;
    target.tv_corporation_label = null;
    target.tv_corporation = null;
    target.tv_district_label = null;
    target.tv_district = null;
    target.tv_municipality_label = null;
    target.tv_municipality = null;
    target.tv_town_panchayat_label = null;
    target.tv_town_panchayat = null;
    target.tv_block_label = null;
    target.tv_block = null;
    target.tv_village_panchayat_label = null;
    target.tv_village_panchayat = null;
    target.tv_empty = null;
    target.btn_confirm = null;
    target.ll_corporation = null;
    target.ll_district = null;
    target.ll_municipality = null;
    target.ll_town_panchayat = null;
    target.ll_block = null;
    target.ll_village_panchayat = null;
    target.iv_member = null;
    target.svData = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer keep the activity reachable.
    viewMobile.setOnClickListener(null);
    viewMobile = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // The base class's bindings are released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
