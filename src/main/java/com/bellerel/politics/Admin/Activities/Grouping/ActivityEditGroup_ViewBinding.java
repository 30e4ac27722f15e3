/*
 * Connects ActivityEditGroup's name field and send button to its fields and attaches a click
 * listener on the button that calls send. unbind clears both fields and the listener and throws on
 * a second call.
 */
package com.bellerel.politics.Admin.Activities.Grouping;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class ActivityEditGroup_ViewBinding extends BaseActivityBack_ViewBinding {
  private ActivityEditGroup target;

  private View btnSendView;

  public ActivityEditGroup_ViewBinding(ActivityEditGroup target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEditGroup_ViewBinding(final ActivityEditGroup target, View source) {
    super(target, source);

    this.target = target;

    target.et_group_name = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'et_group_name'", EditText.class);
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
  }

  @Override
  public void unbind() {
    ActivityEditGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_group_name = null;
    target.btn_send = null;

    // Removing the listener drops the button's reference to the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    super.unbind();
  }
}
