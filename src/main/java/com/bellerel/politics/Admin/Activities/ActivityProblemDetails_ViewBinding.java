/*
 * Connects the problem-details screen's views to the fields of ActivityProblemDetails and routes
 * their taps to its methods. The two-argument constructor first lets the base binding attach its
 * own views. It then looks up each view under the given root, stores it in the target, and keeps
 * each clickable view in a private field. unbind undoes all of it: it nulls the target's fields,
 * detaches every listener, then calls the base unbind. The binding must be constructed before
 * unbind, and unbind may run only once.
 */
package com.bellerel.politics.Admin.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class ActivityProblemDetails_ViewBinding extends BaseActivityBack_ViewBinding {
  /**
   * Held only between construction and unbind; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private ActivityProblemDetails target;

  /**
   * These view fields exist only so unbind can remove the click listeners set on them; the target
   * keeps no reference to iv_close or iv_close_slide.
   */
  private View view1271;

  private View view1162;

  private View view1180;

  private View view1191;

  private View view1200;

  private View view1160;

  private View view1161;

  public ActivityProblemDetails_ViewBinding(ActivityProblemDetails target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityProblemDetails_ViewBinding(final ActivityProblemDetails target, View source) {
    // The base class binds its shared views before this subclass binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source; the quoted description is used in
    // that error, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'iv_profile'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    view1271 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls iv_profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_profile();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The mobile number text is itself clickable and calls makeCall, separately from the iv_call
    // icon below.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile' and method 'makeCall'");
    target.tv_mobile = Utils.castView(view, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    view1162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'iv_call'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    view1180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_call();
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_problem_label = Utils.findRequiredViewAsType(source, R.id.tv_problem_label, "field 'tv_problem_label'", TextView.class);
    target.tv_problem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tv_problem'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_status, "field 'btn_status' and method 'status'");
    target.btn_status = Utils.castView(view, R.id.btn_status, "field 'btn_status'", Button.class);
    view1191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.status();
      }
    });
    // The field names differ from the layout ids here (tv_solved is bound to tv_label1,
    // tv_click_to_solve to tv_label2), so renaming either side must keep this pairing.
    target.tv_solved = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_solved'", TextView.class);
    target.tv_click_to_solve = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_click_to_solve'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'problems'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    view1200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.problems();
      }
    });
    target.ll_complete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'll_complete'", LinearLayout.class);
    target.rl_image_slide = Utils.findRequiredViewAsType(source, R.id.rl_image_slide, "field 'rl_image_slide'", RelativeLayout.class);
    target.iv_slide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'iv_slide'", ImageView.class);
    // Bound only for its click handler; no field of the target receives this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    view1160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_slide, "method 'close'");
    view1161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityProblemDetails target = this.target;
    // A second unbind, or an unbind after a failed construction, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_profile = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.iv_call = null;
    target.tv_status = null;
    target.tv_date = null;
    target.tv_problem_label = null;
    target.tv_problem = null;
    target.recycler_view = null;
    target.btn_status = null;
    target.tv_solved = null;
    target.tv_click_to_solve = null;
    target.btn_finish = null;
    target.ll_complete = null;
    target.rl_image_slide = null;
    target.iv_slide = null;

    // Removing the listeners drops the anonymous listeners, which hold the final target, so the
    // views no longer reference the activity.
    view1271.setOnClickListener(null);
    view1271 = null;
    view1162.setOnClickListener(null);
    view1162 = null;
    view1180.setOnClickListener(null);
    view1180 = null;
    view1191.setOnClickListener(null);
    view1191 = null;
    view1200.setOnClickListener(null);
    view1200 = null;
    view1160.setOnClickListener(null);
    view1160 = null;
    view1161.setOnClickListener(null);
    view1161 = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
