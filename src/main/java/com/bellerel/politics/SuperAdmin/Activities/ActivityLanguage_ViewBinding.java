/*
 * Connects ActivityLanguage's two language options and its save button to their views and click
 * handlers, and undoes all of that on unbind. The base class binding runs first in the constructor
 * and is cleared last in unbind(), so the inherited views stay bound for as long as these ones
 * are.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellerel.politics.R;

public class ActivityLanguage_ViewBinding extends BaseActivityBack_ViewBinding {
  private ActivityLanguage target;

  private View tvTamilView;

  private View tvEngView;

  private View btnSaveView;

  @UiThread
  public ActivityLanguage_ViewBinding(ActivityLanguage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLanguage_ViewBinding(final ActivityLanguage target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with an error naming the field and method if the layout lacks the
    // id. The view is kept in a field so that unbind() can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_tamil, "field 'tv_tamil' and method 'tamil'");
    target.tv_tamil = Utils.castView(view, R.id.tv_tamil, "field 'tv_tamil'", TextView.class);
    tvTamilView = view;
    // The debouncing listener drops rapid repeat taps before passing the tap on to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tamil();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eng, "field 'tv_eng' and method 'eng'");
    target.tv_eng = Utils.castView(view, R.id.tv_eng, "field 'tv_eng'", TextView.class);
    tvEngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eng();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityLanguage target = this.target;
    // A second unbind() throws instead of quietly succeeding, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tamil = null;
    target.tv_eng = null;
    target.btn_save = null;

    tvTamilView.setOnClickListener(null);
    tvTamilView = null;
    tvEngView.setOnClickListener(null);
    tvEngView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
