/*
 * Looks up the amount field and the confirm button in an OtherMoneyDialog's view tree, stores them
 * on the dialog, and sends confirm clicks to the dialog's onViewClicked. The one-argument
 * constructor searches the dialog window's decor view. The two-argument constructor does the
 * lookups and fails if either view is missing. unbind clears these links and works only once.
 */
package com.alrevo.ms.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class OtherMoneyDialog_ViewBinding implements Unbinder {
    private OtherMoneyDialog target;

    private View btnConfirmView;

    public OtherMoneyDialog_ViewBinding(OtherMoneyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public OtherMoneyDialog_ViewBinding(final OtherMoneyDialog target, View source) {
        this.target = target;

        View view;
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // Clicks arrive in doClick through the ButterKnife listener, which then calls the dialog's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @ Override
    public void unbind() {
        OtherMoneyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any second unbind call hit the exception above.
        this.target = null;

        target.etMoney = null;
        target.btnConfirm = null;

        // Removing the listener releases the anonymous class's hold on the dialog.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
