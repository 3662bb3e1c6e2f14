/*
 * Gives apps one shared entry point to the player service. init binds an Activity to
 * PlayerService, and once the binding connects it hands the service the app id, the program ids
 * and the status callback. play, pause, next, previous and continuePlay then forward to the
 * service, and each does nothing until the connection has arrived and set mPlayer. uninit
 * unregisters the callback and unbinds, and needs an earlier init because it uses the stored
 * Activity.
 */
package com.tortemex.phoenixfmsdk.open;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tortemex.phoenixfmsdk.service.PlayerService;
import com.tortemex.phoenixfmsdk.service.PlayerService.LocalBinder;
import com.tortemex.phoenixfmsdk.utils.PlayerServiceCallback;

public class PhoenixPlayer {
	private static PhoenixPlayer instance;
	public static String TAG = "PhoenixPlayer";

	private Activity mActivity;

	PlayerService mPlayer;
	String mAppId;
	String[] mProgramId;
	PlayerServiceCallback mCallback;

	/**
	 * Singleton access pattern.
	 */
	public static PhoenixPlayer getInstance() {
		// Double-checked locking creates the single instance lazily on first use.
		if (instance == null) {
			synchronized (PhoenixPlayer.class) {
				if (instance == null) {
					instance = new PhoenixPlayer();
				}
			}
		}
		return instance;
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			LocalBinder binder = (LocalBinder) service;
			mPlayer = binder.getPlayerService();

			// Setting the program ids makes the service start fetching the playlist, so the app id
			// has to be set first; the service checks for it and reports an error otherwise.
			mPlayer.setAppId(mAppId);
			mPlayer.setAudioIds(mProgramId);
			mPlayer.registerCallback(mCallback);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};

	public void continuePlay() {
		if (mPlayer != null) {
			mPlayer.continueFMPlayer();
		}
	}

	public void init(Activity activity, String appId, String[] programId,
			PlayerServiceCallback callback) {

		Log.d(TAG, "init");

		mActivity = activity;
		Intent it = new Intent(mActivity, PlayerService.class);
		mActivity.bindService(it, serviceConnection, Context.BIND_AUTO_CREATE);

		// These fields are stored after bindService, yet they are in place when onServiceConnected
		// reads them, because the connection callback is delivered later on the main thread.
		mAppId = appId;
		mProgramId = programId;
		mCallback = callback;
	}

	public void next() {
		if (mPlayer != null) {
			mPlayer.toNext();
		}
	}

	public void pause() {
		if (mPlayer != null) {
			mPlayer.pauseFMPlayer();
		}
	}

	public void play() {
		if (mPlayer != null) {
			mPlayer.startFMPlayer();
		}
	}

	public void previous() {
		if (mPlayer != null) {
			mPlayer.toPrevious();
		}
	}

	public void uninit() {

		Log.d(TAG, "uninit");
		if (mPlayer != null) {
			mPlayer.unregisterCallback(mCallback);
		}

		mActivity.unbindService(serviceConnection);
		mActivity = null;
	}

}
