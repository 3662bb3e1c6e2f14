/*
 * Shows a JPush notification as a full-screen overlay window and closes it on a tap or after a
 * countdown. onCreate adds the overlay once per service instance. Each onStartCommand fills the
 * text and button label from the notification extras and restarts a one-second timer whose ticks
 * reach a main-thread handler. A tap outside the panel, a click on the panel or the tenth tick
 * calls stopService, and onDestroy removes the overlay.
 */
package com.alrevo.ms.jpush;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.UserPwdLoginActivity;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.SharedPreferencesHelper;

import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowService extends Service {
	private String nTitle,  nContent;
	private RelativeLayout mFloatLayout;
	private Button mFloatView;
	
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams wmParams;
	private static final String TAG = "FloatWindowService";
 	private String extras;
 	private TextView tv;

	private int notifactionId;
	private RelativeLayout rl_floatwindow;
	private String zxContent;
	private String threadid ;
	
	@Override
	public void onCreate() {
		super.onCreate();
		createFloatView();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle bundle = intent.getExtras();
		nTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		nContent = bundle.getString(JPushInterface.EXTRA_ALERT);
		notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		
		Log.v(TAG, "NotifactionId : " + notifactionId + "  Title : " + nTitle + "  Content : " + nContent + " Extras : " + extras);

		//{"threadid":"224186","ntype":"m"}
		threadid = JSONUtils.getString(extras, "threadid", "");
		// Both lookups fall back to an empty string, so a missing ntype gets the second button
		// label below.
		zxContent = JSONUtils.getString(extras, "ntype", "");
		Log.v(TAG, "threadid : " + threadid + "  zxContent : " + zxContent );
		
		tv.setText(nContent);
		
		if("1".equals(zxContent)){
			mFloatView.setText("查看详情");
		}else{
			mFloatView.setText("抢单解答");
		}
		
		
		// Cancelling the old task and resetting sec makes a new push restart the countdown rather
		// than continue the old one.
		if(timetask!=null){
			timetask.cancel();
		}
		sec = 0;
		timer = new Timer(true);
		timetask = new TimerTask() {
			public void run() {
				// Runs on the timer thread; the count travels as msg.what. With delay 0 the first
				// run sets sec to 1 at once, so sec reaches 10 about 9 seconds after the start
				// command.
				sec++;
				handler.sendEmptyMessage(sec);
			}
		};
		timer.schedule(timetask, 0, 1000);//从0开始以1000毫秒为间隔来循环
		
		return START_NOT_STICKY;
	}
	private Timer timer;
	private TimerTask timetask;
	private int sec;
	/**
	 * Built during field setup on the main thread, so handleMessage runs there and may call
	 * stopService.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Log.e(TAG, "==========" + msg.what);
			if (msg.what == 10) {
				sec = 0;
				try {
					if(timetask!=null)timetask.cancel();
					stopService(new Intent(getApplication(), FloatWindowService.class));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	};
	
	@SuppressLint("RtlHardcoded")
	private void createFloatView(){
		
		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager)getApplication().getSystemService(getApplication().WINDOW_SERVICE);
		// TYPE_PHONE draws over other apps, which needs the overlay permission; FLAG_NOT_FOCUSABLE
		// keeps key input in the window behind, while MATCH_PARENT still sends every touch to this
		// overlay.
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.TRANSLUCENT;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity = Gravity.LEFT|Gravity.TOP;  
		
		wmParams.x = 0;
		wmParams.y = 0;
		 
		wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;  
		wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;  
		 
		
		
		LayoutInflater inflater = LayoutInflater.from(getApplication());
		// Inflated with no parent because wmParams, not the XML root, sets the window's size and
		// position.
		mFloatLayout = (RelativeLayout)inflater.inflate(R.layout.fw_qiangdan1, null); 
		mWindowManager.addView(mFloatLayout, wmParams);
		mFloatView = (Button)mFloatLayout.findViewById(R.id.button1);
		tv = (TextView)mFloatLayout.findViewById(R.id.textView1);
		rl_floatwindow = (RelativeLayout)mFloatLayout.findViewById(R.id.rl_floatwindow);

		// 点击浮窗外部区域时关闭浮窗
		mFloatLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// getX/getY are relative to the overlay and the rect is in screen coordinates;
				// they agree because the overlay sits at 0,0 and fills the screen.
				int x = (int) event.getX();
				int y = (int) event.getY();

				Rect rect = new Rect();
				rl_floatwindow.getGlobalVisibleRect(rect);

				if (!rect.contains(x, y)) {
					if (timetask!=null) {
						timetask.cancel();
					}
					stopService(new Intent(getApplication(), FloatWindowService.class));
				}

				return false;
			}
		});

		mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		rl_floatwindow.setOnClickListener(new View.OnClickListener() {
		 
			@Override
			public void onClick(View v) {
				// Cancels the countdown, clears the notification whose id the last start command
				// saved, and stops the service before the login check.
				if(timetask!=null){
					timetask.cancel();
				}
				JPushInterface.clearNotificationById(getApplication(), notifactionId);
				stopService(new Intent(getApplication(),FloatWindowService.class));
				//判断登录与否，
				String token = SharedPreferencesHelper.getInstance(getApplication()).getString("user_token","");
				// An empty stored user_token counts as logged out and opens login with NEW_TASK,
				// as the start comes from a service; a logged-in user gets no screen from this
				// click.
				if (TextUtils.isEmpty(token)){
					//未登录
					Intent loginIntent = new Intent(getApplication(),UserPwdLoginActivity.class);
			        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        startActivity(loginIntent);
				}
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public void onDestroy() {
		super.onDestroy();
		// mFloatLayout and mWindowManager are both set in createFloatView, so a non-null layout
		// means it was added and can be removed.
		if(mFloatLayout != null)
		{
			mWindowManager.removeView(mFloatLayout);
		}
	}
}
