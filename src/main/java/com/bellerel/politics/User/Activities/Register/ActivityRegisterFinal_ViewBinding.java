/*
 * Assigns the address field and its label of ActivityRegisterFinal from a view tree, the window's
 * decor view by default, and clears them again in unbind. findRequiredViewAsType fails when the id
 * is missing or the view has another type. unbind may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.bellerel.politics.User.Activities.Register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class ActivityRegisterFinal_ViewBinding implements Unbinder {
  private ActivityRegisterFinal target;

  public ActivityRegisterFinal_ViewBinding(ActivityRegisterFinal target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegisterFinal_ViewBinding(ActivityRegisterFinal target, View source) {
    this.target = target;

    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityRegisterFinal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_address = null;
    target.tv_address = null;
  }
}
