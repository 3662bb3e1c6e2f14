/*
 * Holds static helpers used across the app. Every Retrofit interface built here shares one
 * OkHttpClient, which is rebuilt only when the application's builder changes, and each returns raw
 * strings with callbacks posted to the main thread. Signed requests start from a list of
 * name+value items: getSignature sorts and joins them, appends the key and hashes them with MD5,
 * and getPreUrl turns the same list into the signTime, versionNumber and signature query prefix.
 * The rest covers time formatting, news row types, image options and saving, the like animation,
 * bottom dialogs and routing of action strings.
 */
package com.alrevo.ms.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.dialog.DialogNewsZitiAction;
import com.alrevo.ms.dialog.ShareDialog;
import com.alrevo.ms.model.ThirdKeyEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.news.NewsImageEntity;
import com.alrevo.ms.model.news.NewsInfosEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.net.retrofit.NetworkRequest_Interface;
import com.github.mzule.activityrouter.router.Routers;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Shared helpers: network access, request signing, dialogs, routing, images and formatting. */
public class CommonUtil {
	/** Signing secret; the backend checks signatures with the same key (see getSignature). */
	private static final String SIGN_KEY = "alrevo_ms_sign_key_v1";
	/**
	 * One shared generator, used by getRandomInt.
	 */
	private static final Random RANDOM = new Random();
	/**
	 * The cached client; client() compares clientSource with the application's current builder to
	 * decide when to rebuild it.
	 */
	private static OkHttpClient client;
	private static OkHttpClient.Builder clientSource;
	/**
	 * Built on the first call to getThirdKey and returned unchanged from then on.
	 */
	private static ThirdKeyEntity thirdKey;

	public static boolean isEmpty(String str) {
		// Only null and the empty string count as empty; callers trim first when a string of
		// spaces should count too.
		return str == null || str.length() == 0;
	}

	// ---- network

	private static synchronized OkHttpClient client() {
		OkHttpClient.Builder builder = AlreVoApplication.httpClientBuilder;
		// Rebuilds when nothing is cached or when the application has installed a different
		// builder. With a null builder a default client is made once and kept, since a later null
		// matches the stored null; synchronized keeps two threads from building two clients.
		if (client == null || (builder != null && builder != clientSource)) {
			client = builder != null ? builder.build() : new OkHttpClient();
			clientSource = builder;
		}
		return client;
	}

	public static NetworkRequest_Interface getRequestInterface(String baseUrl) {
		// Replies reach the callbacks on the main thread, as Retrofit delivers them on a phone.
		Handler main = new Handler(Looper.getMainLooper());
		// A new Retrofit is built on each call, but all of them share client() and so its
		// connection pool. The scalars converter means every endpoint returns the raw String body,
		// which callers parse themselves.
		return new Retrofit.Builder().baseUrl(baseUrl).client(client()).callbackExecutor(main::post)
				.addConverterFactory(ScalarsConverterFactory.create())
				.build().create(NetworkRequest_Interface.class);
	}

