/*
 * Looks up the views of the admin profile screen in a given root view and stores them in the
 * activity's fields, after the base class has bound its own views. For seven clickable views it
 * also keeps the view in a private field and attaches a listener that calls a method on the
 * activity. unbind() undoes this in reverse: it nulls the activity's fields, detaches and drops
 * the seven listeners, then hands off to the base class. The constructor runs once per activity,
 * and unbind() may be called only once, because the first call clears target and any later call
 * throws.
 */
package com.bellerel.politics.Admin.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

/**
 * Binds the views and click handlers of ActivityAdminProfile, and releases them in unbind().
 */
public class ActivityAdminProfile_ViewBinding extends BaseActivityBack_ViewBinding {
  /**
   * Held from construction until unbind(); null is the marker that the bindings are cleared, which
   * is how a second unbind() is detected.
   */
  private ActivityAdminProfile target;

  /**
   * This and the six fields below keep the clickable views so unbind() can remove their listeners;
   * the listeners capture target, so leaving them attached would keep the activity reachable from
   * its views.
   */
  private View viewProfile;

  private View viewChangePassword;

  private View viewCancelFp;

  private View viewUpdateFp;

  private View viewCancel;

  private View viewUpdate;

  private View viewEdit;

  public ActivityAdminProfile_ViewBinding(ActivityAdminProfile target) {
    // With no explicit root, the window's decor view is searched, so every id is looked up across
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAdminProfile_ViewBinding(final ActivityAdminProfile target, View source) {
    // The base binding runs first, so its views are already set when this constructor starts.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife throws IllegalStateException when a required id is missing from the layout or
    // the view has the wrong type, and the quoted text names the field in that message; a layout
    // change that drops any of these ids fails here at bind time rather than later on use.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // Found untyped first because the same view is needed twice: cast for the activity field and
    // kept plain in viewProfile for the listener.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'newImage'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    viewProfile = view;
    // Butter Knife's debouncing listener drops a tap that arrives before the previous tap's
    // handling has been re-enabled on the main thread, so a quick double tap runs newImage() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newImage();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Field and handler share the name btn_change_password; the handler is a method on the
    // activity with that name.
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'btn_change_password'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", Button.class);
    viewChangePassword = view;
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
    // btn_cancel_fp and btn_update_fp each call the activity method of the same name, wired the
    // same way as the views above.
    view = Utils.findRequiredView(source, R.id.btn_cancel_fp, "field 'btn_cancel_fp' and method 'btn_cancel_fp'");
    target.btn_cancel_fp = Utils.castView(view, R.id.btn_cancel_fp, "field 'btn_cancel_fp'", Button.class);
    viewCancelFp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cancel_fp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_fp, "field 'btn_update_fp' and method 'btn_update_fp'");
    target.btn_update_fp = Utils.castView(view, R.id.btn_update_fp, "field 'btn_update_fp'", Button.class);
    viewUpdateFp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_update_fp();
      }
    });
    // From here the handler names differ from the field names: btn_cancel calls cancel(),
    // btn_update calls update() and btn_edit calls edit().
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'update'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'edit'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", Button.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // The remaining views take no clicks, so they are plain typed lookups with no kept view field;
    // most come as a value view, its label view and a containing layout.
    target.ll_district = Utils.findRequiredViewAsType(source, R.id.ll_district, "field 'll_district'", LinearLayout.class);
    target.tv_village_panchayat = Utils.findRequiredViewAsType(source, R.id.tv_village_panchayat, "field 'tv_village_panchayat'", TextView.class);
    target.tv_village_panchayat_label = Utils.findRequiredViewAsType(source, R.id.tv_village_panchayat_label, "field 'tv_village_panchayat_label'", TextView.class);
    target.tv_block = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tv_block'", TextView.class);
    target.tv_block_label = Utils.findRequiredViewAsType(source, R.id.tv_block_label, "field 'tv_block_label'", TextView.class);
    target.ll_block = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'll_block'", LinearLayout.class);
    target.ll_village_panchayat = Utils.findRequiredViewAsType(source, R.id.ll_village_panchayat, "field 'll_village_panchayat'", LinearLayout.class);
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    target.tv_district_label = Utils.findRequiredViewAsType(source, R.id.tv_district_label, "field 'tv_district_label'", TextView.class);
    target.tv_town_panchayat = Utils.findRequiredViewAsType(source, R.id.tv_town_panchayat, "field 'tv_town_panchayat'", TextView.class);
    target.tv_town_panchayat_label = Utils.findRequiredViewAsType(source, R.id.tv_town_panchayat_label, "field 'tv_town_panchayat_label'", TextView.class);
    target.ll_town_panchayat = Utils.findRequiredViewAsType(source, R.id.ll_town_panchayat, "field 'll_town_panchayat'", LinearLayout.class);
    target.tv_municipality = Utils.findRequiredViewAsType(source, R.id.tv_municipality, "field 'tv_municipality'", TextView.class);
    target.tv_municipality_label = Utils.findRequiredViewAsType(source, R.id.tv_municipality_label, "field 'tv_municipality_label'", TextView.class);
    target.ll_municipality = Utils.findRequiredViewAsType(source, R.id.ll_municipality, "field 'll_municipality'", LinearLayout.class);
    target.tv_corporation = Utils.findRequiredViewAsType(source, R.id.tv_corporation, "field 'tv_corporation'", TextView.class);
    target.tv_corporation_label = Utils.findRequiredViewAsType(source, R.id.tv_corporation_label, "field 'tv_corporation_label'", TextView.class);
    target.ll_corporation = Utils.findRequiredViewAsType(source, R.id.ll_corporation, "field 'll_corporation'", LinearLayout.class);
    target.tv_ward_type = Utils.findRequiredViewAsType(source, R.id.tv_ward_type, "field 'tv_ward_type'", TextView.class);
    target.tv_ward_type_label = Utils.findRequiredViewAsType(source, R.id.tv_ward_type_label, "field 'tv_ward_type_label'", TextView.class);
    target.tv_ward_number = Utils.findRequiredViewAsType(source, R.id.tv_ward_number, "field 'tv_ward_number'", TextView.class);
    target.tv_ward_number_label = Utils.findRequiredViewAsType(source, R.id.tv_ward_number_label, "field 'tv_ward_number_label'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local and the field nulled before any other work, so a repeated unbind() throws
    // instead of clearing twice.
    ActivityAdminProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null, so code that runs after
    // unbind must not touch them.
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
    target.ll_district = null;
    target.tv_village_panchayat = null;
    target.tv_village_panchayat_label = null;
    target.tv_block = null;
    target.tv_block_label = null;
    target.ll_block = null;
    target.ll_village_panchayat = null;
    target.tv_district = null;
    target.tv_district_label = null;
    target.tv_town_panchayat = null;
    target.tv_town_panchayat_label = null;
    target.ll_town_panchayat = null;
    target.tv_municipality = null;
    target.tv_municipality_label = null;
    target.ll_municipality = null;
    target.tv_corporation = null;
    target.tv_corporation_label = null;
    target.ll_corporation = null;
    target.tv_ward_type = null;
    target.tv_ward_type_label = null;
    target.tv_ward_number = null;
    target.tv_ward_number_label = null;
    target.tv_hint = null;

    // Each listener is removed before its view field is dropped; the views themselves may outlive
    // this binding.
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewCancelFp.setOnClickListener(null);
    viewCancelFp = null;
    viewUpdateFp.setOnClickListener(null);
    viewUpdateFp = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;

    // The base binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
