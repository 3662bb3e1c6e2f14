/*
 * Binds SpecialTopicListActivity's views into its fields from a root view, and sends clicks on the
 * back and failure views to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. The clicked views are kept so unbind can detach their listeners after
 * clearing the target's fields. Clicks go through DebouncingOnClickListener, and a second unbind
 * throws IllegalStateException.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SpecialTopicListActivity_ViewBinding implements Unbinder {
  private SpecialTopicListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View viewBack;

  private View viewLoadFailView;

  public SpecialTopicListActivity_ViewBinding(SpecialTopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialTopicListActivity_ViewBinding(final SpecialTopicListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewLoadNodata = Utils.findRequiredViewAsType(source, R.id.view_load_nodata, "field 'viewLoadNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_load_fail, "field 'viewLoadFail' and method 'onViewClicked'");
    target.viewLoadFail = Utils.castView(view, R.id.view_load_fail, "field 'viewLoadFail'", LinearLayout.class);
    viewLoadFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialTopicListActivity target = this.target;
    // target is cleared first, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.viewLoadNodata = null;
    target.viewLoadFail = null;
    target.refreshLayout = null;

    // The listeners are removed so the views stop holding the activity through the click
    // callbacks.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoadFailView.setOnClickListener(null);
    viewLoadFailView = null;
  }
}
