/*
 * Lets the user pick one of three text sizes for a WebView and stores the choice through
 * UserManager. onCreate highlights the stored choice, and onClick recolours the three items, saves
 * the new value and applies it to the WebView's settings before closing the dialog. The stored
 * value runs opposite to the item order: item 1 saves 3, item 2 saves 2 and item 3 saves 1.
 */
package com.alrevo.ms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;

public class DialogLsZitiAction extends Dialog implements android.view.View.OnClickListener {
	private Activity mActivity;
	private Button btnCancel;
	private TextView text_size_text_1, text_size_text_2, text_size_text_3;
	private WebView mWebView;

	public DialogLsZitiAction(Activity context) {
		super(context);
		mActivity = context;
	}

	/**
	 * Uses the MessageDialog style and lets an outside touch close the dialog; webView is the view
	 * whose text size the options change.
	 */
	public DialogLsZitiAction(Activity context, WebView webView) {
		super(context, R.style.MessageDialog);
		mActivity = context;
		this.setCanceledOnTouchOutside(true);
		this.mWebView = webView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_window_news_more_action);
		btnCancel = (Button) findViewById(R.id.more_action_cancel_btn);
		btnCancel.setOnClickListener(this);
		text_size_text_1 = (TextView) findViewById(R.id.text_size_text_1);
		text_size_text_2 = (TextView) findViewById(R.id.text_size_text_2);
		text_size_text_3 = (TextView) findViewById(R.id.text_size_text_3);
		text_size_text_1.setOnClickListener(this);
		text_size_text_2.setOnClickListener(this);
		text_size_text_3.setOnClickListener(this);

		// All three items are first reset to the normal colour, and then the one matching the
		// stored size is highlighted, so a stored 1 marks text_size_text_3. Any value other than
		// 1, 2 or 3 leaves none of them highlighted. Only colours change here, and the WebView is
		// left as it is.
		int wordSize = UserManager.getUserManager(mActivity).getUserSettingWordSize();
		text_size_text_1.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
		text_size_text_2.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
		text_size_text_3.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
		if (wordSize == 1) {
			text_size_text_3.setTextColor(mActivity.getResources().getColor(R.color.tab_text_red_press));
		} else if (wordSize == 2) {
			text_size_text_2.setTextColor(mActivity.getResources().getColor(R.color.tab_text_red_press));
		} else if (wordSize == 3) {
			text_size_text_1.setTextColor(mActivity.getResources().getColor(R.color.tab_text_red_press));
		}
	}

	/**
	 * Each option maps to a WebSettings.TextSize: stored 3 is SMALLER, 2 is NORMAL and 1 is
	 * LARGER. The dismiss after the branches runs for every click, so any choice closes the
	 * dialog.
	 */
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.more_action_cancel_btn) {
			dismiss();
		} else if (i == R.id.text_size_text_1) {
			text_size_text_1.setTextColor(mActivity.getResources().getColor(R.color.tab_text_red_press));
			text_size_text_2.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			text_size_text_3.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			UserManager.getUserManager(mActivity).setUserSettingWordSize(3);
			mWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		} else if (i == R.id.text_size_text_2) {
			text_size_text_1.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			text_size_text_2.setTextColor(mActivity.getResources().getColor(R.color.tab_text_red_press));
			text_size_text_3.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			UserManager.getUserManager(mActivity).setUserSettingWordSize(2);
			mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		} else if (i == R.id.text_size_text_3) {
			text_size_text_1.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			text_size_text_2.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			text_size_text_3.setTextColor(mActivity.getResources().getColor(R.color.tab_text_red_press));
			UserManager.getUserManager(mActivity).setUserSettingWordSize(1);
			mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
		}
		dismiss();
	}
}
