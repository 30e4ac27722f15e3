/*
 * Connects FragmentProblemList's views. The constructor looks up recycler_view and tv_empty in the
 * source view and stores them in the target, and it wires fb_add clicks to target.add through a
 * debouncing listener. unbind clears those fields and the click listener, and a second unbind
 * throws.
 */
package com.bellerel.politics.User.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class FragmentProblemList_ViewBinding implements Unbinder {
  private FragmentProblemList target;

  /**
   * Holds the fb_add view so unbind can remove its click listener.
   */
  private View view2131296377;

  @UiThread
  public FragmentProblemList_ViewBinding(final FragmentProblemList target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fb_add, "method 'add'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProblemList target = this.target;
    // A null target means unbind already ran, so a repeated call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
