/*
 * Wires UserYzmLoginActivity's fields to views under a root view. Fifteen fields are looked up and
 * type-checked, and eleven of them also get a debounced click listener that calls
 * target.onViewClicked(View). Lookups run top to bottom, so a layout missing any listed id fails
 * construction at that id. unbind undoes the work in two passes: first it nulls the activity's
 * fields, then it detaches each listener through the ...ViewRef fields saved during construction.
 * The object holds state between those two calls, so it must be unbound exactly once.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;
import com.alrevo.ms.widget.CountdownView;

public class UserYzmLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private UserYzmLoginActivity target;

  /**
   * Remembered only so unbind can detach the listener set on this view; each of the eleven
   * ...ViewRef fields pairs with one clickable view.
   */
  private View ivCloseViewRef;
  private View tvClearPhoneViewRef;
  private View tvGetYzmViewRef;
  private View tvClearYzmViewRef;
  private View btnLoginViewRef;
  private View tvToPwdLoginViewRef;
  private View tvToRegisterViewRef;
  private View tvYhxyViewRef;
  private View tvYsxyViewRef;
  private View ivWxLoginViewRef;
  private View ivFingerPrintViewRef;

  /**
   * Uses the decor view as the search root, so every id below must be reachable from the window's
   * content after setContentView.
   */
  public UserYzmLoginActivity_ViewBinding(UserYzmLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it; those captures are why unbind
   * must clear the listeners.
   */
  public UserYzmLoginActivity_ViewBinding(final UserYzmLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description text if iv_close is absent, and castView then
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etPhone gets no listener, so it has no matching ViewRef and unbind only nulls the field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_phone, "field 'tvClearPhone' and method 'onViewClicked'");
    target.tvClearPhone = Utils.castView(view, R.id.tv_clear_phone, "field 'tvClearPhone'", TextView.class);
    tvClearPhoneViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    tvGetYzmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both of these are typed lookups without listeners; a view of another class under either id
    // fails at bind time.
    target.cvCountdown = Utils.findRequiredViewAsType(source, R.id.cv_countdown, "field 'cvCountdown'", CountdownView.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_yzm, "field 'tvClearYzm' and method 'onViewClicked'");
    target.tvClearYzm = Utils.castView(view, R.id.tv_clear_yzm, "field 'tvClearYzm'", TextView.class);
    tvClearYzmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnLogin, like the other clickable views, routes to the shared onViewClicked(View); the only
    // thing that tells the views apart there is the View argument.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toPwdLogin, "field 'tvToPwdLogin' and method 'onViewClicked'");
    target.tvToPwdLogin = Utils.castView(view, R.id.tv_toPwdLogin, "field 'tvToPwdLogin'", TextView.class);
    tvToPwdLoginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toRegister, "field 'tvToRegister' and method 'onViewClicked'");
    target.tvToRegister = Utils.castView(view, R.id.tv_toRegister, "field 'tvToRegister'", TextView.class);
    tvToRegisterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onViewClicked'");
    target.tvYhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    tvYhxyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "field 'tvYsxy' and method 'onViewClicked'");
    target.tvYsxy = Utils.castView(view, R.id.tv_ysxy, "field 'tvYsxy'", TextView.class);
    tvYsxyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxLogin, "field 'ivWxLogin' and method 'onViewClicked'");
    target.ivWxLogin = Utils.castView(view, R.id.iv_wxLogin, "field 'ivWxLogin'", ImageView.class);
    ivWxLoginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each view that gets a listener is assigned to its ViewRef before the listener is set, so
    // unbind can always reach it.
    view = Utils.findRequiredView(source, R.id.iv_fingerPrint, "field 'ivFingerPrint' and method 'onViewClicked'");
    target.ivFingerPrint = Utils.castView(view, R.id.iv_fingerPrint, "field 'ivFingerPrint'", ImageView.class);
    ivFingerPrintViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cbProtocol is bound without a click listener, so taps on it reach no handler here and only
    // its checked state is exposed through the field.
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
  }

  /**
   * A second call throws IllegalStateException because this.target is nulled before any field is
   * cleared.
   */
  @Override
  public void unbind() {
    UserYzmLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments all of the activity's view fields are null, so the activity must not
    // touch them once unbound.
    target.ivClose = null;
    target.etPhone = null;
    target.tvClearPhone = null;
    target.tvGetYzm = null;
    target.cvCountdown = null;
    target.etYzm = null;
    target.tvClearYzm = null;
    target.btnLogin = null;
    target.tvToPwdLogin = null;
    target.tvToRegister = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.ivWxLogin = null;
    target.ivFingerPrint = null;
    target.cbProtocol = null;

    // Each listener captured target, so detaching them stops the views from keeping the activity
    // reachable; the refs are then nulled to drop the views too.
    ivCloseViewRef.setOnClickListener(null);
    ivCloseViewRef = null;
    tvClearPhoneViewRef.setOnClickListener(null);
    tvClearPhoneViewRef = null;
    tvGetYzmViewRef.setOnClickListener(null);
    tvGetYzmViewRef = null;
    tvClearYzmViewRef.setOnClickListener(null);
    tvClearYzmViewRef = null;
    btnLoginViewRef.setOnClickListener(null);
    btnLoginViewRef = null;
    tvToPwdLoginViewRef.setOnClickListener(null);
    tvToPwdLoginViewRef = null;
    tvToRegisterViewRef.setOnClickListener(null);
    tvToRegisterViewRef = null;
    tvYhxyViewRef.setOnClickListener(null);
    tvYhxyViewRef = null;
    tvYsxyViewRef.setOnClickListener(null);
    tvYsxyViewRef = null;
    ivWxLoginViewRef.setOnClickListener(null);
    ivWxLoginViewRef = null;
    ivFingerPrintViewRef.setOnClickListener(null);
    ivFingerPrintViewRef = null;
  }
}
