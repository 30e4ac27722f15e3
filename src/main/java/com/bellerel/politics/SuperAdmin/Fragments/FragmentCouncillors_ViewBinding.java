/*
 * Connects FragmentCouncillors' fields to the views in its layout and routes taps on the add
 * button to its fb_add method. The constructor looks up each view by id and fails if a view is
 * absent or has the wrong type; unbind reverses every assignment and detaches the listener.
 */
package com.bellerel.politics.SuperAdmin.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FragmentCouncillors_ViewBinding implements Unbinder {
  private FragmentCouncillors target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f090079;

  @UiThread
  public FragmentCouncillors_ViewBinding(final FragmentCouncillors target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fb_add, "field 'fb_add' and method 'fb_add'");
    target.fb_add = Utils.castView(view, R.id.fb_add, "field 'fb_add'", FloatingActionButton.class);
    view7f090079 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the create
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fb_add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCouncillors target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.fb_add = null;

    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
