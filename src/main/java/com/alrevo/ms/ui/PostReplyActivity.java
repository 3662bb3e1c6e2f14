/*
 * Lets the signed-in user write a reply to a forum thread passed in through the intent, then posts
 * it to the server. onCreate reads the user's token and id, plus the floor and the thread, builds
 * a reply-type input toolbar and sets the caption. onClick handles two buttons: leaving, which
 * asks for confirmation if text was typed, and submitting. Submitting sends the token, thread id
 * and trimmed content to postDataList and shows a progress dialog until the callback runs. After a
 * successful reply, cancelling the alert sets result code 2 and closes the screen; a failure shows
 * an alert and keeps the screen open.
 */
package com.alrevo.ms.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogAlert;
import com.alrevo.ms.dialog.DialogConfirm;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.baseEntity.ResultWithMessage;
import com.alrevo.ms.model.bbsEntity.ReplyPost;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.ui.base.InputToolBar;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回复帖子
 */
public class PostReplyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * This field and mUid stay null when UserManager returns no user.
	 */
	private String mToken;
	private String mUid;
	private DialogProgress dp;
	private EditText mContentEditText;// 内容
	private ReplyPost mPostReply;

	private InputToolBar mToolBar = null;
	private View mInputToolBar = null;
	/**
	 * Read from the intent, with 0 as the default.
	 */
	int floor;// 楼层
	ThreadDetail_Base thread;//帖子对象
	User mUser=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_reply);
		mUser = UserManager.getUserManager(this).getUser();
		if (mUser != null) {
			mToken = mUser.getUsertoken();
			mUid=mUser.getUserID();
		}
		Intent _intent = getIntent();
		floor = _intent.getIntExtra("floor", 0);// 楼层
		// The thread extra is required, because initView and the submit path both call getThreadID
		// on it without a null check.
		thread = (ThreadDetail_Base) _intent.getSerializableExtra("thread");
		mInputToolBar = findViewById(R.id.input_tool_bar_post);
		// 回帖类型的输入工具栏
		mToolBar = new InputToolBar(this, mInputToolBar,
				3);
		initView();
	}

	private void initView() {
		((ImageView) findViewById(R.id.details_imageview_gohome))
				.setOnClickListener(this);

		TextView txContent = (TextView) findViewById(R.id.txTitleCaption);
		String threadid = thread.getThreadID();
		// When the thread id equals this fixed value, the caption shows the feedback title instead
		// of the reply title.
		if ("8291109".equals(threadid)) {
			txContent.setText("意见反馈");
		} else {
			txContent.setText("回帖");
		}
		((Button) findViewById(R.id.txTitleRightButton)).setOnClickListener(this);
		mContentEditText = (EditText) findViewById(R.id.neirong);
	}

	@Override
	public void onClick(View v) {

		// The text is trimmed first, so input made only of spaces counts as empty in both
		// branches.
		final String contentStr = mContentEditText.getText().toString().trim();
		int id = v.getId();
		if (id == R.id.details_imageview_gohome) {
			// With nothing typed there is nothing to lose, so the screen closes without asking.
			if ("".equals(contentStr)) {// 内容为空时直接返回

				finish();
			} else {// 弹框提示
				final DialogConfirm confirm = new DialogConfirm(this, "提醒",
						"您的内容尚未提交，是否取消？");
				confirm.setClickListener(new DialogConfirm.ClickHandler() {
					@Override
					public void onOkClick() {
						mContentEditText.setText("");
						finish();

					}

					@Override
					public void onCancelClick() {

					}
				});
				confirm.show();

			}
		} else if (id == R.id.txTitleRightButton) {// 提交事件
			// Empty content is refused with a toast, and no request is sent.
			if (CommonUtil.isEmpty(contentStr)) {
				ToastUtil.shortToast(this, "内容不能为空!");
			} else {
				// Integer.valueOf throws NumberFormatException if the thread id is not numeric,
				// and that happens before any request is sent.
				this.mPostReply = new ReplyPost(contentStr,
						Integer.valueOf(thread.getThreadID()), this.mToken,this.mUid);
				this.getPostThreadResult(contentStr,
						Integer.valueOf(thread.getThreadID()), mToken);
			}

		}
	}


	/**
	 * 回复帖子
	 *
	 */
	private void getPostThreadResult(String contentStr, int threadID, String token) {
		// Both callbacks dismiss this dialog first, so it never outlives the request.
		this.dp = DialogProgress.show(this, "发表中...");

		// Records the outcome and message in each branch; only the server-failure branch reads the
		// message back, for its alert text.
		final ResultWithMessage result = new ResultWithMessage();

		// Parameters handed to postDataList together with the reply URL; token, thread id and
		// content are all sent as strings.
		Map<String,String> params = new HashMap<String,String>();
		params.put("UserToken",token);
		params.put("ThreadID",String.valueOf(threadID));
		params.put("Content",contentStr);

		Call<String> ySCall = CommonUtil.getRequestInterface("https://api.legal-portal.example/")
				.postDataList("https://api.legal-portal.example/bbs/reply.aspx",params);

		ySCall.enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				dp.dismiss();
				result.setResult("FALSE");
				result.setMessage("解析json出错");
				final DialogAlert alert = new DialogAlert(PostReplyActivity.this, "提示", "提交失败");
				alert.show();
			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				dp.dismiss();
				try {
					String resu = response.body();

					JSONObject json = new JSONObject(resu);
					// ret defaults to 1 when it is missing, so a response without it counts as a
					// failure; only 0 means success.
					int flag = JSONUtils.getInt(json, "ret", 1);
					if (flag == 0) {
						result.setResult("TRUE");

						final DialogAlert alert = new DialogAlert(PostReplyActivity.this, "提示", "提交成功");
						// The screen closes only when the success alert is cancelled, and result
						// code 2 is set for the caller just before it closes.
						alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								PostReplyActivity.this.setResult(2);
								finish();
							}
						});
						alert.show();
					} else {
						result.setResult("FALSE");
						result.setMessage("提交失败,请稍后重试");
						final DialogAlert alert = new DialogAlert(PostReplyActivity.this, "提示", "提交失败！" + result.getMessage());
						alert.show();
					}

				} catch (Exception e) {
					// A null body or non-JSON text ends up here and shows the same plain failure
					// alert as a network error.
					e.printStackTrace();
					result.setResult("FALSE");
					result.setMessage("解析json出错");
					final DialogAlert alert = new DialogAlert(PostReplyActivity.this, "提示", "提交失败");
					alert.show();
				}
			}
		});
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands picker results to the toolbar before the base class handles them.
		mToolBar.getBitmapFile(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected String getPageTag() {

		return "PostReplyActivity";
	}
}
