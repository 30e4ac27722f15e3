/*
 * Connects ActivityEditAnnouncement to its layout with ButterKnife: the constructor finds the
 * announcement text box, group label and send button in the source view and stores them in the
 * activity's fields. It also adds debouncing click listeners, so a tap on the group label calls
 * selectGroup and a tap on the button calls send. The one-argument form takes the window's decor
 * view as the source.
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

public class ActivityEditAnnouncement_ViewBinding extends BaseActivityBack_ViewBinding {
  private ActivityEditAnnouncement target;

  /**
   * The two clickable views are kept in these fields so unbind can remove their listeners.
   */
  private View view7f09017b;

  private View view7f090036;

  public ActivityEditAnnouncement_ViewBinding(ActivityEditAnnouncement target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEditAnnouncement_ViewBinding(final ActivityEditAnnouncement target, View source) {
    super(target, source);

    this.target = target;

    target.et_announcement = Utils.findRequiredViewAsType(source, R.id.et_announcement, "field 'et_announcement'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tv_group' and method 'selectGroup'");
    // The view is found once, then cast to TextView, so one lookup serves both the field and the
    // click handler.
    target.tv_group = Utils.castView(view, R.id.tv_group, "field 'tv_group'", TextView.class);
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'send'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    view7f090036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityEditAnnouncement target = this.target;
    // unbind nulls the activity's fields and listeners and then calls the parent; calling it a
    // second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_announcement = null;
    target.tv_group = null;
    target.btn_send = null;

    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f090036.setOnClickListener(null);
    view7f090036 = null;

    super.unbind();
  }
}
