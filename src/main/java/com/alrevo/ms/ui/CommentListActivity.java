/*
 * Shows one reply of a forum thread as a header row, followed by that reply's paged comments, and
 * lets the logged-in user post a new comment on it. onCreate reads the user and intent extras,
 * builds the header entry cle1 from the reply on the requested floor, then loads page 1. getData
 * sends a Volley GET, parses the JSON on a worker thread into clre and cleTempList, and sends a
 * status code to mHandler, which rebuilds or extends cleList on the UI thread. Codes 1, 2 and 3
 * mean first load, pull refresh and load more; 6 means the first page came back with a non-zero
 * ret; 0 means failure; 9 and 10 report a comment post.
 */
package com.alrevo.ms.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.adapter.CommentListAdapter;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.CommentEntity.CommentListEntity;
import com.alrevo.ms.model.CommentEntity.CommentListRetEntity;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ReplyDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * @本方法说明  回复列表类
 */
public class CommentListActivity extends BaseActivity implements XListView.IXListViewListener,android.view.View.OnClickListener{
	private static final String TAG = "CommentListActivity";
	private MyListView lv_comment;
	private EditText et_comment;
	private Button btn_comment;
	private CommentListAdapter clAdapter;
	/**
	 * Backing list of the adapter; after codes 1, 2 and 6 its entry 0 is cle1.
	 */
	private List<CommentListEntity> cleList = new ArrayList<CommentListEntity>();
	/**
	 * Page most recently parsed by the worker thread, read by the handler for codes 1, 2 and 3.
	 */
	private List<CommentListEntity> cleTempList=new ArrayList<CommentListEntity>();
	/**
	 * Last parsed response; its page index drives onLoadMore.
	 */
	private CommentListRetEntity clre=new CommentListRetEntity();
	/**
	 * Header row built in initData from the reply being commented on.
	 */
	private CommentListEntity cle1=new CommentListEntity();
	private TextView title;
	private TextView back;
	private LinearLayout loadFaillayout;// 加载失败的设置
	private LinearLayout listLoading;
	private User mUser;
	private String comment;
	private ThreadDetail thread;
	private ReplyDetail replyDetail;//回帖
	/**
	 * Floor number from the intent, default 0; it only takes effect when 1 or more.
	 */
	private int floor;
	DialogProgress mProgress;
	private ArrayList<ReplyDetail> replylist;
	private String postid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentlist);
		AppManager.getAppManager().addActivity(this);
		// initData must run before getData because it sets postid.
		initData();
		initView();
		getData(1,1,postid);
	}

	/**
	 * @本方法说明    获取Intent的数据
	 */
	private void initData() {
		mUser = UserManager.getUserManager(this).getUser();
		if (mUser == null) {
			startActivity(new Intent(this, UserPwdLoginActivity.class));
			finish();
		} else {
			thread=(ThreadDetail) getIntent().getSerializableExtra("thread");
			replylist=(ArrayList<ReplyDetail>) getIntent().getSerializableExtra("replylist");
			floor=getIntent().getIntExtra("floor", 0);
			// With a floor below 1 no reply is looked up, so cle1 stays empty and postid stays
			// null.
			if(floor-1>=0){
				
				// Linear scan for the reply whose floor matches; for floors 1, 2, 3 and a
				// requested floor 3, it stops at i = 2.
				int i = 0;
				 for(;i<replylist.size();i++){
					 if(floor==replylist.get(i).getFloor()){
						 break;
					 }
				 }
				 replyDetail=replylist.get(i);
				 Log.e(TAG,"第一条..."+replyDetail);
				postid=String.valueOf(replyDetail.getPostID());
				 cle1.setPostID(postid);
				 // The header text is the first content element, cast to ImgAndTxtEntity.
				 cle1.setBody(((ImgAndTxtEntity) replyDetail.getContentList().get(0)).getTxt());
				 cle1.setDigNum(replyDetail.getDigNum()+"");
				 cle1.setFace("");
				 cle1.setPostAuthor(replyDetail.getAuthorName());
				 cle1.setPostDate(replyDetail.getReplyTime());
				 // Adds the static tempCommentNum, which case 9 increments on each successful
				 // post; for example, postcount 4 plus 1 shows "5".
				 cle1.setCommentNum((replyDetail.getPostcount()+ThreadContentActivity.tempCommentNum)+"");
			}
		}
	}

	/**
	 * @本方法说明   初始化控件
	 */
	private void initView() {
		listLoading = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout=(LinearLayout) findViewById(R.id.view_load_fail);
		title=(TextView) findViewById(R.id.title);
		title.setText("评论详情");
		back=(TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		et_comment=(EditText) findViewById(R.id.et_comment);
		btn_comment=(Button) findViewById(R.id.btn_comment);
		btn_comment.setOnClickListener(this);
		lv_comment = (MyListView) findViewById(R.id.lv_comment);
		lv_comment.setPullLoadEnable(true);
		lv_comment.setPullRefreshEnable(true);
		lv_comment.setXListViewListener(this);
		// Retry puts the screen back into the loading state and refetches page 1 with status 1.
		loadFaillayout.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listLoading.setVisibility(View.VISIBLE);
				loadFaillayout.setVisibility(View.GONE);
				lv_comment.setVisibility(View.GONE);
				getData(1,1,postid);//加载失败点击重试
			}
		});
	}

	@Override
	public void onRefresh() {
		// Load-more is disabled while page 1 is refetched with status 2; onLoad turns it back on.
		lv_comment.setPullLoadEnable(false);
		getData(2,1,postid);
		lv_comment.addFooter();
	}

	@Override
	public void onLoadMore() {
		// Refresh is disabled during load-more until onLoad runs.
		lv_comment.setPullRefreshEnable(false);
		if(cleList==null){
			lv_comment.removeFooter(true);
		}else{
			// Requests the page after the last parsed one; if clre's page index is "2", page 3 is
			// requested with status 3.
			getData(3,Integer.valueOf(clre.getPageIndex())+1,postid);
		}
		
	}

	/**
	 * Ends both pull animations, stamps the refresh time and re-enables both pull directions.
	 */
	private void onLoad() {
		lv_comment.stopRefresh();
		lv_comment.stopLoadMore();
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String str;
		try {
			str = formatter.format(date);

			lv_comment.setRefreshTime(str);

		} catch (Exception e) {
			// If formatting throws, a fixed text is shown instead of the time.
			lv_comment.setRefreshTime("刚刚");
		}
		lv_comment.setPullLoadEnable(true);
		lv_comment.setPullRefreshEnable(true);

	}
	
	/**
	 * mLoadStatus is the handler code sent on success (1, 2 or 3); pageIndex goes into the query
	 * string.
	 */
	private void getData(final int mLoadStatus,final int pageIndex,String postid){
		String url="https://f-api.example/bbs/PostAgainReply.aspx?postid="+postid+"&PageIndex="+pageIndex;
		Log.e(TAG,"回复评论列表地址:"+url);
		JsonObjectRequest request=new JsonObjectRequest(
				Request.Method.GET,
				url, 
				null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						final String result=response.toString();
						// Copied on the UI thread so the worker compares against a fixed list
						// while cleList may change.
						final List<CommentListEntity> cleSnapshot=new ArrayList<CommentListEntity>(cleList);
						Log.e(TAG, "回复评论列表:"+result);
						Thread mThread=new Thread(){
							@Override
							public void run() {
								clre=JsonPaser.getObjectDatas(CommentListRetEntity.class, result);
								// A ret of "0" means the content holds a comment array.
								if("0".equals(clre.getRet())){
									cleTempList=JsonPaser.getArrayDatas(CommentListEntity.class, clre.getContent());
									// Only for page 2, rows whose postID is already listed are
									// dropped; the loop runs backwards so a removal does not shift
									// rows not yet checked. For example, page [A, B, C] with B
									// already listed leaves [A, C].
									if(pageIndex==2){
										for (int i = cleTempList.size()-1; i >=0; i--) {
											CommentListEntity cle1 = cleTempList.get(i);
											for (CommentListEntity cle2 : cleSnapshot) {
												if(cle1.getPostID().equals(cle2.getPostID())){
													cleTempList.remove(i);
													break;
												}
											}
										}
									}
									mHandler.sendEmptyMessage(mLoadStatus);
								}else{
									// A non-zero ret on page 1 (first load or refresh) shows only
									// the header via code 6; on later pages it ends loading via
									// code 0.
									if(pageIndex==1){
										mHandler.sendEmptyMessage(6);
									}else{
										mHandler.sendEmptyMessage(0);
									}
								}
								
								super.run();
							}
						};
						mThread.start();
					}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "请求失败:"+error.toString());
				// Any network error shows the failure view and hides the list, even when pages
				// were already shown.
				mHandler.sendEmptyMessage(0);
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
				lv_comment.setVisibility(View.GONE);
			}
		});
		// Caching is off, so each fetch goes to the network.
		request.setShouldCache(false);
		AlreVoApplication.getInstance().mQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		// The two checks are independent; a view matches at most one.
		if(v==btn_comment){
			submitComment();
		}
		if(v==back){
			finish();
		}
		
	}

	/**
	 * @本方法说明     提交评论
	 */
	private void submitComment() {
		comment=et_comment.getText().toString().trim();
		// A blank comment after trimming only shows a toast and sends nothing.
		if(comment==null||"".equals(comment)){
			ToastUtil.shortToast(this, "评论内容不能为空!");
		}else{
			mProgress=DialogProgress.show(this,"提交中...");
			// The comment text is URI-encoded; postid ties the comment to the header reply.
			final String url="https://f-api.example/user/UserReply.aspx"+"?usertoken="+mUser.getUsertoken()+"&threadid="+thread.getThreadID()+"&postid="+postid+"&body="+Uri.encode(comment)+"&title="+""+"&emoticon=";
		    // The token is masked before logging.
		    Log.e(TAG,"回复评论url:"+url.replace("usertoken="+mUser.getUsertoken(), "usertoken=***"));
			JsonObjectRequest request=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
				
				@Override
				public void onResponse(final JSONObject tj) {
					Log.e(TAG,"回复评论信息:"+tj.toString());
					Thread mThread=new Thread(){
						@Override
						public void run() {
							// A missing ret defaults to 1 and counts as failure.
							int ret=JSONUtils.getInt(tj, "ret", 1);
							if (ret == 0) {
								mHandler.sendEmptyMessage(9);
							}else {
								mHandler.sendEmptyMessage(10);
							}
							super.run();
						}
					};
					mThread.start();
					// The progress dialog closes right after the worker starts, before the handler
					// receives the result.
					mProgress.dismiss();
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e(TAG, "回复评论失败:"+error.toString());
					mHandler.sendEmptyMessage(10);
					mProgress.dismiss();
				}
			});
			AlreVoApplication.getInstance().mQueue.add(request);

		}
	}

	/**
	 * Created on the UI thread, so each case runs there and may touch views and cleList.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // 加载失败
				lv_comment.removeFooter(true);
				onLoad();
				break;
			case 1:	// 请求首页数据
				// The list is rebuilt with the header first, then the fetched page.
				cleList.clear();
				cleList.add(0, cle1);
				cleList.addAll(cleTempList);
				// A new adapter is created on each full reload.
				clAdapter = new CommentListAdapter(CommentListActivity.this,cleList);
				lv_comment.setAdapter(clAdapter);
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				lv_comment.setVisibility(View.VISIBLE);
				break;
			case 2: // 下拉刷新
				cleList.clear();
				cleList.add(0, cle1);
				cleList.addAll(cleTempList);
				clAdapter = new CommentListAdapter(CommentListActivity.this,cleList);
				lv_comment.setAdapter(clAdapter);
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				lv_comment.setVisibility(View.VISIBLE);
				onLoad();
				break;
			case 3: // 加载更多
				// Appends to the list and notifies the adapter that an earlier code 1, 2 or 6
				// created.
				cleList.addAll(cleTempList);
				clAdapter.notifyDataSetChanged();
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				lv_comment.setVisibility(View.VISIBLE);
				onLoad();
				break;
			case 6: // 首页无评论，只显示回帖
				// The footer is removed because there is nothing more to load.
				lv_comment.removeFooter(true);
				cleList.clear();
				cleList.add(0, cle1);
				clAdapter = new CommentListAdapter(CommentListActivity.this,cleList);
				lv_comment.setAdapter(clAdapter);
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				lv_comment.setVisibility(View.VISIBLE);
				onLoad();
				break;
			case 9: // 评论成功
				et_comment.setText("");
				// Bumps the shared counter so the header count includes the new comment, then
				// reloads page 1.
				ThreadContentActivity.tempCommentNum++;
				cle1.setCommentNum((replyDetail.getPostcount()+ThreadContentActivity.tempCommentNum)+"");
				getData(1,1,postid);
				closeKeyboard(CommentListActivity.this);
				ToastUtil.shortToast(CommentListActivity.this, "评论成功");
				break;
			case 10: // 评论失败
				closeKeyboard(CommentListActivity.this);
				ToastUtil.shortToast(CommentListActivity.this, "评论失败,请稍候重试");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * @本方法说明   关闭键盘
	 */
	public static void closeKeyboard(Activity activity) {
		// Hides the soft keyboard for the view that currently has focus, if the input method is
		// active.
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	

	/**
	 * Gives the base activity this screen's tag.
	 */
	@Override
	protected String getPageTag() {
		return TAG;
	}

}
