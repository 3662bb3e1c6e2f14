/*
 * Runs a bound Android service that fetches an encrypted, signed playlist from a remote HTTP API
 * and streams its items with MediaPlayer. setAudioIds builds an encrypted, signed request and
 * requestSdkData posts it; the request's callback verifies, decrypts and parses the reply into a
 * PlayList. playCurrent then prepares the current item, and onPrepared starts it. playerStatus
 * tracks a small state machine (idle, preparing, playing, paused) that gates the public control
 * methods, and each status change is pushed to registered PlayerServiceCallback listeners. The
 * service holds wake and Wi-Fi locks for its whole lifetime, pauses on headset unplug or loss of
 * audio focus, and moves to the next item when one finishes.
 */
package com.tortemex.phoenixfmsdk.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tortemex.phoenixfmsdk.model.AudioItem;
import com.tortemex.phoenixfmsdk.model.PlayList;
import com.tortemex.phoenixfmsdk.utils.CipherUtil;
import com.tortemex.phoenixfmsdk.utils.HttpPostTask;
import com.tortemex.phoenixfmsdk.utils.PayloadCodec;
import com.tortemex.phoenixfmsdk.utils.PlaybackTimer;
import com.tortemex.phoenixfmsdk.utils.PlayerServiceCallback;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerService extends Service implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnInfoListener,PlaybackTimer.ProgressCountListener {
	
	/**
	 * Returned from onBind, so a client in the same process can get this service object directly
	 * and call its public methods.
	 */
	public class LocalBinder extends Binder {
		public PlayerService getPlayerService() {
			return PlayerService.this;
		}
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (null == intent) {
				return;
			}
			String action = intent.getAction();

			if (TextUtils.isEmpty(action)) {
				return;
			}
			// Pauses when a headset is unplugged (state extra 0) or the system reports that audio
			// is becoming noisy; a plug-in event with state 1 is ignored.
			if ((action.equals(Intent.ACTION_HEADSET_PLUG) && intent.getIntExtra("state", -1) == 0)
					|| action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
				pausePlayback();
			}

		}

	}

	/**
	 * Codes 0 to 3 are the only values stored in playerStatus; 4 to 8 (buffering and playlist
	 * loading) are only sent to callbacks.
	 */
	public static final int PLAYER_STATUS_IDLE = 0;

	public static final int PLAYER_STATUS_PREPAREING = 1;

	public static final int PLAYER_STATUS_PLAYING = 2;

	public static final int PLAYER_STATUS_PAUSED = 3;

	public static final int PLAYER_STATUS_BUFFERING_BEGIN = 4;

	public static final int PLAYER_STATUS_BUFFERING_END = 5;

	public static final int PLAYER_STATUS_LOADING_DATA_START = 6;

	public static final int PLAYER_STATUS_LOADING_DATA_END_SUCCESS = 7;

	public static final int PLAYER_STATUS_LOADING_DATA_END_FAIL = 8;
	public static String serviceTag = "PlayerService";
	/**
	 * Registered listeners; the list is created on the first registerCallback and never receives
	 * nulls or duplicates.
	 */
	private List callbacks;

	private PlaybackTimer progressTimer;

	private WifiManager.WifiLock wifiLock;

	private String appKey;

	private String appSecret;

	PlayList playList;

	/**
	 * Set on a transient focus loss, so that the next focus gain resumes playback and clears it; a
	 * permanent loss pauses without setting it.
	 */
	boolean resumeOnFocus = false;

	private int playerStatus = PLAYER_STATUS_IDLE;

	/**
	 * True from the start of a playlist request until its result arrives; setAudioIds refuses a
	 * new request meanwhile.
	 */
	boolean requesting;

	private final IBinder binder = new LocalBinder();
	private MediaPlayer mediaPlayer;
	private ComponentName mediaButtonReceiver;

	private PowerManager.WakeLock wakeLock;

	private MyReceiver headsetReceiver;

	AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				if (resumeOnFocus) {
					continueFMPlayer();
					resumeOnFocus = false;
				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS:
				pauseFMPlayer();

				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				resumeOnFocus = true;
				pauseFMPlayer();
				break;

			}
		}
	};

	/**
	 * Turns each byte into two lowercase hex digits and pads single digits with a leading zero:
	 * 0x0A gives "0a", and 0xFF, stored as -1, gives "ff" after masking with 0xFF.
	 */
	private String bytesToHex(final byte[] b) {
		String result = "";
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				result = result + "0";
			}
			result = result + hex;
		}
		return result;
	}

	/**
	 * Joins the ids with commas: {"3","7"} first builds "3,7," and the trailing comma is cut to
	 * give "3,7". setAudioIds only calls it with a non-empty array.
	 */
	private String joinIds(String[] ids) {
		if (ids == null) {
			return null;
		}

		String rst = "";

		for (int i = 0; i < ids.length; i++) {
			rst = rst + ids[i] + ",";
		}

		return rst.substring(0, rst.length() - 1);
	}

	private void registerHeadsetReceiver() {
		headsetReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		registerReceiver(headsetReceiver, intentFilter);
	}

	/**
	 * Sends a status code to every registered callback and skips null entries.
	 */
	private void notifyStatus(int status) {
		if (callbacks != null && callbacks.size() > 0) {
			PlayerServiceCallback cb;
			for (Iterator iterator = callbacks.iterator(); iterator.hasNext();) {
				cb = (PlayerServiceCallback) iterator.next();
				if (cb != null) {
					cb.statusCallback(status);
				}
			}
		}

	}

	/**
	 * Called from onPrepared once the data source is ready. Audio focus is requested before start,
	 * and the progress timer is started after playback has begun.
	 */
	private void startPlayback(MediaPlayer mediaPlayer2) {
		if (mediaPlayer2 != null) {
			requestAudioFocus2();
			mediaPlayer2.start();

			startProgressTimer();

			playerStatus = PLAYER_STATUS_PLAYING;

			notifyStatus(playerStatus);

		}
	}

	/**
	 * Common failure path: shows the message as a toast, resets the status to idle, stops the
	 * progress timer and releases the player, so the next startFMPlayer begins with a new
	 * MediaPlayer.
	 */
	private void handleError(String tip) {

		Toast.makeText(getApplicationContext(), tip, Toast.LENGTH_LONG).show();

		playerStatus = PLAYER_STATUS_IDLE;
		notifyStatus(playerStatus);
		cancelProgressTimer();
		releasePlayer();

	}

	private void notifyAudioChanged(String logoUrl, String title, String subTitle) {
		if (callbacks != null && callbacks.size() > 0) {
			PlayerServiceCallback cb;
			for (Iterator iterator = callbacks.iterator(); iterator.hasNext();) {
				cb = (PlayerServiceCallback) iterator.next();
				if (cb != null) {
					cb.audioChangedCallback(logoUrl, title, subTitle);
				}
			}
		}

	}

	/**
	 * Returns the SHA-1 digest of the string's default-charset bytes as 40 hex characters, or null
	 * if the algorithm is unavailable.
	 */
	private String sha1(String data) {
		byte[] rst = data.getBytes();

		MessageDigest sha;
		try {
			sha = MessageDigest.getInstance("SHA-1");
			sha.update(rst);
			return bytesToHex(sha.digest());
		} catch (NoSuchAlgorithmException e) {
			System.out.println("Invalid algorithm.");
			return null;
		}

	}

	/**
	 * A signed payload is a body followed by 32 hex characters. Those characters must equal the
	 * first 32 hex characters of SHA-1 over the body, the fixed string literal and the first 32
	 * characters of appKey. Shorter inputs or a short appKey fail. For a 100-character payload,
	 * the body is characters 0 to 67 and the signature is characters 68 to 99.
	 */
	private boolean hasValidSignature(String signed) {
		if (signed == null || signed.length() < 32 || appKey == null
				|| appKey.length() < 32) {
			return false;
		}
		String body = signed.substring(0, signed.length() - 32);
		String digest = sha1(body + "SIGN_SALT_PLACEHOLDER" + appKey.substring(0, 32));
		if (digest == null || digest.length() < 32) {
			return false;
		}
		return MessageDigest.isEqual(digest.substring(0, 32).getBytes(),
				signed.substring(signed.length() - 32).getBytes());
	}

	/**
	 * Builds the plaintext JSON object with deliveryId, version and Time keys, which setAudioIds
	 * then encrypts.
	 */
	private String buildRequestJson(String param1, String param2, String param3) {
		Map params = new HashMap(3);
		params.put("deliveryId", param1);
		params.put("version", param2);
		params.put("Time", param3);

		JSONObject jsonMap = new JSONObject(params);
		return jsonMap.toString();
	}

	/**
	 * The partial wake lock keeps the CPU running while the screen is off; it is taken in onCreate
	 * and released in onDestroy.
	 */
	private void acquireWakeLock() {
		PowerManager pmg = (PowerManager) getSystemService(Context.POWER_SERVICE);

		if (pmg != null) {
			this.wakeLock = pmg.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"AudioSdk_Wacklock");
			if (wakeLock != null) {
				wakeLock.acquire();
			}
		}

	}

	private void acquireWifiLock() {
		WifiManager wifiManager = ((WifiManager) getSystemService(Context.WIFI_SERVICE));

		wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,
				"AudioSdk_Wifilock");

		if (wifiLock != null) {
			wifiLock.acquire();
		}

	}

	/**
	 * Posts the request form: the first 32 characters of appKey, the encrypted and signed query
	 * passed through PayloadCodec, and the plain ids, version and timestamp.
	 */
	private void requestSdkData(String ids, String queryString, String time) {

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("app_number", appKey
				.substring(0, 32)));

		nameValuePairs.add(new BasicNameValuePair("param",
				PayloadCodec.getInstance().encode(queryString.getBytes())));

		nameValuePairs.add(new BasicNameValuePair("deliveryId", ids));
		nameValuePairs.add(new BasicNameValuePair("version", "1.0"));
		nameValuePairs.add(new BasicNameValuePair("Time", time));

		HttpPostTask.TaskCallback cb = new HttpPostTask.TaskCallback() {

			@Override
			public void onPostExecute(Bundle result) {

				// Cleared first, so a new setAudioIds call is accepted whatever the outcome.
				requesting = false;

				String rst = result.getString("result");
				if (TextUtils.isEmpty(rst)) {
					notifyStatus(PLAYER_STATUS_LOADING_DATA_END_FAIL);
					return;
				}

				JSONObject jsonRoot = null;

				JSONObject jsonData = null;
				try {
					jsonRoot = new JSONObject(rst);
					// A code of 0 is a server-side failure, and so is a missing code, which optInt
					// also reads as 0; the msg field is shown through handleError.
					if (jsonRoot.optInt("code") == 0) {

						handleError(jsonRoot.optString("msg"));

						notifyStatus(PLAYER_STATUS_LOADING_DATA_END_FAIL);

						return;

					} else {
						String data = jsonRoot.optString("data");
						if (data == null) {
							handleError(" data is null ");

							notifyStatus(PLAYER_STATUS_LOADING_DATA_END_FAIL);

							return;
						}
						byte[] dataRst = null;
						try {
							// The reply data is decoded by PayloadCodec, then checked for its
							// 32-character signature, then decrypted without that suffix using the
							// key from computeSignKey. A failure at any step ends with handleError
							// and a LOADING_DATA_END_FAIL status.
							dataRst = PayloadCodec.getInstance().decode(data);

						} catch (Exception e) {
							e.printStackTrace();
							handleError(" result decrypt error ");

							notifyStatus(PLAYER_STATUS_LOADING_DATA_END_FAIL);

							return;
						}

						String srcStr = new String(dataRst);

						if (!hasValidSignature(srcStr)) {
							handleError(" result decrypt error ");

							notifyStatus(PLAYER_STATUS_LOADING_DATA_END_FAIL);

							return;
						}

						String decryptStr;
						try {
							decryptStr = CipherUtil.decrypt(
									srcStr.substring(0, srcStr.length() - 32),
									computeSignKey());

						} catch (Exception e1) {
							e1.printStackTrace();

							handleError(" result decrypt error ");

							notifyStatus(PLAYER_STATUS_LOADING_DATA_END_FAIL);

							return;
						}

						JSONArray jsonArr;
						try {
							jsonArr = new JSONArray(decryptStr);

						} catch (Exception e) {
							e.printStackTrace();

							handleError(" result decrypt error ");

							notifyStatus(PLAYER_STATUS_LOADING_DATA_END_FAIL);

							return;
						}

						// Each object in the decrypted array becomes one AudioItem; entries that
						// are not objects are skipped, and absent fields take the optString and
						// optInt defaults.
						AudioItem audio;
						List<AudioItem> audioList = new ArrayList<AudioItem>();
						for (int i = 0; i < jsonArr.length(); i++) {
							jsonData = jsonArr.optJSONObject(i);
							if (jsonData != null) {

								audio = new AudioItem();

								audio.setTitle(jsonData.optString("title"));

								audio.setCompere(jsonData.optString("compere"));

								audio.setFilepath(jsonData.optString("filepath"));

								audio.setImage(jsonData.optString("programlogo"));

								audio.setProgramid(jsonData.optInt("programid"));

								audio.setCategoryid(jsonData.optInt("categoryid"));

								audio.setShareAddr(jsonData.optString("shareAddr"));

								audio.setResourceid(jsonData.optInt("resourceid"));

								audio.setDuration(jsonData.optInt("duration"));

								audio.setSize(jsonData.optInt("size"));

								audioList.add(audio);

							}
						}

						// An empty result keeps any previous playList, yet success is still
						// reported.
						if (audioList.size() > 0) {
							playList = new PlayList(audioList, 0);

						}

						notifyStatus(PLAYER_STATUS_LOADING_DATA_END_SUCCESS);

					}

				} catch (JSONException e) {
					e.printStackTrace();

					handleError(" json decode error ");

					notifyStatus(PLAYER_STATUS_LOADING_DATA_END_FAIL);

					return;
				}

			}

			@Override
			public void onPreExecute() {

				// Runs before the request is sent, so callers see LOADING_DATA_START before any
				// result status.
				requesting = true;

				notifyStatus(PLAYER_STATUS_LOADING_DATA_START);

			}

		};

		HttpPostTask task = new HttpPostTask(cb, nameValuePairs);
		task.execute("http://fm-api.example/api/sstApi.php?action=getSdkData");

	}

	/**
	 * Each item gets a new MediaPlayer, with this service as its completion, error, prepared, info
	 * and buffering listener.
	 */
	private void createMediaPlayer() {

		mediaPlayer = new MediaPlayer();

		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaPlayer.setLooping(false);

		mediaPlayer.setOnCompletionListener(this);

		mediaPlayer.setOnErrorListener(this);

		mediaPlayer.setOnPreparedListener(this);

		mediaPlayer.setOnInfoListener(this);

		mediaPlayer.setOnBufferingUpdateListener(this);

	}

	/**
	 * Stops and releases the player, then clears the field; playCurrent and the position getters
	 * test this field to tell whether a player exists.
	 */
	private void releasePlayer() {

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Announces the item to callbacks, creates a player, sets its URL and starts asynchronous
	 * preparation; playback begins later in onPrepared. Returns silently when the list is empty.
	 */
	private void playCurrent() {

		if (playList == null) {
			handleError("  playList is null ");
			return;
		}

		AudioItem currentAudio = playList.getcurrentAudio();

		if (currentAudio == null) {
			return;
		}

		String playUrl = currentAudio.getFilepath();

		if (TextUtils.isEmpty(playUrl)) {
			handleError(" playUrl is empty");
			return;
		}

		notifyAudioChanged(currentAudio.getImage(), currentAudio.getTitle(),
				currentAudio.getCompere());

		createMediaPlayer();

		try {
			mediaPlayer.setDataSource(playUrl);
		} catch (IllegalArgumentException e) {
			handleError("  invoked with an argument which it can not reasonably deal with ");
			e.printStackTrace();
		} catch (SecurityException e) {
			handleError("security manager check fails");
			e.printStackTrace();
		} catch (IllegalStateException e) {
			handleError(" called in an invalid state ");
			e.printStackTrace();

		} catch (IOException e) {
			handleError(" I/O-related error");
			e.printStackTrace();
		}

		// the player was released when setting the data source failed
		if (mediaPlayer == null) {
			return;
		}

		mediaPlayer.prepareAsync();

		playerStatus = PLAYER_STATUS_PREPAREING;
		notifyStatus(playerStatus);

	}

	/**
	 * Restarts a paused player, asking for audio focus again first.
	 */
	private void resumePlayback() {
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			requestAudioFocus2();
			mediaPlayer.start();
			playerStatus = PLAYER_STATUS_PLAYING;
			notifyStatus(playerStatus);
		}
	}

	private void unregisterReceivers() {
		if (headsetReceiver != null) {
			unregisterReceiver(headsetReceiver);
			headsetReceiver = null;
		}
		if (mediaButtonReceiver != null) {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			if (audioManager != null) {
				audioManager
						.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
			}

			mediaButtonReceiver = null;
		}
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			this.wakeLock.release();
			wakeLock = null;
		}
	}

	private void releaseWifiLock() {

		if (wifiLock != null) {
			this.wifiLock.release();
			wifiLock = null;
		}

	}

	private void pausePlayback() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {

			mediaPlayer.pause();
			playerStatus = PLAYER_STATUS_PAUSED;
			notifyStatus(playerStatus);
		}
	}

	/**
	 * Shared by track changes and onDestroy: the timer stops and idle is announced before the
	 * player is released.
	 */
	private void stopPlayback() {
		cancelProgressTimer();
		playerStatus = PLAYER_STATUS_IDLE;
		notifyStatus(playerStatus);
		releasePlayer();
	}

	/**
	 * Any running timer is cancelled first, so only the new one counts progress for this listener.
	 */
	private void startProgressTimer() {
		cancelProgressTimer();
		progressTimer = new PlaybackTimer(this);
		progressTimer.start();
	}

	private void cancelProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();

		}
	}

	private void requestAudioFocus2() {
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	/**
	 * Abandons focus once; clearing the listener makes later calls do nothing.
	 */
	private void abandonAudioFocus2() {
		if (audioFocusListener != null) {
			AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.abandonAudioFocus(audioFocusListener);
			audioFocusListener = null;
		}
	}

	private boolean hasAppId() {

		return !TextUtils.isEmpty(appKey);
	}

	/**
	 * Derives the 32-character cipher key as the first 32 hex characters of SHA-1 over appSecret,
	 * the fixed string literal and appKey, and returns null when either part is unset. The same
	 * key encrypts requests and decrypts replies.
	 */
	final String computeSignKey() {

		if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
			return null;
		}

		String signKey = sha1(appSecret + "SIGN_SALT_PLACEHOLDER" + appKey);

		return signKey.substring(0, 32);
	}

	/**
	 * Reported to PlaybackTimer through its listener interface; it is true only while the status
	 * is PLAYING.
	 */
	@Override
	public boolean continueCount() {

		return playerStatus == PLAYER_STATUS_PLAYING;
	}

	/**
	 * Only acts from PAUSED, so it cannot restart an idle or preparing player.
	 */
	public void continueFMPlayer() {
		if (playerStatus == PLAYER_STATUS_PAUSED) {
			resumePlayback();
		}
	}

	/**
	 * Returns -1 when no player exists, for example after stopPlayback has released it.
	 */
	public int getCurrentPosition() {

		int position = -1;
		if (mediaPlayer != null) {
			position = mediaPlayer.getCurrentPosition();
		}

		return position;
	}

	public int getDuration() {

		int duration = -1;
		if (mediaPlayer != null) {
			duration = mediaPlayer.getDuration();
		}

		return duration;
	}

	/**
	 * These getters read the current playlist item and return null before a playlist has been
	 * loaded.
	 */
	public String getLogo() {

		String logo = null;

		if (playList != null && playList.getcurrentAudio() != null) {
			logo = playList.getcurrentAudio().getImage();
		}

		return logo;

	}

	public String getSubTitle() {

		String subTitle = null;

		if (playList != null && playList.getcurrentAudio() != null) {
			subTitle = playList.getcurrentAudio().getCompere();
		}

		return subTitle;

	}

	public String getTitle() {

		String title = null;

		if (playList != null && playList.getcurrentAudio() != null) {
			title = playList.getcurrentAudio().getTitle();
		}

		return title;

	}

	@Override
	public IBinder onBind(Intent intent) {

		return binder;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	/**
	 * A finished item is stopped and the list advances; after the last item, toNext reports the
	 * end through handleError.
	 */
	public void onCompletion(MediaPlayer mp) {

		stopPlayback();

		toNext();
	}

	/**
	 * The locks and the headset receiver are taken for the whole life of the service, not per
	 * track.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		acquireWakeLock();
		acquireWifiLock();
		registerHeadsetReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.d(serviceTag, "onDestroy");
		stopPlayback();
		releaseWakeLock();
		releaseWifiLock();
		unregisterReceivers();
		abandonAudioFocus2();
	}

	@SuppressLint("InlinedApi")
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		String tip = "unKnow";
		String tipW = "unKnow";

		switch (what) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
			tip = "MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			tip = "MediaPlayer.MEDIA_ERROR_SERVER_DIED";
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			tip = "MediaPlayer.MEDIA_ERROR_UNKNOWN";
			break;
		}

		if (Build.VERSION.SDK_INT >= 17) {
			switch (extra) {
			case MediaPlayer.MEDIA_ERROR_IO:
				tipW = "MediaPlayer.MEDIA_ERROR_IO";
				break;
			case MediaPlayer.MEDIA_ERROR_MALFORMED:
				tipW = "MediaPlayer.MEDIA_ERROR_MALFORMED";
				break;
			case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
				tipW = "MediaPlayer.MEDIA_ERROR_TIMED_OUT";
				break;
			case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				tipW = "MediaPlayer.MEDIA_ERROR_UNSUPPORTED";
				break;

			}
		}

		tip = tip + "  " + tipW;

		handleError(tip);
		return true;
	}

	/**
	 * Only buffering start and end are forwarded; they go to callbacks without changing
	 * playerStatus.
	 */
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			notifyStatus(PLAYER_STATUS_BUFFERING_BEGIN);
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			notifyStatus(PLAYER_STATUS_BUFFERING_END);
			break;
		}
		return true;
	}

	public void onPrepared(MediaPlayer mp) {
		startPlayback(mp);

	}

	@Override
	public boolean onUnbind(Intent intent) {

		Log.d(serviceTag, "onUnbind");

		return super.onUnbind(intent);
	}

	/**
	 * Only acts from PLAYING, so the status moves to PAUSED only from there.
	 */
	public void pauseFMPlayer() {
		if (playerStatus == PLAYER_STATUS_PLAYING) {
			pausePlayback();
		}

	}

	/**
	 * Checks the index against the list size (with 5 items, only 0 to 4 are accepted), then stops
	 * the current item and plays the chosen one.
	 */
	public void playIndexAudio(int index) {
		int playScope;
		if (playList == null) {
			handleError(" playList is null ");
			return;
		}

		playScope = playList.audioList.size();
		if (index < 0 || index >= playScope) {
			handleError(" index out of bounds ");
			return;
		}

		stopPlayback();

		playList.playIndex = index;

		playCurrent();

	}

	public void registerCallback(PlayerServiceCallback cb) {
		if (cb != null) {
			if (callbacks == null) {

				callbacks = new ArrayList();
			} else if (callbacks.contains(cb)) {
				return;
			}

			callbacks.add(cb);
		}
	}

	public void seekTo(int position) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(position);
		}

	}

	/**
	 * Expects at least 64 characters: the first 32 become appKey and the next 32 become appSecret.
	 * Empty input leaves both unchanged.
	 */
	public void setAppId(String param) {
		if (TextUtils.isEmpty(param)) {
			return;
		}

		this.appKey = param.substring(0, 32);
		this.appSecret = param.substring(32, 64);

	}

	/**
	 * Starts a playlist fetch. The ids, the version and the current Unix time in seconds are
	 * encrypted with the derived key. The first 32 hex characters of SHA-1 over the ciphertext,
	 * the fixed string literal and the first 32 characters of appKey are then appended as the
	 * signature. It needs ids, a set app id and no request in progress.
	 */
	public void setAudioIds(String[] ids) {

		if (ids == null || ids.length <= 0) {

			handleError(" audioIds is empty ");

			return;
		}

		if (!hasAppId()) {
			handleError(" please set appid ");
			return;
		}

		if (requesting) {
			Toast.makeText(getApplicationContext(), " please wait ", Toast.LENGTH_LONG).show();
			return;
		}

		String idstr = joinIds(ids);

		String time = String.valueOf(System.currentTimeMillis() / 1000);

		String queryStr = null;
		String encryStr;

		String decryptstr;
		try {
			decryptstr = buildRequestJson(idstr, "1.0", time);
			encryStr = CipherUtil.encrypt(decryptstr, computeSignKey());
			queryStr = encryStr
					+ sha1(encryStr + "SIGN_SALT_PLACEHOLDER" + appKey.substring(0, 32))
							.substring(0, 32);
			requestSdkData(idstr, queryStr, time);
		} catch (Exception e) {
			e.printStackTrace();

			handleError(" encrypt error ");

			return;
		}
	}

	/**
	 * Only starts from IDLE, and plays whichever item playIndex points to.
	 */
	public void startFMPlayer() {
		if (playerStatus == PLAYER_STATUS_IDLE) {
			playCurrent();
		}
	}

	public void stopFMPlayer() {
		if (playerStatus != PLAYER_STATUS_IDLE) {
			stopPlayback();
		}
	}

	/**
	 * Stops the current item before moving; at the last item the move fails and handleError
	 * reports it, which leaves the player idle.
	 */
	public void toNext() {

		if (playList == null) {
			handleError(" playList is null ");
			return;
		}
		stopPlayback();
		boolean boo = playList.toNextAudio();
		if (boo) {
			playCurrent();

		} else {
			handleError(" already the last one  ");

		}

	}

	/**
	 * Mirrors toNext and fails in the same way at the first item.
	 */
	public void toPrevious() {
		if (playList == null) {
			handleError(" playList is null ");
			return;
		}
		stopPlayback();
		boolean boo = playList.toPreviousAudio();
		if (boo) {
			playCurrent();

		} else {
			handleError(" already the first one  ");

		}

	}

	public void unregisterCallback(PlayerServiceCallback cb) {
		if (cb != null && callbacks != null) {
			if (callbacks.contains(cb)) {
				callbacks.remove(cb);
			}
		}
	}

}
