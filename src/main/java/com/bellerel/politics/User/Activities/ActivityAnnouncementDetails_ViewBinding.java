/*
 * Wires ActivityAnnouncementDetails to its layout. The constructor looks up each bound view by id
 * and assigns it to the matching field of the activity. It also attaches a debounced click
 * listener to the close button that calls close(). unbind reverses this by clearing the fields and
 * the listener, and it may run only once per binding. The parent binding handles the views
 * belonging to BaseActivityBack.
 */
package com.bellerel.politics.User.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class ActivityAnnouncementDetails_ViewBinding extends BaseActivityBack_ViewBinding {
  private ActivityAnnouncementDetails target;

  private View view7f090099;

  @UiThread
  public ActivityAnnouncementDetails_ViewBinding(ActivityAnnouncementDetails target) {
    // Without an explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAnnouncementDetails_ViewBinding(final ActivityAnnouncementDetails target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout or the view has another type.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_Announcement_label = Utils.findRequiredViewAsType(source, R.id.tv_announcement_label, "field 'tv_Announcement_label'", TextView.class);
    target.tv_Announcement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tv_Announcement'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_image_slide = Utils.findRequiredViewAsType(source, R.id.rl_image_slide, "field 'rl_image_slide'", RelativeLayout.class);
    target.iv_slide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'iv_slide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_slide, "method 'close'");
    // Kept so unbind can detach the listener later.
    view7f090099 = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one is
    // released, so rapid taps don't call close() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAnnouncementDetails target = this.target;
    // A second unbind is rejected, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_Announcement_label = null;
    target.tv_Announcement = null;
    target.recycler_view = null;
    target.rl_image_slide = null;
    target.iv_slide = null;

    view7f090099.setOnClickListener(null);
    view7f090099 = null;

    // Parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
