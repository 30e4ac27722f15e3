/*
 * Connects ActivityNewAnnouncement's views to its fields and click handlers. The constructor finds
 * the announcement field, send button and group label under a root view, stores them in the
 * activity, and attaches click listeners that call send and selectGroup. unbind clears the fields
 * and listeners, and may run only once.
 */
package com.bellerel.politics.Admin.Activities.Announcement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class ActivityNewAnnouncement_ViewBinding extends BaseActivityBack_ViewBinding {
  private ActivityNewAnnouncement target;

  private View btnSendView;

  private View tvGroupView;

  public ActivityNewAnnouncement_ViewBinding(ActivityNewAnnouncement target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNewAnnouncement_ViewBinding(final ActivityNewAnnouncement target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.et_announcement = Utils.findRequiredViewAsType(source, R.id.et_announcement, "field 'et_announcement'", EditText.class);
    View view;
    // A missing view makes the lookup throw, with this description in the message.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'send'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tv_group' and method 'selectGroup'");
    target.tv_group = Utils.castView(view, R.id.tv_group, "field 'tv_group'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGroup();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNewAnnouncement target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_announcement = null;
    target.btn_send = null;
    target.tv_group = null;

    // Removing the listeners drops the views' references to the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;

    super.unbind();
  }
}
