/*
 * Connects FragmentProblemListNew to its inflated layout. It looks up four views by id into the
 * fragment's fields and attaches click listeners that call sort, search and add. unbind undoes all
 * of this and may run only once.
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

public class FragmentProblemListNew_ViewBinding implements Unbinder {
  private FragmentProblemListNew target;

  private View btnSortView;

  private View rlSearchView;

  private View fbAddView;

  @UiThread
  public FragmentProblemListNew_ViewBinding(FragmentProblemListNew target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain all of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_item, "field 'searchView'", SearchView.class);
    // btn_sort is both a field and a click target, so the view is found once, cast into the field
    // and kept in btnSortView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sort, "field 'btn_sort' and method 'sort'");
    target.btn_sort = Utils.castView(view, R.id.btn_sort, "field 'btn_sort'", Button.class);
    btnSortView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // only one sort dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // rl_search and fb_add have no field on the fragment; their views are kept here only so unbind
    // can clear their listeners.
    view = Utils.findRequiredView(source, R.id.fb_add, "method 'add'");
    fbAddView = view;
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
    FragmentProblemListNew target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty = null;
    target.searchView = null;
    target.btn_sort = null;

    // Clearing the listeners leaves no reference from these views back to the fragment after
    // unbind.
    btnSortView.setOnClickListener(null);
    btnSortView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    fbAddView.setOnClickListener(null);
    fbAddView = null;
  }
}
