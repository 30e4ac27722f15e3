/*
 * Connects ActivityUserDetails to its layout: the constructor finds each required view under
 * source, stores it in the activity's field, and attaches click listeners that call the matching
 * activity method. A missing id or a view of the wrong type fails with a message naming the field
 * or method. unbind reverses this by clearing the activity's fields, the listeners and the kept
 * views, and it may run only once per binding.
 */
package com.bellerel.politics.Admin.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class ActivityUserDetails_ViewBinding extends BaseActivityBack_ViewBinding {
  private ActivityUserDetails target;

  /**
   * Views that carry click listeners are kept so unbind can detach them; iv_close and
   * iv_close_slide have no field in the activity and are held only here.
   */
  private View viewProfile;

  private View viewMobile;

  private View viewStatus;

  private View viewProblemList;

  private View viewGrouping;

  private View viewFinish;

  private View viewClose;

  private View viewCloseSlide;

  public ActivityUserDetails_ViewBinding(ActivityUserDetails target) {
    // The window's decor view is used as the root so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserDetails_ViewBinding(final ActivityUserDetails target, View source) {
    // The base binding attaches the views of BaseActivityBack before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'iv_profile'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    viewProfile = view;
    // DebouncingOnClickListener ignores clicks on any view using it until the main thread
    // re-enables it after the current click, so a double tap runs the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_profile();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile' and method 'makeCall'");
    target.tv_mobile = Utils.castView(view, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    viewMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeCall();
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_status, "field 'btn_status' and method 'status'");
    target.btn_status = Utils.castView(view, R.id.btn_status, "field 'btn_status'", Button.class);
    viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.status();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_problem_list, "field 'btn_problem_list' and method 'btn_problem_list'");
    target.btn_problem_list = Utils.castView(view, R.id.btn_problem_list, "field 'btn_problem_list'", Button.class);
    viewProblemList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_problem_list();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grouping, "field 'btn_grouping' and method 'grouping'");
    target.btn_grouping = Utils.castView(view, R.id.btn_grouping, "field 'btn_grouping'", Button.class);
    viewGrouping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grouping();
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // Ids and fields differ here: tv_label1 fills tv_solved and tv_label2 fills tv_click.
    target.tv_solved = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_solved'", TextView.class);
    target.tv_click = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_click'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'problems'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.problems();
      }
    });
    target.ll_complete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'll_complete'", LinearLayout.class);
    target.rl_image_slide = Utils.findRequiredViewAsType(source, R.id.rl_image_slide, "field 'rl_image_slide'", RelativeLayout.class);
    target.iv_slide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'iv_slide'", ImageView.class);
    // Bound for its click only; the view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_slide, "method 'close'");
    viewCloseSlide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUserDetails target = this.target;
    // target is cleared below, so a second unbind finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity once unbinding happens.
    target.iv_profile = null;
    target.tv_name = null;
    target.tv_group_name = null;
    target.tv_mobile = null;
    target.tv_status = null;
    target.tv_date = null;
    target.btn_status = null;
    target.btn_problem_list = null;
    target.btn_grouping = null;
    target.tv_address = null;
    target.tv_solved = null;
    target.tv_click = null;
    target.btn_finish = null;
    target.ll_complete = null;
    target.rl_image_slide = null;
    target.iv_slide = null;

    // Each anonymous listener holds the activity, so removing it stops the views from referring to
    // the activity.
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewMobile.setOnClickListener(null);
    viewMobile = null;
    viewStatus.setOnClickListener(null);
    viewStatus = null;
    viewProblemList.setOnClickListener(null);
    viewProblemList = null;
    viewGrouping.setOnClickListener(null);
    viewGrouping = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCloseSlide.setOnClickListener(null);
    viewCloseSlide = null;

    // Base bindings are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
