package com.alrevo.ms.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.widget.LoadingView;

/**
 * 
 * 【类的功能说明】 进度条对话框
 */
public class DialogProgress {

	/**
	 * Wraps a ProgressDialog whose content is replaced by a LoadingView. The dialog is already
	 * showing once construction returns.
	 */
	private ProgressDialog pd;
	private Context context;
	/**
	 * Static field, so it holds the label of the most recently created instance. setMessage uses
	 * each instance's own label instead.
	 */
	public static TextView title;
	private TextView label;

	public DialogProgress(Context context) {
		this.context = context;
		init();
	}

	/**
	 * theme is not applied; this behaves the same as the one-argument constructor.
	 */
	public DialogProgress(Context context, int theme) {
		this.context = context;
		init();
	}

	private void init() {
		pd = new ProgressDialog(context);

		// Showing first lets the dialog build its own layout, so the setContentView below replaces
		// that layout with the LoadingView.
		pd.show();
		LoadingView lv = new LoadingView(context);
		pd.setContentView(lv);
		label = (TextView) lv.findViewById(R.id.txtTitleName);
		title = label;
	}

	/**
	 * Displays a progress dialog with a message.
	 * 
	 * @param context
	 *            the context running the dialog
	 * @param message
	 *            the message to display
	 * @return the progress dialog, already shown (caller must dismiss())
	 */

	public static DialogProgress show(Context context, CharSequence message) {
		DialogProgress dialog = new DialogProgress(context);
		// The message goes both to the dialog title and to the LoadingView label.
		dialog.setTitle(message);
		title.setText(message);
		return dialog;
	}

	/**
	 * 
	 * Displays a progress dialog with a message.
	 * 
	 * @param context
	 *            the context running the dialog
	 * @param title
	 *            the dialog title
	 * @param message
	 *            the message to display
	 * @param indeterminate
	 *            whether the progress is indeterminate
	 * @param cancelable
	 *            true if user may cancel by pressing Back key
	 */
	public static DialogProgress show(Context context, CharSequence title, CharSequence message, boolean indeterminate,
			boolean cancelable) {
		DialogProgress dialog = new DialogProgress(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	/**
	 * cancel notifies any OnCancelListener before closing; dismiss does not.
	 */
	public void cancel() {
		pd.cancel();
	}

	public void dismiss() {
		pd.dismiss();
	}

	public boolean isShowing() {
		return pd.isShowing();
	}

	public void setCancelable(boolean flag) {
		pd.setCancelable(flag);
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		pd.setCanceledOnTouchOutside(cancel);
	}

	public void setContentView(int layoutResID) {
		pd.setContentView(layoutResID);
	}

	public void setContentView(View view) {
		pd.setContentView(view);
	}

	public void setIndeterminate(boolean indeterminate) {
		pd.setIndeterminate(indeterminate);
	}

	public void setMax(int max) {
		pd.setMax(max);
	}

	/**
	 * Writes to the LoadingView label, not to the ProgressDialog's own message.
	 */
	public void setMessage(CharSequence message) {
		label.setText(message);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		pd.setOnCancelListener(listener);
	}

	public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
		pd.setOnKeyListener(onKeyListener);
	}

	public void setProgress(int value) {
		pd.setProgress(value);
	}

	public void setProgressStyle(int style) {
		pd.setProgressStyle(style);
	}

	public void setTitle(CharSequence title) {
		pd.setTitle(title);
	}

	public void show() {
		pd.show();
	}

}
