/*
 * Connects SettingActivity's annotated fields and click handler to the views of a layout, and can
 * undo that. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor finds each required view by id and assigns it to the target field. For
 * back, to_ucenter, iv_pushSwitch and iv_fingerPrintSwitch it also installs a debouncing listener
 * that forwards to onViewClicked. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewBack;

  private View viewToUcenter;

  private View viewPushSwitch;

  private View viewFingerPrintSwitch;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every bound view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title and settingFingerPrint get no listener, so they are not kept for unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_ucenter, "field 'toUcenter' and method 'onViewClicked'");
    target.toUcenter = Utils.castView(view, R.id.to_ucenter, "field 'toUcenter'", LinearLayout.class);
    viewToUcenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pushSwitch, "field 'ivPushSwitch' and method 'onViewClicked'");
    target.ivPushSwitch = Utils.castView(view, R.id.iv_pushSwitch, "field 'ivPushSwitch'", ImageView.class);
    viewPushSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fingerPrintSwitch, "field 'ivFingerPrintSwitch' and method 'onViewClicked'");
    target.ivFingerPrintSwitch = Utils.castView(view, R.id.iv_fingerPrintSwitch, "field 'ivFingerPrintSwitch'", ImageView.class);
    viewFingerPrintSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingFingerPrint = Utils.findRequiredViewAsType(source, R.id.setting_fingerPrint, "field 'settingFingerPrint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.toUcenter = null;
    target.ivPushSwitch = null;
    target.ivFingerPrintSwitch = null;
    target.settingFingerPrint = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToUcenter.setOnClickListener(null);
    viewToUcenter = null;
    viewPushSwitch.setOnClickListener(null);
    viewPushSwitch = null;
    viewFingerPrintSwitch.setOnClickListener(null);
    viewFingerPrintSwitch = null;
  }
}
