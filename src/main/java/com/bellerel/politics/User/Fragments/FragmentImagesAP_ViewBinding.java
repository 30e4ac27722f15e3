/*
 * Attaches FragmentImagesAP's recyclerView field to the recycler_view view under a given root, and
 * clears it again on unbind.
 */
package com.bellerel.politics.User.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class FragmentImagesAP_ViewBinding implements Unbinder {
  private FragmentImagesAP target;

  @UiThread
  public FragmentImagesAP_ViewBinding(FragmentImagesAP target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentImagesAP target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
