/*
 * Binds etMoney and btnConfirm of OtherMoneyDialogActivity to views under its window. Confirm taps
 * go to onViewClicked, together with the tapped view, through a debouncing listener that drops
 * rapid repeats. unbind clears both fields and the listener.
 */
package com.alrevo.ms.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class OtherMoneyDialogActivity_ViewBinding implements Unbinder {
  private OtherMoneyDialogActivity target;

  private View view2131230894;

  public OtherMoneyDialogActivity_ViewBinding(OtherMoneyDialogActivity target) {
    // The decor view works as the root only after setContentView; both views are required, so
    // ButterKnife throws if either id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public OtherMoneyDialogActivity_ViewBinding(final OtherMoneyDialogActivity target, View source) {
    this.target = target;

    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OtherMoneyDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails with IllegalStateException.
    this.target = null;

    target.etMoney = null;
    target.btnConfirm = null;

    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
