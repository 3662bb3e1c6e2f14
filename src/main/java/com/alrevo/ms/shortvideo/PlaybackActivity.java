/*
 * Plays one video file in a looping VideoView with a media controller. start packs the path and an
 * orientation code into the Intent. onCreate locks the screen orientation from that code before
 * setting the layout, then shows the path and loads the video. Playback starts in onResume and
 * pauses in onPause.
 */
package com.alrevo.ms.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;

/**
 * Plays the video VideoCaptureActivity has just saved, in the orientation it was recorded in.
 */
public class PlaybackActivity extends BaseActivity {
    private static final String VIDEO_PATH = "videoPath";
    private static final String SCREEN_ORIENTATION = "screenOrientation";

    private VideoView videoView;

    /** orientation: 0 landscape, 1 portrait. */
    public static void start(Activity activity, String videoPath, int orientation) {
        Intent intent = new Intent(activity, PlaybackActivity.class);
        intent.putExtra(VIDEO_PATH, videoPath);
        intent.putExtra(SCREEN_ORIENTATION, orientation);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only 0 gives landscape. A missing extra defaults to 1, and any other value such as 2
        // also gives portrait.
        setRequestedOrientation(getIntent().getIntExtra(SCREEN_ORIENTATION, 1) == 0
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_playback);
        String videoPath = getIntent().getStringExtra(VIDEO_PATH);
        ((TextView) findViewById(R.id.title)).setText("视频预览");
        // The title-bar back simply closes this screen.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_path)).setText(videoPath);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(videoPath);
        // Looping is set only once the player is prepared, since the MediaPlayer is handed over at
        // that point.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps the video from running behind another screen. onResume starts it
        // again.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this call starts the first playback.
        videoView.start();
    }

    @Override
    protected String getPageTag() {
        return "PlaybackActivity";
    }
}
