/*
 * Connects ActivityGroupUsers' list, empty-state text and search view to its fields, and makes a
 * tap on the rl_search row call search. The row is stored only for its listener. unbind clears the
 * three fields and the row's listener and throws if called a second time.
 */
package com.bellerel.politics.Admin.Activities.Grouping;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack_ViewBinding;

public class ActivityGroupUsers_ViewBinding extends BaseActivityBack_ViewBinding {
  private ActivityGroupUsers target;

  private View searchRowView;

  public ActivityGroupUsers_ViewBinding(ActivityGroupUsers target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGroupUsers_ViewBinding(final ActivityGroupUsers target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_item, "field 'searchView'", SearchView.class);
    View view;
    // Bound only for the click, so the row gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    searchRowView = view;
    // The debouncing listener drops rapid repeat taps on the search row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityGroupUsers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.searchView = null;

    // Removing the listener drops the row's reference to the activity.
    searchRowView.setOnClickListener(null);
    searchRowView = null;

    super.unbind();
  }
}
