/*
 * Lets the user choose lawyer or judge verification, or skip it. Both verification rows open
 * RenZhengActivity with a usertype extra and leave this screen on the back stack. Skipping sends a
 * broadcast, sets AlreVoApplication.settingWantsRefresh, starts MainActivity and finishes.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;

public class Go2RenZhengActicity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rl_rz_lawer;// 律师认证
	private RelativeLayout rl_rz_judge;// 法官认证
	private Button btn_rz_jump;// 跳过认证
	private TextView title;
	private TextView back;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_go2renzheng);
		rl_rz_lawer = (RelativeLayout) findViewById(R.id.rl_rz_lawer);
		rl_rz_lawer.setOnClickListener(this);
		rl_rz_judge = (RelativeLayout) findViewById(R.id.rl_rz_judge);
		rl_rz_judge.setOnClickListener(this);
		btn_rz_jump = (Button) findViewById(R.id.btn_rz_jump);
		btn_rz_jump.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("认    证");
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		// 律师认证
		if (v == rl_rz_lawer)
		{
			intent = new Intent(Go2RenZhengActicity.this,
					RenZhengActivity.class);
			// Lawyer verification passes usertype "1"; the judge row below passes "6" to the same
			// screen.
			intent.putExtra("usertype", "1");
			startActivity(intent);
		}
		// 法官认证
		if (v == rl_rz_judge)
		{
			intent = new Intent(Go2RenZhengActicity.this,
					RenZhengActivity.class);
			intent.putExtra("usertype", "6");
			startActivity(intent);
		}
		// 跳过认证
		if (v == btn_rz_jump)
		{
			// The broadcast goes out and the refresh flag is set before MainActivity starts. This
			// lets listeners and the next screen see the skip.
			intent = new Intent();
			intent.setAction("cn.abel.action.broadcast");
			this.sendBroadcast(intent);
			AlreVoApplication.settingWantsRefresh = true;
			startActivity(new Intent(Go2RenZhengActicity.this, MainActivity.class));
			finish();
		}
		// Back only finishes the screen, without the broadcast or refresh flag that skipping
		// sends.
		if (v == back) {
			finish();

		}
	}

	@Override
	protected String getPageTag() {
		return "Go2RenZhengActicity";
	}
}
