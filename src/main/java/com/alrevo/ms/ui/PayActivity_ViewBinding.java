/*
 * Wires PayActivity's views from a root view into the activity's fields using Butter Knife
 * lookups, and sends clicks on five of those views to the activity's onViewClicked. The
 * constructor does every lookup and sets every listener in one pass. Each clickable view is also
 * kept in a private field so that unbind can clear its listener later. unbind may be called only
 * once, and afterwards all of the activity's bound view fields are null.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it, so a null value means the bindings were
   * already released.
   */
  private PayActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the four fields below do the same
   * for their own views.
   */
  private View view7f08006f;

  private View view7f0800b9;

  private View view7f080263;

  private View view7f0804b6;

  private View view7f080473;

  public PayActivity_ViewBinding(PayActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view7f08006f = view;
    // DebouncingOnClickListener drops further clicks posted in the same frame, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views share this one handler, which has to tell them apart by the
        // clicked view.
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a listener need no kept reference, because unbind only has to null the
    // activity's field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    target.cbWxpay = Utils.findRequiredViewAsType(source, R.id.cb_wxpay, "field 'cbWxpay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "field 'llXieyi' and method 'onViewClicked'");
    target.llXieyi = Utils.castView(view, R.id.ll_xieyi, "field 'llXieyi'", LinearLayout.class);
    view7f080263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view7f0804b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view7f080473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_accountNumber, "field 'tvAccountNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second call throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call is caught by the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.etMoney = null;
    target.cbAlipay = null;
    target.cbWxpay = null;
    target.btnPay = null;
    target.llXieyi = null;
    target.tvKefu = null;
    target.tvCopy = null;
    target.tvAccountNumber = null;

    // Removing each listener drops the anonymous listeners, which still reference the activity
    // through target.
    view7f08006f.setOnClickListener(null);
    view7f08006f = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
    view7f080263.setOnClickListener(null);
    view7f080263 = null;
    view7f0804b6.setOnClickListener(null);
    view7f0804b6 = null;
    view7f080473.setOnClickListener(null);
    view7f080473 = null;
  }
}
