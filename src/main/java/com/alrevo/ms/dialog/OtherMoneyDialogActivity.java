/*
 * Full-screen activity that asks for an extra amount and returns it to its caller as an int extra
 * named "otherMoney", with result code 1.
 */
package com.alrevo.ms.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.R;
import com.alrevo.ms.utils.CommonUtil;

/**
 *
 * 其它费用弹窗
 *
 */
public class OtherMoneyDialogActivity extends Activity {

  @BindView(R.id.et_money)
  EditText etMoney;
  @BindView(R.id.btn_confirm)
  Button btnConfirm;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.other_money_dialog_activity);
    // -1 is MATCH_PARENT, so the window fills both the width and the height.
    getWindow().setLayout(-1,-1);
    ButterKnife.bind(this);

  }

  @OnClick(R.id.btn_confirm)
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.btn_confirm:
        String money = etMoney.getText().toString().trim();
        // A blank entry is sent as 0, and "  25 " is trimmed to "25" and returned as 25. The
        // caller must test for result code 1, not RESULT_OK.
        if (CommonUtil.isEmpty(money)){
          money = "0";
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("otherMoney", Integer.parseInt(money));
        setResult(1, mIntent);
        finish();
        break;
      default:
        break;
    }
  }
}
