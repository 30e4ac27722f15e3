/*
 * Connects ActivityGroupingList to its views. It looks up recycler_view and tv_empty into the
 * activity's fields and routes clicks on fb_add to newGroup through a debouncing listener. unbind
 * undoes this once and throws if it is called again.
 */
package com.bellerel.politics.Admin.Activities.Grouping;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class ActivityGroupingList_ViewBinding extends BaseActivityBack_ViewBinding {
  private ActivityGroupingList target;

  /**
   * Keeps the fb_add view so that unbind can remove its click listener.
   */
  private View view2131296377;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ActivityGroupingList_ViewBinding(ActivityGroupingList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGroupingList_ViewBinding(final ActivityGroupingList target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fb_add, "method 'newGroup'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newGroup();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityGroupingList target = this.target;
    // target is set to null just below, so a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;

    super.unbind();
  }
}
