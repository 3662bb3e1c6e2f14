/*
 * Shows a dialog in which the user picks one of three word sizes, stored through UserManager as 1
 * for big, 2 for middle and 3 for small. The constructor builds the whole view in init and
 * preselects the radio button that matches the stored size; onCreate then dims the window behind
 * the dialog. Tapping a row checks its radio button and clears the other two. OK saves the checked
 * size, notifies the optional SetClickHandler and closes the dialog; Cancel only notifies and
 * closes.
 */
package com.alrevo.ms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;

public class DialogWordSize extends Dialog implements View.OnClickListener {
	
	/** 上下文，用于得到当前Activity以便于获取UserManager */
	private final Context mContext;
	private CharSequence mTitle;
	
	private TextView mTitleView;
	private Button mButton1;
	private Button mButton2;
	/**
	 * Optional and may stay null, in which case OK only saves and closes, and Cancel only closes.
	 */
	private SetClickHandler mClickListener;
	
	private RadioButton myRadioButton1;//大字体
	private RadioButton myRadioButton2;//中字体
	private RadioButton myRadioButton3;//小字体

	public DialogWordSize(Context context, String title) {
		super(context, R.style.Dialog);
		mContext = context;
		mTitle = title;
		init();
	}
	
	/**
	 * Runs from the constructor, so the content view, all listeners and the preselection exist
	 * before the dialog is first shown.
	 */
	private void init(){
		setContentView(R.layout.popupwindow_wordsize);
		mTitleView = (TextView) findViewById(R.id.bigtextView);
		mTitleView.getPaint().setFakeBoldText(true); // 设置TextView的字体为粗体
		mTitleView.setText(mTitle);
		mButton1 = (Button) findViewById(R.id.button_ok);
		mButton1.setOnClickListener(this);
		mButton2 = (Button) findViewById(R.id.button_cancel);
		mButton2.setOnClickListener(this);

		RelativeLayout RelativeLayout1 = (RelativeLayout) findViewById(R.id.bigRelativeLayout);
		RelativeLayout RelativeLayout2 = (RelativeLayout) findViewById(R.id.middleRelativeLayout);
		RelativeLayout RelativeLayout3 = (RelativeLayout) findViewById(R.id.smallRelativeLayout);
		myRadioButton1 = (RadioButton) findViewById(R.id.bigradioButton1);
		myRadioButton2 = (RadioButton) findViewById(R.id.middleradioButton1);
		myRadioButton3 = (RadioButton) findViewById(R.id.smallradioButton1);

		// Each row keeps the three radio buttons mutually exclusive by clearing the other two
		// before checking its own; a tap on the row that is already checked changes nothing.
		RelativeLayout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!myRadioButton1.isChecked()) {
					myRadioButton2.setChecked(false);
					myRadioButton3.setChecked(false);
					myRadioButton1.setChecked(true);
				}
			}
		});
		RelativeLayout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(!myRadioButton2.isChecked()){
					myRadioButton1.setChecked(false);
					myRadioButton3.setChecked(false);
					myRadioButton2.setChecked(true);
				}
			}
		});
		RelativeLayout3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(!myRadioButton3.isChecked()){
					myRadioButton2.setChecked(false);
					myRadioButton1.setChecked(false);
					myRadioButton3.setChecked(true);
				}
			}
		});
		// A stored value outside 1 to 3 matches no branch, so this code checks no button and the
		// layout's own checked states remain.
		int userSettingWordSize = UserManager.getUserManager((Activity)mContext).getUserSettingWordSize();
		if (userSettingWordSize == 1) {
			myRadioButton1.setChecked(true);//大
			myRadioButton2.setChecked(false);//中
			myRadioButton3.setChecked(false);//小
		} else if (userSettingWordSize == 2) {
			myRadioButton1.setChecked(false);//大
			myRadioButton2.setChecked(true);//中
			myRadioButton3.setChecked(false);//小
		}else if (userSettingWordSize == 3) {
			myRadioButton1.setChecked(false);//大
			myRadioButton2.setChecked(false);//中
			myRadioButton3.setChecked(true);//小
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBlurEffect();
	}
	
	/**
	 * 设置对话框背景变暗
	 */
	protected void setBlurEffect() {
		Window window = getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		// dimAmount runs from 0 for no dimming to 1 for black, so 0.6 darkens strongly but not
		// fully; it takes effect only with FLAG_DIM_BEHIND, which is added below.
		windowParams.dimAmount = 0.6f;
		window.setAttributes(windowParams);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	public interface SetClickHandler{
		void onOkClick();
		void onCancelClick();
	}

	/**
	 * Gives both callbacks empty bodies, so a caller can override only the one it needs.
	 */
	public static abstract class AbstractClickHandler implements SetClickHandler {
		@Override
		public void onOkClick() {
		}

		@Override
		public void onCancelClick() {
		}
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.button_ok) {
			// Saves the first checked button in big, middle, small order, and saves middle (2) if
			// none is checked. Example: the stored value is 3 and the user taps the big row, so OK
			// saves 1.
			if (myRadioButton1.isChecked()){
				UserManager.getUserManager((Activity) mContext).setUserSettingWordSize(1);
			} else if (myRadioButton2.isChecked()) {
				UserManager.getUserManager((Activity) mContext).setUserSettingWordSize(2);
			} else if (myRadioButton3.isChecked()){
				UserManager.getUserManager((Activity) mContext).setUserSettingWordSize(3);
			} else {
				UserManager.getUserManager((Activity) mContext).setUserSettingWordSize(2);
			}
			// The listener runs after the size is saved, so it can read the new value from
			// UserManager; cancel() then closes the dialog.
			if (mClickListener != null) {
				mClickListener.onOkClick();
			}
			cancel();
		} else if (id == R.id.button_cancel) {
			if (mClickListener != null) {
				mClickListener.onCancelClick();
			}
			cancel();
		}
	}
	
	public void setClickListener(SetClickHandler clickListener) {
		mClickListener = clickListener;
	}
}
