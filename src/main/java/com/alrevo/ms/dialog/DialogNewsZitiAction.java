/*
 * Offers the same three-item text-size picker, but applies a choice by calling a getTextSize
 * script function in the loaded page with a scale factor instead of changing WebSettings. Stored
 * values are 3, 2 and 1 for items 1 to 3, and onCreate reads them back to highlight the current
 * item. Each click saves the value through UserManager, recolours the items and closes the dialog.
 */
package com.alrevo.ms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;

public class DialogNewsZitiAction extends Dialog implements android.view.View.OnClickListener {
	private Activity mActivity;
	private Button btnCancel;
	TextView text_size_text_1, text_size_text_2, text_size_text_3;
	private ThreadDetail_Base mItem;
	Button smallTextButton, middleTextButton, bigTextButton;
	boolean hasCollected = false;
	WebView mWebView;

	public DialogNewsZitiAction(Activity context) {
		super(context);
		mActivity = context;
	}

	/**
	 * Every size option calls loadUrl on webView when it is set. The one-argument constructor
	 * leaves it null, and then only the stored size changes.
	 */
	public DialogNewsZitiAction(Activity context, ThreadDetail item, WebView webView) {
		super(context, R.style.MessageDialog);
		mActivity = context;
		mItem = item;
		// An outside touch closes the dialog.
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

		// A stored 1 highlights text_size_text_3, 2 the middle item and 3 text_size_text_1; other
		// values leave all three in the normal colour. The highlight here uses tab_text_red_press,
		// while onClick uses basic, so the colour after a click can differ from the colour shown
		// on opening.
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
	 * Each item saves its size and passes a scale to the page: item 1 stores 3 and sends 1.0, item
	 * 2 stores 2 and sends 1.2, and item 3 stores 1 and sends 1.4. The dismiss after the branches
	 * closes the dialog on any click.
	 */
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.more_action_cancel_btn) {
			dismiss();
		} else if (i == R.id.text_size_text_1) {
			text_size_text_1.setTextColor(mActivity.getResources().getColor(R.color.basic));
			text_size_text_2.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			text_size_text_3.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			UserManager.getUserManager(mActivity).setUserSettingWordSize(3);

			// The javascript: URL runs getTextSize in the page currently loaded in the WebView, so
			// that page must define the function for the size to change on screen.
			if (mWebView != null) mWebView.loadUrl("javascript:getTextSize(1.0)");
		} else if (i == R.id.text_size_text_2) {
			text_size_text_1.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			text_size_text_2.setTextColor(mActivity.getResources().getColor(R.color.basic));
			text_size_text_3.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			UserManager.getUserManager(mActivity).setUserSettingWordSize(2);

			if (mWebView != null) mWebView.loadUrl("javascript:getTextSize(1.2)");
		} else if (i == R.id.text_size_text_3) {
			text_size_text_1.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			text_size_text_2.setTextColor(mActivity.getResources().getColor(R.color.pop_menu_item_text_color));
			text_size_text_3.setTextColor(mActivity.getResources().getColor(R.color.basic));
			UserManager.getUserManager(mActivity).setUserSettingWordSize(1);

			if (mWebView != null) mWebView.loadUrl("javascript:getTextSize(1.4)");
		}
		dismiss();
	}
}
