/*
 * Connects UserRegisterActivity to its layout. The constructor finds each required view under a
 * root, stores it in the activity's field, and for ten of them installs a click listener that
 * forwards to target.onViewClicked(View); unbind reverses all of it. The activity's fields are
 * written directly, so they cannot be private. Each listened-to view is also kept here so its
 * listener can be detached later. A binding is single-use: construct it after the layout exists
 * and call unbind once, because a second call throws.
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

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private UserRegisterActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the other nine ...ViewRef fields
   * serve the same role for their own views.
   */
  private View ivCloseViewRef;
  private View tvClearPhoneViewRef;
  private View tvGetYzmViewRef;
  private View tvClearYzmViewRef;
  private View ivSeePwdViewRef;
  private View btnRegisterViewRef;
  private View cbAgreementViewRef;
  private View tvToLoginViewRef;
  private View tvYonghuxieyiViewRef;
  private View tvYinsixieyiViewRef;

  /**
   * Searches the window's decor view, so setContentView must already have run; otherwise the first
   * lookup, iv_close, fails with an exception that names that field.
   */
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in a fixed order. The first missing or wrongly typed one throws, leaving
   * the fields before it set and the rest untouched.
   */
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, so a layout with another widget under
    // this id fails here rather than at a later cast in the activity.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseViewRef = view;
    // The debouncing listener filters a burst of rapid taps before doClick runs, so a double tap
    // does not run the activity's handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here forwards to the same onViewClicked(View), passing the tapped
        // view so one method serves all ten.
        target.onViewClicked(v);
      }
    });
    // A plain field binding with no listener, so no ...ViewRef is kept for it and unbind only
    // nulls the field.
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
    // cv_countdown must be a CountdownView in the layout; the typed lookup fails at bind time
    // otherwise.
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
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_seePwd, "field 'ivSeePwd' and method 'onViewClicked'");
    target.ivSeePwd = Utils.castView(view, R.id.iv_seePwd, "field 'ivSeePwd'", ImageView.class);
    ivSeePwdViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A CheckBox toggles its checked state before its click listener fires, so onViewClicked
    // already sees the new value of cbAgreement.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onViewClicked'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    cbAgreementViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "field 'tvToLogin' and method 'onViewClicked'");
    target.tvToLogin = Utils.castView(view, R.id.tv_toLogin, "field 'tvToLogin'", TextView.class);
    tvToLoginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi' and method 'onViewClicked'");
    target.tvYonghuxieyi = Utils.castView(view, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    tvYonghuxieyiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "field 'tvYinsixieyi' and method 'onViewClicked'");
    target.tvYinsixieyi = Utils.castView(view, R.id.tv_yinsixieyi, "field 'tvYinsixieyi'", TextView.class);
    tvYinsixieyiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Order matters: target is read and nulled before anything else, so a second call finds null and
   * throws instead of touching released views.
   */
  @Override
  public void unbind() {
    UserRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references into the view tree; any later use of
    // them in the activity will hit null.
    target.ivClose = null;
    target.etPhone = null;
    target.tvClearPhone = null;
    target.tvGetYzm = null;
    target.cvCountdown = null;
    target.etYzm = null;
    target.tvClearYzm = null;
    target.etPwd = null;
    target.ivSeePwd = null;
    target.btnRegister = null;
    target.cbAgreement = null;
    target.tvToLogin = null;
    target.tvYonghuxieyi = null;
    target.tvYinsixieyi = null;

    // Every anonymous listener captured target, so removing each one breaks the
    // view-to-listener-to-activity chain; nulling the ref then releases the view from this object.
    ivCloseViewRef.setOnClickListener(null);
    ivCloseViewRef = null;
    tvClearPhoneViewRef.setOnClickListener(null);
    tvClearPhoneViewRef = null;
    tvGetYzmViewRef.setOnClickListener(null);
    tvGetYzmViewRef = null;
    tvClearYzmViewRef.setOnClickListener(null);
    tvClearYzmViewRef = null;
    ivSeePwdViewRef.setOnClickListener(null);
    ivSeePwdViewRef = null;
    btnRegisterViewRef.setOnClickListener(null);
    btnRegisterViewRef = null;
    cbAgreementViewRef.setOnClickListener(null);
    cbAgreementViewRef = null;
    tvToLoginViewRef.setOnClickListener(null);
    tvToLoginViewRef = null;
    tvYonghuxieyiViewRef.setOnClickListener(null);
    tvYonghuxieyiViewRef = null;
    tvYinsixieyiViewRef.setOnClickListener(null);
    tvYinsixieyiViewRef = null;
  }
}
