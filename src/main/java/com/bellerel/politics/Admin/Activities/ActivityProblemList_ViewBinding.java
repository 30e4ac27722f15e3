/*
 * Binds ActivityProblemList's recyclerView and tv_empty fields under the base binding's views, and
 * clears both fields in unbind before delegating to the base unbind.
 */
package com.bellerel.politics.Admin.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class ActivityProblemList_ViewBinding extends BaseActivityBack_ViewBinding {
  private ActivityProblemList target;

  public ActivityProblemList_ViewBinding(ActivityProblemList target) {
    // The decor view root lets both ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityProblemList_ViewBinding(ActivityProblemList target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityProblemList target = this.target;
    // Calling unbind twice throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty = null;

    super.unbind();
  }
}
