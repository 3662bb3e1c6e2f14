/*
 * Binds LaolaiMapActivity's views. The constructor looks up each id in the source view and assigns
 * the cast view to the matching activity field. For the four clickable ids, it keeps the view and
 * installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it
 * clears the target, nulls the fields and removes the click listeners, and a second call throws
 * IllegalStateException.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class LaolaiMapActivity_ViewBinding implements Unbinder {
  private LaolaiMapActivity target;

  private View backClickView;
  private View searchClickView;
  private View ll2listClickView;
  private View myLocationClickView;

  public LaolaiMapActivity_ViewBinding(LaolaiMapActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LaolaiMapActivity_ViewBinding(final LaolaiMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rlTitleBar'", RelativeLayout.class);
    View view;
    // Clickable views are found once and then cast, and are kept in fields so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLaolaiNum = Utils.findRequiredViewAsType(source, R.id.tv_laolaiNum, "field 'tvLaolaiNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2list, "field 'll2list' and method 'onViewClicked'");
    target.ll2list = Utils.castView(view, R.id.ll_2list, "field 'll2list'", LinearLayout.class);
    ll2listClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_myLocation, "field 'ivMyLocation' and method 'onViewClicked'");
    target.ivMyLocation = Utils.castView(view, R.id.iv_myLocation, "field 'ivMyLocation'", ImageView.class);
    myLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LaolaiMapActivity target = this.target;
    // The target is set in the constructor and cleared here, so it being null means unbind already
    // ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.rlTitleBar = null;
    target.back = null;
    target.title = null;
    target.tvLocation = null;
    target.ivSearch = null;
    target.tvLaolaiNum = null;
    target.ll2list = null;
    target.ll1 = null;
    target.tvTip = null;
    target.ivMyLocation = null;

    // Detaching the listeners stops the views from holding the activity through the listener
    // objects.
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    ll2listClickView.setOnClickListener(null);
    ll2listClickView = null;
    myLocationClickView.setOnClickListener(null);
    myLocationClickView = null;
  }
}
