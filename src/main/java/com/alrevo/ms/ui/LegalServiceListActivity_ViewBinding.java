/*
 * Connects the activity's annotated view fields and its click handler to the views found under a
 * source view, and detaches them again on unbind. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target; back, ll_title_r and
 * view_load_fail also get a debouncing click listener that forwards to onViewClicked. It keeps its
 * own references to those three clickable views so that unbind can remove their listeners after
 * clearing the target's fields.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LegalServiceListActivity_ViewBinding implements Unbinder {
  private LegalServiceListActivity target;

  private View backView;

  private View llTitleRView;

  private View viewLoadFailView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set
   * before this runs.
   */
  public LegalServiceListActivity_ViewBinding(LegalServiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalServiceListActivity_ViewBinding(final LegalServiceListActivity target,
      View source) {
    this.target = target;

    View view;
    // The failure message names both the field and the method, so a missing id reports every
    // binding that needs it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_r, "field 'llTitleR' and method 'onViewClicked'");
    target.llTitleR = Utils.castView(view, R.id.ll_title_r, "field 'llTitleR'", LinearLayout.class);
    llTitleRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_load_fail, "field 'viewLoadFail' and method 'onViewClicked'");
    target.viewLoadFail = Utils.castView(view, R.id.view_load_fail, "field 'viewLoadFail'", LinearLayout.class);
    viewLoadFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLoadNodata = Utils.findRequiredViewAsType(source, R.id.view_load_nodata, "field 'viewLoadNodata'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LegalServiceListActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.llTitleR = null;
    target.viewLoadFail = null;
    target.viewLoadNodata = null;
    target.listView = null;
    target.refreshLayout = null;

    // Listeners are removed through the saved view references because the target's fields were
    // nulled above.
    backView.setOnClickListener(null);
    backView = null;
    llTitleRView.setOnClickListener(null);
    llTitleRView = null;
    viewLoadFailView.setOnClickListener(null);
    viewLoadFailView = null;
  }
}
