package com.alrevo.ms.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.biometriclib.BiometricPromptManager;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogConfirm;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.dialog.DialogWordSize;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.CourtHistoryUtil;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this activity so anonymous listeners and lambdas can pass it as a Context. It is set
     * in onCreate before initView runs.
     */
    private SettingActivity instance;

	/**
	 * These are the "config" preferences. The editor is created once in onCreate and reused by the
	 * push switch to store "isJPush".
	 */
	private SharedPreferences mySharedPreferences;
	private SharedPreferences.Editor editor;
	
	private DialogProgress mUpdateDialog;

	private LinearLayout mSettingFeelBack, mSettingUpdate,setting_banquan;

	private TextView mSetting_wordsize_chose;

	private Button tuichubutton;

	/**
	 * Current user, refreshed in every onResume. Null means no one is logged in: the logout and
	 * fingerprint rows are hidden, and feedback and user-center clicks go to the login screen.
	 */
	private User mUser;

	@BindView(R.id.back)
	TextView back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.to_ucenter)
	LinearLayout toUcenter;
	@BindView(R.id.iv_pushSwitch)
	ImageView ivPushSwitch;
	@BindView(R.id.iv_fingerPrintSwitch)
	ImageView ivFingerPrintSwitch;
	@BindView(R.id.setting_fingerPrint)
	LinearLayout settingFingerPrint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_setting);
		// Binding must come before initView, which uses title and ivPushSwitch; without it those
		// fields would still be null.
		ButterKnife.bind(this);
		instance = this;
    	// Preferences must be open before initView, which reads "isJPush" to pick the switch icon.
    	mySharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
		editor = mySharedPreferences.edit();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reading the user on every resume, not only in onCreate, lets a return from login or the
		// user center update the rows without recreating the screen.
		mUser = UserManager.getUserManager(instance).getUser();
		if (mUser == null) {
			tuichubutton.setVisibility(View.GONE);
			settingFingerPrint.setVisibility(View.GONE);
		} else {
			tuichubutton.setVisibility(View.VISIBLE);
			settingFingerPrint.setVisibility(View.VISIBLE);
			// The stored flag alone does not turn the icon on. BiometricPromptManager.from is
			// called only to see whether it throws. If it throws, the switch shows off while the
			// stored flag stays true.
			if (UserManager.getUserManager(instance).getIsFingerPrint()){
				try {
					BiometricPromptManager.from(this);
					ivFingerPrintSwitch.setImageResource(R.drawable.bkg_switch_on);
				}catch (Exception e){
					KLog.e("=========="+e.getMessage());
					ivFingerPrintSwitch.setImageResource(R.drawable.bkg_switch_off);
				}
			}else {
				ivFingerPrintSwitch.setImageResource(R.drawable.bkg_switch_off);
			}
		}
	}

	private void initView() {
		title.setText("设置");
		((LinearLayout) findViewById(R.id.setting_about)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.setting_app)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.setting_wordsize)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.setting_cache)).setOnClickListener(this);


		// tuichubutton is looked up here rather than bound. onResume, which always follows
		// onCreate, changes its visibility, so it is set by then.
		tuichubutton = (Button) findViewById(R.id.tuichubutton);
		tuichubutton.setOnClickListener(this);
		mSetting_wordsize_chose = (TextView) findViewById(R.id.setting_wordsize_chose);
		// The word-size code maps 1 to large, 2 to medium and 3 to small; any other value, for
		// example a stored 0, shows medium. onOkClick in the word-size dialog repeats the same
		// mapping.
		int settingCode = UserManager.getUserManager(instance).getUserSettingWordSize();
		if (settingCode == 3) {
			mSetting_wordsize_chose.setText("小");
		} else if (settingCode == 2) {
			mSetting_wordsize_chose.setText("中");
		} else if (settingCode == 1) {
			mSetting_wordsize_chose.setText("大");
		} else {
			mSetting_wordsize_chose.setText("中");
		}
		//根据极光推送开关状态显示图标
		if (mySharedPreferences.getBoolean("isJPush", true)) {
			ivPushSwitch.setImageResource(R.drawable.bkg_switch_on);
		} else {
			ivPushSwitch.setImageResource(R.drawable.bkg_switch_off);
		}
		mSettingFeelBack = (LinearLayout) findViewById(R.id.setting_fallback);
		mSettingFeelBack.setOnClickListener(this);
		mSettingUpdate = (LinearLayout) findViewById(R.id.setting_update);
		mSettingUpdate.setOnClickListener(this);
		setting_banquan = (LinearLayout) findViewById(R.id.setting_banquan);
		setting_banquan.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.setting_about) {
			// Passes a title and page address to CommonWebActivity. The address carries the app
			// version name with a "V" prefix as a query value.
			Intent i_st1 = new Intent(this, CommonWebActivity.class);
			i_st1.putExtra("title", "关于我们");
			i_st1.putExtra("url", "https://app.newsportal.example/v1/h5/about.html?v=V" + AlreVoApplication.appVersionName);
			startActivity(i_st1);

		} else if (v.getId() == R.id.setting_app) {

		} else if (v.getId() == R.id.setting_fallback) {
			// Feedback needs a logged-in user. The mUser value from the last onResume decides, and
			// a guest is sent to the password login screen instead.
			if (mUser != null) {
				startActivity(new Intent(this, UserFeedBackActivity.class));
			}else {
				startActivity(new Intent(this, UserPwdLoginActivity.class));
			}

		}  else if (v.getId() == R.id.tuichubutton) {
			logout();
		} else if (v.getId() == R.id.setting_banquan) {
			startActivity(new Intent(this, BanquanActivity.class));
		}else if (v.getId() == R.id.setting_update) {
			// A new progress dialog is built on every tap. The last setCancelable call wins, so
			// back or a touch outside can dismiss it.
			mUpdateDialog = new DialogProgress(instance);
			mUpdateDialog.setCancelable(false);
			mUpdateDialog.setMessage("检查中...");
			mUpdateDialog.setCancelable(true);
			mUpdateDialog.setCanceledOnTouchOutside(true);
			mUpdateDialog.show();

		} else if (v.getId() == R.id.setting_wordsize) {
			// onOkClick receives no choice as an argument. It reads the stored code again from
			// UserManager and relabels the row with the same 1/2/3 mapping as initView.
			DialogWordSize dialogWordSize = new DialogWordSize(instance,
					"字体大小");
			dialogWordSize
					.setClickListener(new DialogWordSize.SetClickHandler() {

						@Override
						public void onOkClick() {
							int settingCode = UserManager
									.getUserManager(instance)
									.getUserSettingWordSize();
							if (settingCode == 3) {
								mSetting_wordsize_chose.setText("小");
							} else if (settingCode == 2) {
								mSetting_wordsize_chose.setText("中");
							} else if (settingCode == 1) {
								mSetting_wordsize_chose.setText("大");
							} else {
								mSetting_wordsize_chose.setText("中");
							}
						}

						@Override
						public void onCancelClick() {

						}
					});
			dialogWordSize.show();
		} else if (v.getId() == R.id.setting_cache) {
			// Asks for confirmation first and then clears only the image loader's disc cache. An
			// exception from clear is printed, and the success toast is shown either way.
			new AlertDialog.Builder(this)
					.setTitle(R.string.alert_operation)
					.setMessage("是否确认清除所有本地缓存内容？")
					.setPositiveButton(R.string.alert_confirm, (dialog, which) -> {
                        try {
                            ImageLoader.getInstance().getDiscCache().clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.shortToast(instance, "已清空缓存");
                    }).setNegativeButton(R.string.alert_cancel, (dialog, which) -> {
				dialog.dismiss();
			}).show();

		}

	}

	/**
	 * The work runs only after the user confirms. With fingerprint login off, it removes the
	 * stored account and court history and calls getData to notify the server; with it on, local
	 * data is kept. In both cases the logout flag, the broadcast and the screen changes follow.
	 */
	public void logout() {
		final DialogConfirm dialog = new DialogConfirm(this, "退出", "确定退出登录?");
		dialog.setClickListener(new DialogConfirm.ClickHandler() {
			@Override
			public void onOkClick() {
				if (!UserManager.getUserManager(instance).getIsFingerPrint()){
					// 删除账户记录
					UserManager.getUserManager(instance).cancelUser();
					CourtHistoryUtil.create(instance);
					CourtHistoryUtil.removeAll(instance);
					// The logout button is visible only when mUser is non-null, so getData
					// receives a user. mUser still holds the ID, token and phone read before
					// cancelUser ran.
					getData(mUser);
				}else {
					KLog.e("=======开了指纹，不清信息");
				}
				//设置注销状态，更新用户中心等页面的UI
				UserManager.getUserManager(instance).setIslogout(true);
				Intent intent = new Intent();
				// The broadcast carries no extras, so listeners learn only that a logout happened.
				intent.setAction("cn.demo.action.broadcast");
				instance.sendBroadcast(intent);

				AlreVoApplication.settingWantsRefresh = true;
				// Other open screens are finished through their static instance references; the
				// null checks skip any screen with no stored instance.
				if (UserActivity.instance != null) UserActivity.instance.finish();
				if (ApplyGGActivity0.instance != null) ApplyGGActivity0.instance.finish();

				// finish only schedules the close, so the startActivity below still runs and the
				// login screen replaces this one.
				instance.finish();

				startActivity(new Intent(instance, UserPwdLoginActivity.class));
			}

			@Override
			public void onCancelClick() {
			}
		});

		dialog.show();
	}

	private void getData(User mUser) {
		// The logout request carries the user ID, token, JPush registration ID and phone as query
		// values.
		final String strr = "https://app-api.newsportal.example/user/V5/LogOut?userID="+mUser.getUserID()+"&usertoken="+mUser.getUsertoken()+"&jpushid="+JPushInterface.getRegistrationID(this)+"&Telephone="+mUser.getTelephone();
		Call<String> call;
		call = CommonUtil.getRequestInterface("https://f-api.newsportal.example/").getDataList(strr);
		// The call is asynchronous: logout continues without waiting, and the reply or failure is
		// only logged.
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				KLog.e("注销结果："+response.body());
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				KLog.e("注销失败："+t.getMessage());
			}
		});
	}

	@Override
	protected String getPageTag() {
		return "SettingActivity";
	}

    /**
     * Handles the four views wired in SettingActivity_ViewBinding; the rows set up in initView go
     * to onClick instead.
     */
    @OnClick({R.id.back, R.id.to_ucenter, R.id.iv_pushSwitch, R.id.iv_fingerPrintSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.to_ucenter:
                //去用户中心
                if (mUser == null) {
					startActivity(new Intent(this, UserPwdLoginActivity.class));
				} else {
					startActivity(new Intent(this, UserCenterActivity.class));
				}
                break;
            case R.id.iv_pushSwitch:
                // Each tap flips the stored flag, the icon and the JPush state together. commit
                // writes synchronously, so the flag is saved before push is stopped or resumed.
                if (mySharedPreferences.getBoolean("isJPush", true)) {
                    ivPushSwitch.setImageResource(R.drawable.bkg_switch_off);
                    editor.putBoolean("isJPush", false);
                    editor.commit();
                    JPushInterface.stopPush(instance);
                } else {
                    ivPushSwitch.setImageResource(R.drawable.bkg_switch_on);
                    editor.putBoolean("isJPush", true);
                    editor.commit();
                    JPushInterface.resumePush(instance);
                }
                break;
            case R.id.iv_fingerPrintSwitch:
            	try {
					// Switching off needs no prompt manager. Only switching on builds one, and a
					// device without support lands in the catch and shows the toast.
					if (UserManager.getUserManager(instance).getIsFingerPrint()){
						ivFingerPrintSwitch.setImageResource(R.drawable.bkg_switch_off);
						UserManager.getUserManager(instance).setIsFingerPrint(false);
					}else {
						// The switch turns on only in onSucceeded; failed, cancelled or errored
						// prompts leave the icon and flag off. When isBiometricPromptEnable is
						// false, nothing happens and no toast appears.
						BiometricPromptManager manager = BiometricPromptManager.from(instance);
						if (manager.isBiometricPromptEnable()) {
							manager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
								@Override
								public void onUsePassword() {
								}
								@Override
								public void onSucceeded() {
									ivFingerPrintSwitch.setImageResource(R.drawable.bkg_switch_on);
									UserManager.getUserManager(instance).setIsFingerPrint(true);
								}
								@Override
								public void onFailed() {
								}
								@Override
								public void onError(int code, String reason) {
								}
								@Override
								public void onCancel() {
								}
							});
						}
					}
				}catch (Exception e){
					KLog.e("=========="+e.getMessage());
					ToastUtil.longToast(this,"手机未录入指纹或没有指纹功能");
				}
                break;
        }
    }
}
