/*
 * Finds the back ImageView and the ZXingView under a root view and stores them in
 * ZxingScanActivity's fields. Back taps call onViewClicked() through a debounced listener. unbind
 * clears the fields and detaches that listener; it may run once and throws on a second call.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;
import com.alrevo.ms.zxing.ZXingView;

public class ZxingScanActivity_ViewBinding implements Unbinder {
  private ZxingScanActivity target;

  private View backViewRef;

  /**
   * Searches the window's decor view, so setContentView must have run before this is constructed.
   */
  public ZxingScanActivity_ViewBinding(ZxingScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZxingScanActivity_ViewBinding(final ZxingScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument onViewClicked() is called, so the handler does not learn which view was
        // tapped.
        target.onViewClicked();
      }
    });
    target.zxingView = Utils.findRequiredViewAsType(source, R.id.zxingView, "field 'zxingView'", ZXingView.class);
  }

  @Override
  public void unbind() {
    ZxingScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.zxingView = null;

    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
