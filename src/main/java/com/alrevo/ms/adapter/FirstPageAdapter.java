/*
 * Binds a mixed news feed to a ListView, choosing a row layout from each item's type and caching
 * that row's child views in a holder stored as the view's tag. Type-1 rows form a horizontal
 * ticker: showRollNews gathers every type-1 title in the list into one strip, and a
 * java.util.Timer ticking every SPEED ms moves a shared offset that a Handler applies to the
 * strip's layout. The ticker starts when its row is attached to a window and stops when the row is
 * detached. Video rows add collect toggling through CollectsUtil and a share dialog built by
 * initPopupWindow_Share.
 */
package com.alrevo.ms.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.dialog.ShareDialog;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.utils.CollectsUtil;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FirstPageAdapter extends BaseAdapter {
	private Context context;
	private List<FirstPageItemEntity2> fplist;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	/**
	 * Each h_* field holds the holder of the row most recently created or recycled for its type,
	 * so it changes on every getView call; MyHandler reads h_jrtt to find the ticker strip it
	 * moves.
	 */
	private Holder_JRTT h_jrtt;
	private Holder_Indicator h_indicator;
	private Holder_NormalNews h_normalnews;
	private Holder_PicNews1 h_picnews1;
	private Holder_PicNews2 h_picnews2;
	private Holder_VideoNews h_videonews;
	private Holder_Hd h_hd;

	/**
	 * Timer, task and roolHandler are shared by every ticker row; stopTimer nulls the first two so
	 * that runRoll can build fresh ones.
	 */
	private Timer timer;
	private MyTask task;
	private MyHandler roolHandler;
	/**
	 * Timer period in milliseconds between ticker steps; each step shifts the strip by moveSpeed
	 * pixels.
	 */
	private static final int SPEED = 30;
	/**
	 * Share content view taken from the application at construction and inflated on first use if
	 * that is null. It is reused by each share dialog, so it has to be detached from its old
	 * parent before it is set again.
	 */
	private FrameLayout pop_window_share_view = null;

	public FirstPageAdapter(Context context, List<FirstPageItemEntity2> fplist) {
		this.context = context;
		this.fplist = fplist;
		inflater = LayoutInflater.from(context);
		options = CommonUtil.getDisplayOptions(0);
		pop_window_share_view = AlreVoApplication.pop_window_share_view;
	}

	@Override
	public int getCount() {
		return fplist.size();
	}

	@Override
	public Object getItem(int position) {
		return fplist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView's recycler needs every value from getItemViewType to lie in 0..99.
		return 100;
	}

	@Override
	public int getItemViewType(int position) {
		// The type comes straight from the entity. ListView only hands back a convertView that was
		// made for the same type, which is what keeps the tag casts below correct.
		return fplist.get(position).getItemType();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FirstPageItemEntity2 item = fplist.get(position);
		int type = getItemViewType(position);
		// A new view is inflated and its holder built here; a recycled view arrives with a holder
		// of the same type already set as its tag.
		if (convertView == null) {
			switch (type) {
			case 1:
				convertView = inflater.inflate(R.layout.fp_jinritoutiao, null);
				h_jrtt = new Holder_JRTT();
				h_jrtt.tv_jrtt = (TextView) convertView
						.findViewById(R.id.tv_jrtt);
				h_jrtt.hsw_jrtt = (HorizontalScrollView) convertView
						.findViewById(R.id.hsw_jrtt);
				h_jrtt.ll_jrtt = (LinearLayout) convertView
						.findViewById(R.id.ll_jrtt);
				convertView.setTag(h_jrtt);
				// Ties the ticker timer to the row's visibility: it runs while the row is attached
				// to a window and is cancelled when the row scrolls away or the list is torn down.
				convertView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

					@Override
					public void onViewAttachedToWindow(View v) {
						runRoll();
					}

					@Override
					public void onViewDetachedFromWindow(View v) {
						stopTimer();
					}
				});
				break;
			case 2:
				convertView = inflater.inflate(R.layout.fp_news_indicator, null);
				h_indicator = new Holder_Indicator();
				h_indicator.ll_indicator = (LinearLayout) convertView
						.findViewById(R.id.ll_indicator);
				h_indicator.tv_indicator = (TextView) convertView
						.findViewById(R.id.tv_indicator);
				convertView.setTag(h_indicator);
				break;
			case 3:
				convertView = inflater.inflate(R.layout.fp_normal_news, null);
				h_normalnews = new Holder_NormalNews();
				h_normalnews.image = (ImageView) convertView
						.findViewById(R.id.ThreadImage);
				h_normalnews.readcount = (TextView) convertView
						.findViewById(R.id.bbsTextItemView);
				h_normalnews.source = (TextView) convertView
						.findViewById(R.id.bbsTextItemAuthor);
				h_normalnews.title = (TextView) convertView
						.findViewById(R.id.bbsTextItemTitle);
				convertView.setTag(h_normalnews);
				break;
			case 4:
				convertView = inflater.inflate(R.layout.fp_picnews1_item, null);
				h_picnews1 = new Holder_PicNews1();
				h_picnews1.tv_pictitle = (TextView) convertView
						.findViewById(R.id.tv_pictitle);
				h_picnews1.tv_source = (TextView) convertView
						.findViewById(R.id.tv_source);
				h_picnews1.tv_readcount = (TextView) convertView
						.findViewById(R.id.tv_readcount);
				h_picnews1.imageView1 = (ImageView) convertView
						.findViewById(R.id.imageView1);
				convertView.setTag(h_picnews1);
				break;
			case 5:
				convertView = inflater.inflate(R.layout.fp_picnews2_item, null);
				h_picnews2 = new Holder_PicNews2();
				h_picnews2.tv_pictitle = (TextView) convertView
						.findViewById(R.id.tv_pictitle);
				h_picnews2.tv_source = (TextView) convertView
						.findViewById(R.id.tv_source);
				h_picnews2.tv_readcount = (TextView) convertView
						.findViewById(R.id.tv_readcount);
				h_picnews2.imageView1 = (ImageView) convertView
						.findViewById(R.id.imageView1);
				h_picnews2.imageView2 = (ImageView) convertView
						.findViewById(R.id.imageView2);
				convertView.setTag(h_picnews2);
				break;
			case 7:
				convertView = inflater.inflate(R.layout.videolist_item, null);
				h_videonews = new Holder_VideoNews();
				h_videonews.video = (JzvdStd) convertView
						.findViewById(R.id.videocontroller);
				h_videonews.tv_source = (TextView) convertView
						.findViewById(R.id.tv_source);
				h_videonews.iv_share = (ImageView) convertView
						.findViewById(R.id.iv_share);
				h_videonews.iv_collect = (ImageView) convertView
						.findViewById(R.id.iv_collect);
				h_videonews.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				h_videonews.view = (View) convertView.findViewById(R.id.view);

				convertView.setTag(h_videonews);
				break;
			case 8:
				convertView = inflater.inflate(R.layout.fp_hd, null);
				h_hd = new Holder_Hd();

				h_hd.tv_hdname = (TextView) convertView
						.findViewById(R.id.tv_hdname);
				h_hd.tv_hdtitle = (TextView) convertView
						.findViewById(R.id.tv_hdtitle);
				h_hd.tv_hdnum = (TextView) convertView
						.findViewById(R.id.tv_hdnum);

				convertView.setTag(h_hd);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case 1:
				h_jrtt = (Holder_JRTT) convertView.getTag();
				break;
			case 2:
				h_indicator = (Holder_Indicator) convertView.getTag();
				break;
			case 3:
				h_normalnews = (Holder_NormalNews) convertView.getTag();
				break;
			case 4:
				h_picnews1 = (Holder_PicNews1) convertView.getTag();
				break;
			case 5:
				h_picnews2 = (Holder_PicNews2) convertView.getTag();
				break;
			case 7:
				h_videonews = (Holder_VideoNews) convertView.getTag();
				break;
			case 8:
				h_hd = (Holder_Hd) convertView.getTag();
				break;
			default:
				break;
			}
		}
		// Binding phase. It runs for both new and recycled views, so every field of the holder is
		// reset for the current item.
		switch (type) {
		case 1:
			h_jrtt.tv_jrtt.setText(item.getTitle());
			// the ticker scrolls by itself, so manual scrolling is blocked
			h_jrtt.hsw_jrtt.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			// Each bind rebuilds the whole strip from the current list and restarts the timer.
			showRollNews(h_jrtt.ll_jrtt, position);
			break;
		case 2:
			h_indicator.tv_indicator.setText(item.getTitle());
			break;
		case 3:
			h_normalnews.title.setText(item.getTitle());

			// An empty source, or the literal text "null", falls back to the app name followed by
			// a fixed suffix.
			if (TextUtils.isEmpty(item.getNewSource())
					|| "null".equals(item.getNewSource().toString())) {
				h_normalnews.source.setText(context.getResources().getString(
						R.string.app_name)
						+ "客户端");
			} else {
				h_normalnews.source.setText(item.getNewSource());
			}
			// Shows only the part of pubDate before the first space, so "A B" becomes "A". pubDate
			// must be non-null here.
			if (item.getPubDate().contains(" ")) {
				h_normalnews.readcount.setText(item.getPubDate().subSequence(0,
						item.getPubDate().indexOf(" ")));
			} else
				h_normalnews.readcount.setText(item.getPubDate());
			// With no picture the image view is hidden entirely, so the row takes less space.
			if (item.getPiclist() != null && item.getPiclist().size() > 0) {
				h_normalnews.image.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						item.getPiclist().get(0).getPicUrl(),
						h_normalnews.image, options);
			} else {
				h_normalnews.image.setVisibility(View.GONE);
			}
			break;
		case 4:
			h_picnews1.tv_pictitle.setText(item.getTitle());
			if (TextUtils.isEmpty(item.getNewSource())
					|| "null".equals(item.getNewSource().toString())) {
				h_picnews1.tv_source.setText(context.getResources().getString(
						R.string.app_name)
						+ "客户端");
			} else {
				h_picnews1.tv_source.setText(item.getNewSource());
			}
			if (item.getPubDate().contains(" ")) {
				h_picnews1.tv_readcount.setText(item.getPubDate().subSequence(0,
						item.getPubDate().indexOf(" ")));
			} else
				h_picnews1.tv_readcount.setText(item.getPubDate());
			// With no picture, any pending load is cancelled and the drawable cleared. Otherwise a
			// recycled row could keep, or later receive, the previous item's image.
			if (item.getPiclist() != null && item.getPiclist().size() > 0) {
				ImageLoader.getInstance().displayImage(
						item.getPiclist().get(0).getPicUrl(),
						h_picnews1.imageView1, options);
			}else{
				ImageLoader.getInstance().cancelDisplayTask(h_picnews1.imageView1);
				h_picnews1.imageView1.setImageDrawable(null);
			}
			break;
		case 5:
			h_picnews2.tv_pictitle.setText(item.getTitle());

			if (TextUtils.isEmpty(item.getNewSource())
					|| "null".equals(item.getNewSource().toString())) {
				h_picnews2.tv_source.setText(context.getResources().getString(
						R.string.app_name)
						+ "客户端");
			} else {
				h_picnews2.tv_source.setText(item.getNewSource());
			}
			if (item.getPubDate().contains(" ")) {
				h_picnews2.tv_readcount.setText(item.getPubDate().subSequence(0,
						item.getPubDate().indexOf(" ")));
			} else
				h_picnews2.tv_readcount.setText(item.getPubDate());

			// Both images are set only when there are at least two pictures. With fewer, both
			// are cleared.
			if (item.getPiclist() != null && item.getPiclist().size() > 1) {
				ImageLoader.getInstance().displayImage(
						item.getPiclist().get(0).getPicUrl(),
						h_picnews2.imageView1, options);
				ImageLoader.getInstance().displayImage(
						item.getPiclist().get(1).getPicUrl(),
						h_picnews2.imageView2, options);
			}else{
				ImageLoader.getInstance().cancelDisplayTask(h_picnews2.imageView1);
				ImageLoader.getInstance().cancelDisplayTask(h_picnews2.imageView2);
				h_picnews2.imageView1.setImageDrawable(null);
				h_picnews2.imageView2.setImageDrawable(null);
			}
			break;
		case 7:
			h_videonews.view.setVisibility(View.VISIBLE);
			h_videonews.tv_source.setText(item.getVideoSource());
			if (item.getPubDate().contains(" ")) {
				h_videonews.tv_time.setText(item.getPubDate().subSequence(
						0, item.getPubDate().indexOf(" ")));
			} else {
				h_videonews.tv_time.setText(item.getPubDate());
			}
			// Re-binds the player to this item's video each time, because the player inside a
			// recycled row still holds the last item's URL.
			h_videonews.video.setUp(item.getVideoUrl(), item.getVideoTitle(),
					1);
			ImageLoader.getInstance().displayImage(item.getPicUrl(),
					h_videonews.video.thumbImageView, options);
			// Stores the row position on the player instance.
			h_videonews.video.positionInList = position;
			// Collect state is read from CollectsUtil on every bind and cached on the item, so the
			// click handler below can flip it without another lookup.
			if (CollectsUtil.contains(context, item)) {
				h_videonews.iv_collect
						.setImageResource(R.drawable.collect_red);
				item.setCollect(true);
			} else {
				h_videonews.iv_collect.setImageResource(R.drawable.collect_gray);
				item.setCollect(false);
			}
			// Toggles the stored collect entry and the icon together, keeping item.isCollect() in
			// step with CollectsUtil.
			h_videonews.iv_collect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (item.isCollect()) {
						CollectsUtil.remove(context, item);
						((ImageView) v)
								.setImageResource(R.drawable.collect_gray);
						item.setCollect(false);
					} else {
						CollectsUtil.add(context, item);
						((ImageView) v)
								.setImageResource(R.drawable.collect_red);
						item.setCollect(true);
					}
				}
			});
			h_videonews.iv_share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					initPopupWindow_Share(item);
				}
			});
			break;
		case 8:
			// title format: "<num>-<name>——<title>"
			h_hd.tv_hdname.setText(item.getTitle().substring(
					item.getTitle().indexOf("-") + 1,
					item.getTitle().indexOf("——")));
			h_hd.tv_hdtitle.setText(item.getTitle().substring(
					item.getTitle().indexOf("——") + 2,
					item.getTitle().length()));
			// Worked example: "12-Name——Title" gives num "12" (before the first '-'), name "Name"
			// (between that '-' and the two-character '——', which the +2 above skips) and title
			// "Title". If either separator is absent, indexOf returns -1 and substring throws.
			h_hd.tv_hdnum.setText(item.getTitle().substring(0,
					item.getTitle().indexOf("-")));
			break;
		}
		return convertView;
	}

	/**
	 * Builds a ThreadDetail from the video item's id, title and cover URL (the URL only when it is
	 * non-empty) and shows it in a ShareDialog that fills the window width.
	 */
	private void initPopupWindow_Share(FirstPageItemEntity2 entity) {
		ThreadDetail mDetail = new ThreadDetail();
		mDetail.setThreadID(entity.getNewsID());
		mDetail.setTitle(entity.getVideoTitle());
		if (!TextUtils.isEmpty(entity.getPicUrl())) {
			mDetail.setImgURL(entity.getPicUrl());
		}
		// The adapter's context must be an Activity, or this cast throws.
		Dialog dialog = new ShareDialog((Activity) context, mDetail, "video","");
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		int wh[] = CommonUtil.getDeviceWH(context);
		params.x = 0;
		// The window is placed at x 0, with its y offset taken from the second entry returned by
		// CommonUtil.getDeviceWH.
		params.y = wh[1];
		window.setAttributes(params);
		if (pop_window_share_view == null) {
			pop_window_share_view = (FrameLayout) LayoutInflater.from(context)
					.inflate(R.layout.pop_window_news_share_action, null);
		}
		// A view can have only one parent. Since this view is shared between dialogs, it is
		// removed from the previous one first, or setContentView would throw.
		if (pop_window_share_view.getParent() != null) {
			((ViewGroup) pop_window_share_view.getParent()).removeView(pop_window_share_view);
		}
		dialog.setContentView(pop_window_share_view);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		dialog.getWindow().setLayout(-1, -2);
		dialog.show();
	}

	/**
	 * Fills the ticker strip with every type-1 title, measures it to size the scroll, and restarts
	 * the timer only when there is at least one title.
	 */
	private void showRollNews(final LinearLayout ll_jrtt, final int position) {
		List<String> listJrtt = new ArrayList<String>();
		for (int i = 0; i < fplist.size(); i++) {
			if (1 == fplist.get(i)
					.getItemType()) {
				listJrtt.add(fplist.get(i).getTitle());
			}
		}
		setView(ll_jrtt, position, listJrtt);
		if (roolHandler == null) {
			roolHandler = new MyHandler();
		}
		// Scroll limits come from the strip's measured size. Example: width 600 gives moveEnd
		// -300, so the strip travels left by half its width before jumping back.
		ll_jrtt.measure(ll_jrtt.getMeasuredWidth(), ll_jrtt.getMeasuredHeight());
		lineWidth = ll_jrtt.getMeasuredWidth();
		lineHeight = ll_jrtt.getMeasuredHeight();
		moveEnd = -(lineWidth / 2);
		// A cancelled Timer can't be scheduled again, so the old timer and task are dropped before
		// runRoll creates new ones.
		stopTimer();
		if (listJrtt.size() > 0) {
			runRoll();
		}

	}

	/**
	 * Adds one TextView per ticker entry. Each shows its entry in listJrtt and opens the type-1
	 * item with that title's index. The view ids are the indexes 0..n-1.
	 */
	public void setView(LinearLayout item, final int position,
			List<String> listJrtt) {
		// Clears views left by an earlier bind of this row or a recycled row, so titles aren't
		// added twice.
		item.removeAllViews();
		int number = listJrtt.size();
		for (int i = 0; i < number; i++) {
			TextView tv_news_indicate_textview = new TextView(context);
			final int index = i;
			if (i % number >= number) {
				return;
			} else {
				String rollText = listJrtt.get(i);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						-2, -2);
				params.setMargins(10, 0, 0, 0);
				tv_news_indicate_textview.setId(i);
				tv_news_indicate_textview.setTextColor(context.getResources()
						.getColor(R.color.basic));
				tv_news_indicate_textview.setText(rollText);
				item.addView(tv_news_indicate_textview, i, params);
				tv_news_indicate_textview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FirstPageItemEntity2 target = fplist.get(position);
						// Finds the type-1 item whose rank among type-1 items equals index.
						// Example: types [1,3,1] with index 1 stops at k=2. If no match is found,
						// the item at position is opened.
						for (int k = 0, n = 0; k < fplist.size(); k++) {
							if (1 == fplist.get(k).getItemType() && n++ == index) {
								target = fplist.get(k);
								break;
							}
						}
						ThreadDetail_Base mDetail = new ThreadDetail_Base();
						mDetail.setThreadID(target.getNewsID());
						mDetail.setTitle(target.getTitle());
						ActivityJumpControl.getInstance((Activity) context)
								.gotoThreadDetailActivity(mDetail);
					}
				});
			}
		}
	}

	/**
	 * Creates the timer and task only when they are missing, so calling this again while the
	 * ticker runs has no effect. Scheduling also needs roolHandler, which showRollNews creates.
	 */
	public void runRoll() {
		if (timer == null)
			timer = new Timer();
		if (task == null) {
			task = new MyTask();
			if (roolHandler != null)
				timer.schedule(task, 0, SPEED);
		}
	}

	/**
	 * Ticker state shared by the timer thread, which writes moveSum, and the Handler, which reads
	 * it; moveSum is the strip's current left offset and is always 0 or negative.
	 */
	private int moveSpeed = 2;
	private int moveSum = 0;
	private int lineWidth = 0;
	private int lineHeight = 0;
	private int moveEnd = 0;

	/**
	 * Runs on the Timer's thread, so it only updates the offset and posts a message; the Handler
	 * does the view work on the thread it was created on.
	 */
	private class MyTask extends TimerTask {

		@Override
		public void run() {
			moveSum -= moveSpeed;
			// Example with moveEnd -300: after 150 steps of 2 px moveSum reaches -300, and step
			// 151 takes it to -302, which resets it to 0 without posting. So one pass lasts about
			// 151 × 30 ms ≈ 4.5 s.
			if (moveSum < moveEnd) {
				moveSum = 0;
			} else {
				roolHandler.sendEmptyMessage(1);
			}
		}

	}

	/**
	 * Created in showRollNews during getView, so it runs on the UI thread. It moves the strip by
	 * calling layout() with the new left edge, keeping its measured width and height.
	 */
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			h_jrtt.ll_jrtt.layout(moveSum, 0, moveSum + lineWidth,
					lineHeight);
		}
	}

	/**
	 * Cancels both the timer and its task and nulls them, so the next runRoll starts from a clean
	 * state. The offset moveSum is left as it is.
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	/**
	 * Views of the ticker row. hsw_jrtt has its touches consumed during bind, and ll_jrtt is the
	 * strip that MyHandler shifts.
	 */
	private class Holder_JRTT {
		TextView tv_jrtt;
		HorizontalScrollView hsw_jrtt;
		LinearLayout ll_jrtt;
	}

	private class Holder_Indicator {
		LinearLayout ll_indicator;
		TextView tv_indicator;
	}

	private class Holder_NormalNews {
		TextView title;
		TextView source;
		TextView readcount;
		ImageView image;
	}

	private class Holder_PicNews1 {
		TextView tv_pictitle;
		TextView tv_source;
		TextView tv_readcount;
		ImageView imageView1;
		ImageView imageView2;
	}

	private class Holder_PicNews2 {
		TextView tv_pictitle;
		TextView tv_source;
		TextView tv_readcount;
		ImageView imageView1;
		ImageView imageView2;
	}

	private class Holder_VideoNews {
		JzvdStd video;
		
		TextView tv_source;
		TextView tv_time;
		ImageView iv_share;
		ImageView iv_collect;
		View view;
	}

	private class Holder_Hd {
		TextView tv_hdname;
		TextView tv_hdnum;
		TextView tv_hdtitle;
	}
}
