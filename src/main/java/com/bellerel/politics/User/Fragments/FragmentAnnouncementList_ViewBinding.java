/*
 * Connects the three ButterKnife fields of FragmentAnnouncementList to views in its layout, and
 * clears them again later. The constructor looks up each view by id with findRequiredViewAsType,
 * which reports the quoted field name if the view is missing or has another type. Unbind sets the
 * fields and the target to null, so a second unbind throws IllegalStateException.
 */
package com.bellerel.politics.User.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FragmentAnnouncementList_ViewBinding implements Unbinder {
  private FragmentAnnouncementList target;

  public FragmentAnnouncementList_ViewBinding(FragmentAnnouncementList target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.fb_add = Utils.findRequiredViewAsType(source, R.id.fb_add, "field 'fb_add'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    FragmentAnnouncementList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty = null;
    target.fb_add = null;
  }
}