	/** Likes an article: the server counts it; the reply is only logged. */
	public static void addChackNum(String threadId) {
		// threadId is appended without encoding; the like is fire-and-forget, and the caller is
		// never told the outcome.
		String url = "https://f-api.alrevo.org/article/courtapp/give-the-thumbs-up?id=" + threadId;
		getRequestInterface("https://f-api.alrevo.org/").getDataList(url).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				KLog.e("点赞:" + response.body());
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				KLog.e("点赞失败:" + t.getMessage());
			}
		});
	}

	// ---- signing: items are name+value with no separator (spec: sorted, joined by '&', + SIGN_KEY, MD5 upper hex)

	public static String getSignature(List<String> items) {
		// The list is copied before sorting so the caller's order is kept. Sorting is plain String
		// order over whole items, so [signTime170, state2, qrTime5] becomes
		// qrTime5&signTime170&state2, and SIGN_KEY is then appended with no separator before
		// hashing.
		List<String> sorted = new ArrayList<>(items);
		Collections.sort(sorted);
		StringBuilder sb = new StringBuilder();
		for (String item : sorted) {
			if (sb.length() > 0) sb.append('&');
			sb.append(item);
		}
		return md5(sb.append(SIGN_KEY).toString());
	}

	/** The signed query prefix (no leading '?'): signTime, versionNumber and signature; callers add the rest. */
	public static String getPreUrl(List<String> items) {
		String signTime = "", versionNumber = "";
		// Values are found by prefix, so versionNumberapp-v1 gives versionNumber=app-v1. A missing
		// item leaves its value empty, and if an item appears twice the last one goes into the
		// query while both are still signed.
		for (String item : items) {
			if (item.startsWith("signTime")) signTime = item.substring("signTime".length());
			else if (item.startsWith("versionNumber")) versionNumber = item.substring("versionNumber".length());
		}
		// Only these two values are URL-encoded; the signature is hex and needs no encoding.
		return "signTime=" + Uri.encode(signTime) + "&versionNumber=" + Uri.encode(versionNumber)
				+ "&signature=" + getSignature(items);
	}

	private static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			// %02X writes each byte as two upper-case hex digits, negative bytes included, so the
			// 16-byte digest becomes 32 characters.
			for (byte b : digest) hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (Exception e) {
			// Every Java platform must provide MD5 and UTF-8, so this is not reached in practice.
			throw new IllegalStateException(e);
		}
	}

	/** Unix time in seconds. */
	public static String getTimeStamp() {
		// Integer division drops the milliseconds, so 1700000000999 ms gives "1700000000".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** Six random digits (request nonce). */
	public static String getRandomInt() {
		// nextInt(900000) yields 0 to 899999, so the result spans 100000 to 999999 and always has
		// six digits.
		return String.valueOf(100000 + RANDOM.nextInt(900000));
	}

	// ---- app data

	public static synchronized ThirdKeyEntity getThirdKey(Context context) {
		if (thirdKey == null) {
			thirdKey = new ThirdKeyEntity();
			thirdKey.setUmengappkey("YOUR_UMENG_APPKEY");
			thirdKey.setWxappid("wxstub");
			thirdKey.setOcrapikey("YOUR_OCR_API_KEY");
			thirdKey.setOcrsecretkey("YOUR_OCR_SECRET_KEY");
		}
		return thirdKey;
	}

	/** Stores a device uuid (pref "uuid") used by the scan login, kept until logout removes it. */
	public static void getUuid(Context context, User user) {
		SharedPreferencesHelper h = SharedPreferencesHelper.getInstance(context);
		// A uuid is generated only when none is stored, so repeated calls keep the same value.
		if (isEmpty(h.getString("uuid", ""))) h.putStringValue("uuid", UUID.randomUUID().toString());
	}

	public static String getRawData(Context context, int rawId) {
		// try-with-resources closes the stream; any failure, including a missing resource, is
		// logged and yields an empty string.
		try (InputStream in = context.getResources().openRawResource(rawId)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// read returns -1 at the end of the stream; the > 0 test also stops on a zero-byte
			// read.
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			return out.toString("UTF-8");
		} catch (Exception e) {
			KLog.e("getRawData: " + e);
			return "";
		}
	}

	/** {width, height} of the screen in pixels. */
	public static int[] getDeviceWH(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[]{dm.widthPixels, dm.heightPixels};
	}

	public static boolean sdCardIsAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// ---- text and time

	/** Sortable local time, e.g. 2024-03-01 09:00:00. */
	public static String getCurrentTime() {
		// The time zone is the device's default; Locale.CHINA fixes only the formatting symbols.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** Server date for display: "/Date(ms)/" or "yyyy-MM-ddTHH:mm:ss..." become "yyyy-MM-dd HH:mm". */
	public static String getTime(String time) {
		if (isEmpty(time)) return "";
		// The /Date( form is tried first, and its millisecond count is formatted in the device
		// time zone. Otherwise T becomes a space and the text is cut to 16 characters, so
		// yyyy-MM-ddTHH:mm:ss keeps everything up to the minutes, and shorter text is returned as
		// it is.
		Matcher m = Pattern.compile("/Date\\((\\d+)").matcher(time);
		if (m.find()) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(m.group(1))));
		}
		String t = time.replace('T', ' ');
		return t.length() > 16 ? t.substring(0, 16) : t;
	}

	public static void CopyToClipboard(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	public static void copyText(Context context, String text) {
		CopyToClipboard(context, text);
		ToastUtil.shortToast(context, "已复制");
	}

	/** Row layout of a news item from its pictures: 0 none, 3 one, 4 one big (styletype 2), 5 two, 6 three or more. */
	public static void getNewsType(NewsInfosEntity src, NewsInfosEntity dst) {
		List<NewsImageEntity> imgs = src.getImgArrList();
		// The imglist JSON is parsed only when no parsed list is attached; styletype matters only
		// when there is exactly one picture.
		if (imgs == null) imgs = JsonPaser.getArrayDatas(NewsImageEntity.class, src.getImglist());
		int n = imgs.size();
		int type;
		if (n == 0) type = 0;
		else if (n == 1) type = "2".equals(src.getStyletype()) ? 4 : 3;
		else if (n == 2) type = 5;
		else type = 6;
		dst.setItemType(type);
	}

	// ---- images

	public static DisplayImageOptions getDisplayOptions(int defaultRes) {
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
		if (defaultRes != 0) {
			b.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
		}
		return b.build();
	}

	/** Saves the image at url into Pictures/alrevoPic and adds it to the gallery. */
	public static void saveImage(final Activity activity, String url) {
		// Only the application context is captured, so the listener does not hold the activity
		// once loading finishes.
		final Context app = activity.getApplicationContext();
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.PICTURE_PATH);
				File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
				try {
					// The result of mkdirs is not checked; if the folder cannot be made, the
					// stream throws and the catch logs it.
					dir.mkdirs();
					try (FileOutputStream out = new FileOutputStream(file)) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					}
					// Scanning the file lets gallery apps list the new picture.
					MediaScannerConnection.scanFile(app, new String[]{file.getAbsolutePath()}, null, null);
				} catch (Exception e) {
					KLog.e("saveImage: " + e);
				}
			}
		});
	}

	/** Like feedback: red icon, the new count, a floating "+1", and no second like. */
	public static void zanAnim(Activity activity, String count, ImageView ivZan, TextView tvZan, final TextView tvPlus, LinearLayout llZan) {
		ivZan.setImageResource(R.drawable.little_zan_red);
		tvZan.setText(count);
		// Turning off llZan's clicks blocks a second like; nothing in this method turns them back
		// on.
		llZan.setClickable(false);
		tvPlus.setText("+1");
		tvPlus.setVisibility(View.VISIBLE);
		AnimationSet set = new AnimationSet(true);
		// The floating "+1" moves up 40 dp in pixels (120 px at density 3) while it fades out over
		// 800 ms; onAnimationEnd then hides it so it does not reappear at its start position.
		set.addAnimation(new TranslateAnimation(0, 0, 0, -40 * activity.getResources().getDisplayMetrics().density));
		set.addAnimation(new AlphaAnimation(1f, 0f));
		set.setDuration(800);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tvPlus.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		tvPlus.startAnimation(set);
	}

	// ---- dialogs and navigation

	private static void showAtBottom(Activity activity, Dialog dialog) {
		// Showing a dialog on a finishing activity can fail with a bad window token, so nothing is
		// shown then.
		if (activity.isFinishing()) return;
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		// The window spans the full width at the bottom and wraps its height.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public static void initPopupWindow_Share(Activity activity, ThreadDetail item, String type, String categoryId) {
		showAtBottom(activity, new ShareDialog(activity, item, type, categoryId));
	}

	/** Text-size sheet for webView; the dialog inflates its own content, so contentView is not needed. */
	public static void initPopupWindow_Ziti(Activity activity, ThreadDetail item, WebView webView, FrameLayout contentView) {
		showAtBottom(activity, new DialogNewsZitiAction(activity, item, webView));
	}

	/** Shows a dialog (which sets its own layout) over the whole screen on a clear background. */
	public static void initPopupWindowFullScreen(Activity activity, Dialog dialog, int layoutRes) {
		// Same guard as showAtBottom; the window is then made full-screen with a transparent
		// background so only the dialog's own content shows.
		if (activity.isFinishing()) return;
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Opens a "router://" action with the item's data as query parameters (url, title, shareUrl,
	 * newsId, shareIcon); an http action, or an unrouted one with an http url, opens CommonWebActivity.
	 */
	public static void jumpRouter(View view, String action, String title, String url, String shareUrl, String newsId, String imgUrl) {
		if (isEmpty(action)) return;
		Context context = view.getContext();
		if (action.startsWith("router://")) {
			// The parameters are joined with & when the action already has a query and with ?
			// otherwise; each value is encoded, and a null value becomes empty.
			String routerUrl = action + (action.contains("?") ? "&" : "?")
					+ "url=" + Uri.encode(url == null ? "" : url)
					+ "&title=" + Uri.encode(title == null ? "" : title)
					+ "&shareUrl=" + Uri.encode(shareUrl == null ? "" : shareUrl)
					+ "&newsId=" + Uri.encode(newsId == null ? "" : newsId)
					+ "&shareIcon=" + Uri.encode(imgUrl == null ? "" : imgUrl);
			// If the router accepts the URL the jump is done; otherwise control falls through to
			// the web fallback below.
			if (Routers.open(context, routerUrl)) return;
		}
		// The action itself wins when it starts with http, otherwise the item's url is tried;
		// without an Activity context no web page is opened and the call is only logged.
		String web = action.startsWith("http") ? action : url;
		if (!isEmpty(web) && web.startsWith("http") && context instanceof Activity) {
			ActivityJumpControl.getInstance((Activity) context).gotoCommonWebActivity(web, title, true);
		} else {
			KLog.e("jumpRouter: cannot open " + action);
		}
	}
}
