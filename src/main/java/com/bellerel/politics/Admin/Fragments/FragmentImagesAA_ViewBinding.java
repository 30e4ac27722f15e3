/*
 * Looks up the fragment's RecyclerView by id in the given root view, throwing at bind time if the
 * layout lacks it or it is not a RecyclerView; unbind() clears the field and nulls target first,
 * so a second unbind() throws.
 */
package com.bellerel.politics.Admin.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class FragmentImagesAA_ViewBinding implements Unbinder {
  private FragmentImagesAA target;

  @UiThread
  public FragmentImagesAA_ViewBinding(FragmentImagesAA target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentImagesAA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
