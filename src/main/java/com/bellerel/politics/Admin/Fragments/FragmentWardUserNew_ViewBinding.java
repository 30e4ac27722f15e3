/*
 * Connects FragmentWardUserNew to its layout. It fills recyclerView, tvEmpty, searchView and
 * btn_sort by id and routes clicks on btn_sort and rl_search to sort and search. unbind clears
 * these fields and listeners and may run only once.
 */
package com.bellerel.politics.Admin.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class FragmentWardUserNew_ViewBinding implements Unbinder {
  private FragmentWardUserNew target;

  private View btnSortView;

  private View rlSearchView;

  @UiThread
  public FragmentWardUserNew_ViewBinding(FragmentWardUserNew target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_item, "field 'searchView'", SearchView.class);
    // btn_sort serves as both a field and a click target, so one lookup feeds both, and the view
    // is kept in btnSortView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sort, "field 'btn_sort' and method 'sort'");
    target.btn_sort = Utils.castView(view, R.id.btn_sort, "field 'btn_sort'", Button.class);
    btnSortView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    // rl_search is only a click target; its view is kept here just so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWardUserNew target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.searchView = null;
    target.btn_sort = null;

    btnSortView.setOnClickListener(null);
    btnSortView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
