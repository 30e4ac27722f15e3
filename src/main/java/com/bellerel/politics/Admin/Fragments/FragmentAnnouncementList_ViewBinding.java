/*
 * Connects the announcement list fragment to its layout. The constructor stores the RecyclerView,
 * empty-state text and add button in the fragment's fields, failing if any id is missing or of
 * another type. It sends clicks on the add button to add() through a listener that drops rapid
 * repeats. unbind may run once, clearing those fields and the button's listener; a second call
 * throws IllegalStateException.
 */
package com.bellerel.politics.Admin.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FragmentAnnouncementList_ViewBinding implements Unbinder {
  private FragmentAnnouncementList target;

  private View view2131296377;

  public FragmentAnnouncementList_ViewBinding(final FragmentAnnouncementList target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The add button is looked up once and used both as the fb_add field and as the click target.
    view = Utils.findRequiredView(source, R.id.fb_add, "field 'fb_add' and method 'add'");
    target.fb_add = Utils.castView(view, R.id.fb_add, "field 'fb_add'", FloatingActionButton.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAnnouncementList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty = null;
    target.fb_add = null;

    // Detaching the listener drops the button's reference back to the fragment.
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
