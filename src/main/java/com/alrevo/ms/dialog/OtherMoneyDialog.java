/*
 * Dialog with an amount field and a confirm button, which ButterKnife binds once onCreate has set
 * the layout.
 */
package com.alrevo.ms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.R;

public class OtherMoneyDialog extends Dialog {

  @BindView(R.id.et_money)
  EditText etMoney;
  @BindView(R.id.btn_confirm)
  Button btnConfirm;
  private Context context;
  private MyClickListener myClickListener;

  public OtherMoneyDialog(Context context) {
    super(context, R.style.MessageDialog);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.other_money_dialog);
    // Must follow setContentView, because binding looks the views up in the dialog's window.
    ButterKnife.bind(this);
  }

  /**
   * Description: 确定事件回调
   */
  private interface MyClickListener {

    void ConfirmClickListener();
  }

  /**
   * Only forwards the tap; with no myClickListener the tap has no effect and the dialog stays
   * open.
   */
  @OnClick(R.id.btn_confirm)
  public void onViewClicked() {
    if (myClickListener != null) {
      myClickListener.ConfirmClickListener();
    }
  }

}
