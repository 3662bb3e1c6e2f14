/*
 * Full-screen activity styled as an alert that tells the user the account has been logged out. The
 * OK button is the only way forward, because the Back key is swallowed and touches outside the
 * window do not finish it. OK opens the user/password login screen, finishes this activity and
 * then calls AppManager.logoutFinishActivity.
 */
package com.alrevo.ms.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.ui.UserPwdLoginActivity;

public class LogoutDialogActivity extends Activity implements View.OnClickListener{
	
	private TextView title;
	private TextView text;
	
	private Button button_ok;
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_alert);

		title = (TextView) findViewById(R.id.title);
		text = (TextView) findViewById(R.id.text);
		button_ok = (Button) findViewById(R.id.button_ok);
		
		button_ok.setOnClickListener(this);
		
		title.setText("账号异常");
		text.setText("您的账号已退出登录");
		
		this.setFinishOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		if (v == button_ok) {
			Intent intent = new Intent(this,
					UserPwdLoginActivity.class);
			startActivity(intent);
			finish();
			AppManager.getAppManager().logoutFinishActivity();
		}
	}
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) { // 屏蔽返回键
		 switch (keyCode){
		 case KeyEvent.KEYCODE_BACK :
		 return true;
		 }
		 // Other keys return false without reaching super.onKeyDown, so they are reported as
		 // unhandled.
		 return false;
	 }
}
